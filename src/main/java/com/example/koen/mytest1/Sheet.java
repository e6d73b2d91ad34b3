/*
 * Keeps one shooter's score sheet: identity fields, per-series counters for ring values and for
 * named zones such as Alphas and Charlies, series times, and a running total. Each Add or Remove
 * call changes one counter in one series, adjusts the sheet-wide shot count and then recomputes
 * TotalScore over every configured series. The Config given to SetConfig sets how many series
 * exist, how many counted shots each allows and which extras the score text shows, so set it and
 * then call ResetScore before counting. Times are held as text with a comma decimal and summed
 * into a total that, with the score, gives a score-per-time factor.
 */
package com.example.koen.mytest1;

import java.io.Serializable;

/**
 * Serializable, so whole sheets can travel as intent extras, as SheetListCls receives them.
 */
public class Sheet implements Serializable {

    private String Category;
    /**
     * Supplies the series count and each series' input selection. It is null until SetConfig, and
     * most counting, scoring and time methods read from it.
     */
    private Config config;
    private String FirstName, LastName, Location, FileName, Club, Lane, TimeReservation;
    /**
     * One time string per series, using a comma as the decimal separator and defaulting to "0,00".
     * It stays null until ResetScore or InitSerieTimes runs with a config.
     */
    private String[] SerieTime;
    private String ScoreDate;
    /**
     * TotalScore is rebuilt by UpdateTotalScore after every change. Shots is a single counter for
     * the whole sheet, not per series, and it also counts hits that GetShots leaves out.
     */
    private int TotalScore, Shots;
    /**
     * Per-series counters, each indexed by series number. ResetScore reallocates them together, so
     * they always share one length.
     */
    private int[] Pins, Xes, Tens, Nines, Eights, Sevens, Sixes, Fives, Fours, Threes, Twos, Ones, Zeroes, Alphas, Charlies, Deltas, Poppers, Mikes, Procs, NoShoots;
    /**
     * Zero selects minor scoring in UpdateTotalScore, and any other value selects major scoring.
     */
    private int PowerFactor;
    /**
     * Returned to the sheet list when a row is tapped. DeepCopy keeps it.
     */
    private int SheetNumber;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getClub() {
        return Club;
    }

    public void setClub(String club) {
        Club = club;
    }

    public int getPowerFactor() {
        return PowerFactor;
    }

    public void setPowerFactor(int powerFactor) {
        PowerFactor = powerFactor;
    }

    /**
     * Config is still null here, so ResetScore leaves every counter array at length 1. Call
     * SetConfig and then ResetScore so that each configured series gets its own slot.
     */
    public Sheet() {
        ResetScore();
    }

    public String getCategory() {
        return Category;
    }

    /**
     * Sets identity and power factor only; counts, times, config and sheet number are left as they
     * are. A changed power factor reaches TotalScore only on the next UpdateTotalScore.
     */
    public void SetData(String pFirstName, String pLastName, String pCategorie, String pLocation, String pTimeReservation, String pLane, String pClub, int pPowerFactor) {
        FirstName = pFirstName;
        LastName = pLastName;
        Category = pCategorie;
        Location = pLocation;
        TimeReservation = pTimeReservation;
        Club = pClub;
        Lane = pLane;
        PowerFactor = pPowerFactor;
    }

    /**
     * Copies identity fields, the sheet number and the power factor into a fresh sheet whose
     * counters come from the constructor. The copy therefore has no score, times, Location, Club
     * or config. FirstName, LastName, Category, TimeReservation and Lane must be non-null, because
     * toString is called on each.
     */
    public Sheet DeepCopy() {
        Sheet s = new Sheet();
        s.FirstName = FirstName.toString();
        s.LastName = LastName.toString();
        s.Category = Category.toString();
        s.TimeReservation = TimeReservation.toString();
        s.SheetNumber = SheetNumber;
        s.Lane = Lane.toString();
        s.PowerFactor = PowerFactor;
        return s;
    }

    public void SetSheetNo(int pSheetNr) {
        SheetNumber = pSheetNr;
    }

    public int GetSheetNo() {
        return SheetNumber;
    }

    /**
     * Joins only the non-empty parts: "Ann", "Lee" and "Open" give "Ann Lee (Open)". With only a
     * last name set, the result starts with a space.
     */
    public String GetTitle() {
        String Title = "";
        if (FirstName != null && !FirstName.isEmpty())
            Title = Title + FirstName;

        if (LastName != null && !LastName.isEmpty())
            Title = Title + " " + LastName;

        if (Category != null && !Category.isEmpty())
            Title = Title + " (" + Category + ")";
        return Title;
    }

    public String GetSerieTime(int Series) {
        // Returns a fixed literal when no times are stored; otherwise it indexes the array with no
        // range check.
        return (SerieTime==null) ? "kak" : SerieTime[Series];
    }

    public int GetPins(int Series) {
        return (Pins[Series]);
    }

    public int GetXes(int Series) {
        return (Xes[Series]);
    }

    public int GetTens(int Series) {
        return (Tens[Series]);
    }

    public int GetNines(int Series) {
        return (Nines[Series]);
    }

    public int GetEights(int Series) {
        return (Eights[Series]);
    }

    public int GetSevens(int Series) {
        return (Sevens[Series]);
    }

    public int GetSixes(int Series) {
        return (Sixes[Series]);
    }

    public int GetFives(int Series) {
        return (Fives[Series]);
    }

    public int GetFours(int Series) {
        return (Fours[Series]);
    }

    public int GetThrees(int Series) {
        return (Threes[Series]);
    }

    public int GetTwos(int Series) {
        return (Twos[Series]);
    }

    public int GetOnes(int Series) {
        return (Ones[Series]);
    }

    public int GetZeroes(int Series) {
        return (Zeroes[Series]);
    }

    public int GetAlphas(int Series) {
        return (Alphas[Series]);
    }

    public int GetCharlies(int Series) {
        return (Charlies[Series]);
    }

    public int GetDeltas(int Series) {
        return (Deltas[Series]);
    }

    public int GetPoppers(int Series) {
        return (Poppers[Series]);
    }

    public int GetMikes(int Series) {
        return (Mikes[Series]);
    }

    public int GetProcs(int Series) {
        return (Procs[Series]);
    }

    public int GetNoShoots(int Series) {
        return (NoShoots[Series]);
    }

    /**
     * Fills in times only when none exist yet, so stored times survive repeated calls. The config
     * must already be set.
     */
    public void InitSerieTimes() {
        if (SerieTime == null) {
            SerieTime = new String[config.getNumberOfSeries()];
            for (int i = 0; i < config.getNumberOfSeries(); i++){
                AddSerieTime(i,"0,00");
            }
        }
    }


    /**
     * Drops every hit count, the shot counter and the total. With no config, the call throws before
     * SerieTime is replaced, and all arrays get length 1.
     */
    public void ResetScore() {
        int NrSeries;
        try {
            NrSeries = config.getNumberOfSeries();
            SerieTime = new String[NrSeries];
            for (int i = 0; i < NrSeries; i++){
                AddSerieTime(i,"0,00");
            }
        } catch (Exception e) {
            // no config yet: fall back to a single series
            NrSeries = 1;
        }

        Pins = new int[NrSeries];
        Xes = new int[NrSeries];
        Tens = new int[NrSeries];
        Nines = new int[NrSeries];
        Eights = new int[NrSeries];
        Sevens = new int[NrSeries];
        Sixes = new int[NrSeries];
        Fives = new int[NrSeries];
        Fours = new int[NrSeries];
        Threes = new int[NrSeries];
        Twos = new int[NrSeries];
        Ones = new int[NrSeries];
        Zeroes = new int[NrSeries];
        Alphas = new int[NrSeries];
        Charlies = new int[NrSeries];
        Deltas = new int[NrSeries];
        Poppers = new int[NrSeries];
        Mikes = new int[NrSeries];
        Procs = new int[NrSeries];
        NoShoots = new int[NrSeries];
        Shots = 0;
        TotalScore = 0;
    }

    /**
     * SerieTime must be allocated and Series must be inside its bounds.
     */
    public void AddSerieTime(int Series, String pSerieTime) {
        SerieTime[Series] = pSerieTime;
    }

    public void AddPins(int Series) {
        // A hit is accepted only while the series' counted shots differ from its configured shot
        // count. With 5 shots configured and 5 counted, the call does nothing. Pins count toward
        // GetShots, so pins and ring hits together fill the series.
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Pins[Series] = Pins[Series] + 1;
            // Shots is the sheet-wide total, so it rises no matter which series was hit.
            Shots += 1;
            // Recomputes the whole score rather than adding this single hit's value.
            UpdateTotalScore();
        }
    }

    public void AddXes(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Xes[Series] = Xes[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddTens(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Tens[Series] = Tens[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddNines(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Nines[Series] = Nines[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddEights(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Eights[Series] = Eights[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddSevens(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Sevens[Series] = Sevens[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddSixes(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Sixes[Series] = Sixes[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddFives(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Fives[Series] = Fives[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddFours(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Fours[Series] = Fours[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddThrees(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Threes[Series] = Threes[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddTwos(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Twos[Series] = Twos[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddOnes(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Ones[Series] = Ones[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddZeroes(int Series) {
        // Zeroes count toward the shot limit in GetShots but add nothing in UpdateTotalScore.
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Zeroes[Series] = Zeroes[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddAlphas(int Series) {
        // Zone hits from here down use the same guard, but GetShots does not count them. They
        // therefore never bring a series nearer its limit, yet they still raise Shots.
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Alphas[Series] = Alphas[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddCharlies(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Charlies[Series] = Charlies[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddDeltas(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Deltas[Series] = Deltas[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddPoppers(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Poppers[Series] = Poppers[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddMikes(int Series) {
        // Mikes, Procs and NoShoots each take 10 off in UpdateTotalScore, so these calls can push
        // TotalScore below zero.
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Mikes[Series] = Mikes[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddProcs(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            Procs[Series] = Procs[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }

    public void AddNoShoots(int Series) {
        if (GetShots(Series) != GetSeriesShots(Series)) {
            NoShoots[Series] = NoShoots[Series] + 1;
            Shots += 1;
            UpdateTotalScore();
        }
    }


    public void RemoveXes(int Series) {
        // Removal stops at zero, so no counter goes negative. Unlike adding, it is not bound by
        // the shot guard.
        if (Xes[Series] != 0) {
            Xes[Series] = Xes[Series] - 1;
            // Keeps Shots equal to the sum of all counters across all series, mirroring the
            // increment in the Add methods.
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveTens(int Series) {
        if (Tens[Series] != 0) {
            Tens[Series] = Tens[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveNines(int Series) {
        if (Nines[Series] != 0) {
            Nines[Series] = Nines[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveEights(int Series) {
        if (Eights[Series] != 0) {
            Eights[Series] = Eights[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveSevens(int Series) {
        if (Sevens[Series] != 0) {
            Sevens[Series] = Sevens[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveSixes(int Series) {
        if (Sixes[Series] != 0) {
            Sixes[Series] = Sixes[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveFives(int Series) {
        if (Fives[Series] != 0) {
            Fives[Series] = Fives[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveFours(int Series) {
        if (Fours[Series] != 0) {
            Fours[Series] = Fours[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveThrees(int Series) {
        if (Threes[Series] != 0) {
            Threes[Series] = Threes[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveTwos(int Series) {
        if (Twos[Series] != 0) {
            Twos[Series] = Twos[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveOnes(int Series) {
        if (Ones[Series] != 0) {
            Ones[Series] = Ones[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveZeroes(int Series) {
        if (Zeroes[Series] != 0) {
            Zeroes[Series] = Zeroes[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveAlphas(int Series) {
        if (Alphas[Series] != 0) {
            Alphas[Series] = Alphas[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveCharlies(int Series) {
        if (Charlies[Series] != 0) {
            Charlies[Series] = Charlies[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveDeltas(int Series) {
        if (Deltas[Series] != 0) {
            Deltas[Series] = Deltas[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemovePoppers(int Series) {
        if (Poppers[Series] != 0) {
            Poppers[Series] = Poppers[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveMikes(int Series) {
        if (Mikes[Series] != 0) {
            Mikes[Series] = Mikes[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public void RemoveProcs(int Series) {
        if (Procs[Series] != 0) {
            Procs[Series] = Procs[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }
    public void RemoveNoShoots(int Series) {
        if (NoShoots[Series] != 0) {
            NoShoots[Series] = NoShoots[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }
    public void RemovePins(int Series) {
        if (Pins[Series] != 0) {
            Pins[Series] = Pins[Series] - 1;
            Shots -= 1;
            UpdateTotalScore();
        }
    }

    public int GetTotalScore() {
        return TotalScore;
    }


    public String GetTotalScoreText() {
        // Builds text such as "Score: 87 (3X)", followed on the next lines by the time and the
        // factor when those are enabled.
        String ScoreText = "Score: " + TotalScore;
        Boolean InputSelectionX = false;
        Boolean InputSelectionTime = false;

        // With no config, only the plain score line is returned.
        if (config != null) {
            int NrOfSeries = config.getNumberOfSeries();
            for (int i=0; i < NrOfSeries; i++) {
                InputSelection MyInputSelection = config.getSeriesInputSelection(i);
                // If any single series has X or time input enabled, that part is shown for the
                // whole sheet.
                if (MyInputSelection.isInputSelectionX()) {
                    InputSelectionX = true;
                }
                if (MyInputSelection.isInputSelectionTime()) {
                    InputSelectionTime = true;
                }
            }

            if (InputSelectionX) {
                ScoreText = ScoreText + " (" + GetXShots() + "X)";
            }

            if (InputSelectionTime) {
                // The label comes from app string resources through MainActivity's static context.
                String TimeText = MainActivity.getAppContext().getString(R.string.withtime);
                ScoreText = ScoreText + "\n" + TimeText + ": " + GetTotalTime() + " (sec)";
                if (config.getShowFactor()) {
                    String TimeFactor = MainActivity.getAppContext().getString(R.string.withfactor);
                    ScoreText = ScoreText + "\n" + TimeFactor + ": " + GetFactor();
                }
            }
        }
        return ScoreText;
    }

    public void UpdateTotalScore() {
        TotalScore = 0; //start again

        boolean blnMinor;
        if (PowerFactor == 0) {
            blnMinor = true;
        } else {
            blnMinor = false;
        }

        int lCharly;
        int lDelta;
        if (blnMinor) {
            // Minor factoring
            lCharly = 3;
            lDelta = 1;
        } else {
            // Major factoring
            lCharly = 4;
            lDelta = 2;
        }

        try {
            // The loop runs over the configured series, not over the array length. If the arrays
            // are shorter, as after construction, or the config is null, the exception path sets
            // the total to 0. Example, series 0 with 2 Xes, 1 Nine, 1 Charlie and 1 Mike: minor
            // gives 20+9+3-10 = 22, and major gives 23 because the Charlie is worth 4.
            for (int i = 0; i < config.getNumberOfSeries(); i++) {
                TotalScore = TotalScore +
                        (
                                (Xes[i] * 10) +
                                        (Tens[i] * 10) +
                                        (Nines[i] * 9) +
                                        (Eights[i] * 8) +
                                        (Sevens[i] * 7) +
                                        (Sixes[i] * 6) +
                                        (Fives[i] * 5) +
                                        (Fours[i] * 4) +
                                        (Threes[i] * 3) +
                                        (Twos[i] * 2) +
                                        (Ones[i] * 1) +
                                        (Pins[i] * 1) +
                                        (Alphas[i] * 5) +
                                        (Charlies[i] * lCharly) +
                                        (Deltas[i] * lDelta) +
                                        (Poppers[i] * 5) +
                                        (Mikes[i] * (-10)) +
                                        (Procs[i] * (-10)) +
                                        (NoShoots[i] * (-10))
                        );
            }
        } catch (Exception e) {
            e.printStackTrace();
            TotalScore = 0;
        }
    }

    /**
     * Sums ring hits, zeroes and pins for one series; this is the figure the Add guard compares
     * with the configured shots. Zone and penalty counters are left out. An index outside the
     * arrays yields 0.
     */
    public int GetShots(int Series) {
        int i = 0;
        try {
            i = Xes[Series] + Tens[Series] + Nines[Series] + Eights[Series] + Sevens[Series] + Sixes[Series] + Fives[Series] + Fours[Series] + Threes[Series] + Twos[Series] + Ones[Series] + Zeroes[Series] + Pins[Series];
        } catch (Exception e) {
        }
        return (i);
    }

    /**
     * Rounds half away from zero to scale decimals; a scale of 1 or less still uses 10. With scale
     * 2, 12.346 gives tmp 1234.6 and a fraction of .6, which rounds up to 12.35. -1.236 gives
     * -123.6 with a fraction of -.6, which truncates to -124 and returns -1.24.
     */
    public static float round(float value, int scale) {
        int pow = 10;
        for (int i = 1; i < scale; i++)
            pow *= 10;
        float tmp = value * pow;
        float tmpSub = tmp - (int) tmp;

        return (float) (int) (
                ( value >= 0f
                        ? ( tmpSub >= 0.5f ? ++tmp : tmp )
                        : ( tmpSub >= -0.5f ? tmp : --tmp )
                )
        ) / pow;
    }

    public float GetFactor() {
        float f = 0;
        Float TotalTime =   CalcTotalTime();
        // Skips the division when no time has been recorded, leaving the factor at 0.
        if (TotalTime != 0) {
            // An int divided by a float is float division: a score of 95 over 19.0 seconds gives
            // 5.0, times 100 = 500.0.
            f = round((TotalScore / CalcTotalTime()) * 100.0f, 2);
        }
        return (f);
    }

    public float CalcTotalTime() {
        float TotalTimeTemp = 0;
        // Needs a config, so it cannot run on a sheet without one.
        int NumberOfSeries = config.getNumberOfSeries();

        for (int i = 0; i < NumberOfSeries; i++) {
            String TimeTemp = GetSerieTime(i);
            if (TimeTemp != null) {
                // Empty times are skipped, and so is text that is not a number, such as "12,,5".
                TimeTemp = TimeTemp.replace(",", ".");
                if (!TimeTemp.isEmpty())
                    try {
                        // Rounds to two decimals after each addition. "12,5" and "7,25" become
                        // 12.5 and 7.25, for a total of 19.75. The fixed literal that GetSerieTime
                        // returns when SerieTime is null fails to parse and is skipped.
                        TotalTimeTemp = round(TotalTimeTemp + Float.parseFloat(TimeTemp), 2);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
            } else {
                // A null entry resets the running sum, so only the series after it are counted.
                TotalTimeTemp = 0;
            }
        }

        return (TotalTimeTemp);
    }

    public float GetTotalTimeFloat() {
        return (CalcTotalTime());
    }

    public String GetTotalTime() {
        return (Float.toString(CalcTotalTime()));
    }

    /**
     * Needs a config, and Xes must have at least as many slots as there are configured series.
     */
    public int GetXShots() {
        int xes = 0;
        for (int i = 0; i < config.getNumberOfSeries(); i++) {
            xes += Xes[i];
        }
        return (xes);
    }

    public int GetSeriesShots(int Series) {
        // The configured number of counted shots for this series, read from its input selection.
        // This is the limit used by every Add method.
        int shots = config.getSeriesInputSelection(Series).getSeriesShots();
        return (shots);
    }

    public String GetFirstName() {
        return FirstName;
    }

    public String GetLastName() {
        return LastName;
    }

    public String GetClub() {
        return Club;
    }

    public String GetLocation() {
        return Location;
    }

    public int GetTotalShots() {
        return Shots;
    }

    public void SetConfig(Config pConfig) {
        config = pConfig;
    }

    public Config GetConfig() {
        return config;
    }

    /**
     * Returns an empty string when no reservation is set; otherwise it returns the reservation
     * after a fixed prefix.
     */
    public String getTimeReservationHeader() {
        String Result = "";
        if (TimeReservation != null)
        Result = "Uur:" + TimeReservation;

        return Result;
    }

    public String getTimeReservation() {
        String Result = "";
        if (TimeReservation != null)
            Result = TimeReservation;

        return Result;
    }

    /**
     * Never returns null: a missing lane becomes an empty string, as with getTimeReservation.
     */
    public String getLane() {
        String Result = "";
        if (Lane != null)
            Result = Lane;

        return Result;
    }

    public void setLane(String lane) {
        Lane = lane;
    }

    public void setTimeReservation(String timeReservation) {
        TimeReservation = timeReservation;
    }
}
