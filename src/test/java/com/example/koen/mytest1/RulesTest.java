package com.example.koen.mytest1;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.example.koen.mytest1.Screens.config;
import static com.example.koen.mytest1.Screens.series;
import static com.example.koen.mytest1.Screens.list;
import static com.example.koen.mytest1.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on: a sheet's scoring, a configuration's series, the ranking. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    static Sheet sheet(Config config) {
        Sheet sheet = new Sheet();
        sheet.SetConfig(config);
        sheet.ResetScore();
        return sheet;
    }

    @Test
    public void ringHitsCountUpToTheSeriesShots() throws Exception {
        Sheet sheet = sheet(config("C", false, series("One", 5), series("Two", 2)));
        sheet.AddXes(0);
        sheet.AddXes(0);
        sheet.AddTens(0);
        sheet.AddNines(0);
        sheet.AddZeroes(0);
        sheet.AddOnes(0);
        sheet.AddAlphas(0);
        sheet.AddEights(1);
        sheet.RemoveSevens(1);
        assertEquals(5, sheet.GetShots(0));
        assertEquals(0, sheet.GetOnes(0));
        assertEquals(0, sheet.GetAlphas(0));
        assertEquals(0, sheet.GetSevens(1));
        assertEquals(2, sheet.GetXShots());
        assertEquals(47, sheet.GetTotalScore());
        sheet.RemoveXes(0);
        assertEquals(37, sheet.GetTotalScore());
    }

    @Test
    public void powerFactorAndPenalties() throws Exception {
        Sheet sheet = sheet(config("C", false, series("Stage", 1)));
        sheet.AddAlphas(0);
        sheet.AddCharlies(0);
        sheet.AddDeltas(0);
        sheet.AddPoppers(0);
        assertEquals(5 + 3 + 1 + 5, sheet.GetTotalScore());
        sheet.setPowerFactor(1);
        sheet.UpdateTotalScore();
        assertEquals(5 + 4 + 2 + 5, sheet.GetTotalScore());
        sheet.AddMikes(0);
        sheet.AddProcs(0);
        sheet.AddNoShoots(0);
        assertEquals(16 - 30, sheet.GetTotalScore());
        sheet.AddPins(0);
        sheet.AddAlphas(0);
        assertEquals(16 - 30 + 1, sheet.GetTotalScore());
    }

    @Test
    public void timeAndFactor() throws Exception {
        Sheet sheet = sheet(config("C", true, series("One", 10, "Time"), series("Two", 10, "Time")));
        assertEquals(0f, sheet.GetFactor(), 0f);
        for (int i = 0; i < 8; i++) {
            sheet.AddTens(0);
        }
        sheet.AddThrees(1);
        sheet.AddSerieTime(0, "12,50");
        sheet.AddSerieTime(1, "8,25");
        assertEquals(20.75f, sheet.CalcTotalTime(), 0f);
        assertEquals("20.75", sheet.GetTotalTime());
        assertEquals(400.0f, sheet.GetFactor(), 0f);
        assertEquals(38.55f, Sheet.round(38.5451f, 2), 0f);
        assertEquals(-1.24f, Sheet.round(-1.236f, 2), 0f);
    }

    @Test
    public void configurationSeries() throws Exception {
        Config config = config("C", false, series("One", 5, "Time"), series("Two", 5));
        assertTrue(config.getShowTime());
        assertFalse(config.getShowXes());
        config.setSeriesInputSelection(series("Three", 5, "X"), 1);
        config.setSeriesInputSelection(series("Four", 5), 2);
        assertEquals(3, config.getNumberOfSeries());
        assertEquals("Three", config.getSeriesInputSelection(1).getSeriesTitle());
        assertTrue(config.getShowXes());
        assertNull(config.getSeriesInputSelection(3));
        assertFalse(config("D", false, series("One", 5)).getShowTime());

        TabScore tab = new TabScore();
        tab.SetSeries(2);
        assertEquals(2, tab.Series);
    }

    static Sheet shooter(Config config, String name, String category, int tens, int xes, String time) {
        Sheet sheet = sheet(config);
        sheet.SetData(name, name, category, "", "", "", "", 0);
        for (int i = 0; i < tens; i++) {
            sheet.AddTens(0);
        }
        for (int i = 0; i < xes; i++) {
            sheet.AddXes(0);
        }
        sheet.AddSerieTime(0, time);
        sheet.UpdateTotalScore();
        return sheet;
    }

    static String ranking(Config config, Sheet... sheets) {
        Intent intent = new Intent()
                .putExtra("SheetList", new ArrayList<>(Arrays.asList(sheets)))
                .putExtra("Config", config);
        ScoreOverview overview = Robolectric.buildActivity(ScoreOverview.class, intent).setup().get();
        StringBuilder ranking = new StringBuilder();
        for (int i = 0; i < list(overview).getCount(); i++) {
            ranking.append(row(overview, i, R.id.list_item_string0))
                    .append(row(overview, i, R.id.list_item_string1).charAt(0)).append(' ');
        }
        return ranking.toString().trim();
    }

    @Test
    public void rankingOrderAndPlaces() throws Exception {
        Config plain = config("P", false, series("One", 10, "Time", "X", "10"));
        assertEquals("1A 2B 3C 4D 1E", ranking(plain,
                shooter(plain, "D", "OPEN", 2, 0, "5,00"),
                shooter(plain, "E", "STD", 1, 0, "5,00"),
                shooter(plain, "C", "OPEN", 3, 0, "9,00"),
                shooter(plain, "A", "OPEN", 2, 2, "9,00"),
                shooter(plain, "B", "OPEN", 3, 0, "8,00")));
        Config factor = config("F", true, series("One", 10, "Time", "10"));
        assertEquals("1B 2A", ranking(factor,
                shooter(factor, "A", "OPEN", 4, 0, "10,00"),
                shooter(factor, "B", "OPEN", 3, 0, "5,00")));
    }
}
