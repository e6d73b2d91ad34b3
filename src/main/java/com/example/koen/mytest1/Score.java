/*
 * Holds one shooter's result taken from a Sheet: names, total score and time, X count, factor,
 * category and the config used. ScoreOverview builds these from sheets, sets the place after
 * sorting and keeps deep copies of them.
 */
package com.example.koen.mytest1;

public class Score {
    private String FirstName;
    private String LastName;
    private float TotalTime;
    private int TotalScore;
    /**
     * Category starts empty rather than null, so sorting and place numbering can compare it.
     */
    private String Category = "";
    private float Factor;
    private Config SheetConfig;
    private int Xes;
    /**
     * Neither constructor sets Place. It stays 0 until setPlace is called after ranking.
     */
    private int Place;

    public void setPlace(int Place) {
        this.Place = Place;
    }

    /**
     * Names stay null and Category stays empty until the fields are assigned, as DeepCopy does.
     */
    public Score() {
        super();
    }
    /**
     * Any exception is printed and ends the copy, so the fields not reached keep their defaults.
     * Category stays empty when the sheet has none or the copy ends before it.
     */
    public Score(Sheet ShooterSheet) {
        try {
            this.FirstName = ShooterSheet.getFirstName().toString();
            this.LastName = ShooterSheet.getLastName().toString();
            this.TotalTime = ShooterSheet.GetTotalTimeFloat();
            this.TotalScore = ShooterSheet.GetTotalScore();
            if (ShooterSheet.getCategory() != null) {
                this.Category = ShooterSheet.getCategory().toString();
            }
            this.Factor = ShooterSheet.GetFactor();
            this.SheetConfig = ShooterSheet.GetConfig();
            this.Xes = ShooterSheet.GetXShots();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Config getSheetConfig() {
        return SheetConfig;
    }
    public int getPlace() {
        return Place;
    }
    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public float getTotalTime() {
        return TotalTime;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public String getCategory() {
        return Category;
    }

    /**
     * Xes is stored as an int and widened to float here.
     */
    public float getXes() {
        return Xes;
    }

    /**
     * For 3 Xes this gives "(3X)".
     */
    public String getXesString() {
        return "(" + String.valueOf(Xes) +  "X)";
    }

    public float getFactor() {
        return Factor;
    }

    /**
     * Throws if a name is null. SheetConfig is shared with the copy, not duplicated.
     */
    public Score DeepCopy() {
        Score s = new Score();
        s.FirstName = this.FirstName.toString();
        s.LastName = this.LastName.toString();
        s.Category = this.Category.toString();
        s.TotalScore = this.TotalScore;
        s.TotalTime = this.TotalTime;
        s.Xes = this.Xes;
        s.Factor = this.Factor;
        s.SheetConfig = this.SheetConfig;
        s.Place = this.Place;
        return s;
    }
}
