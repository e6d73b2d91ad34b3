package com.example.koen.mytest1;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.koen.mytest1.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the app, started from MainActivity as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static boolean shown(MainActivity main, int row) {
        return tab(main).findViewById(row).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startShowsTheMainScreen() {
        MainActivity main = start();
        assertTrue(main.findViewById(R.id.toolbar) instanceof Toolbar);
        assertEquals("(Version 1.82)", text(main.findViewById(R.id.nav_view), R.id.textView11));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPickShooter).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPickConfiguration).getVisibility());
        assertEquals("Score: 0", header(main));
        assertTrue(counter(main).startsWith("Sheet (1/1)"));
    }

    @Test
    public void manageConfigurations() throws Exception {
        MainActivity main = start();
        click(main, R.id.btnPickConfiguration);
        ConfigurationFileLijst configs = open(main);
        assertEquals(0, list(configs).getCount());
        menu(configs, R.id.action_NewConfig);
        ConfigCard card = open(configs);
        type(card, R.id.ConfigurationName, "Trap");
        click(card, R.id.ShowFactor);
        for (String title : new String[]{"Slow", "Fast", "Duel"}) {
            click(card, R.id.AddSeriesBtn);
            InputSelectionCard series = open(card);
            type(series, R.id.SeriesName, title);
            type(series, R.id.NrOfShots, "5");
            click(series, R.id.InputSelectionShowX);
            series.onBackPressed();
            close(card, series);
        }
        tapRowButton(card, 1, R.id.edit_btn);
        InputSelectionCard edit = open(card);
        assertEquals("Fast", text(edit.getWindow().getDecorView(), R.id.SeriesName));
        assertTrue(((CheckBox) edit.findViewById(R.id.InputSelectionShowX)).isChecked());
        type(edit, R.id.NrOfShots, "6");
        edit.onBackPressed();
        close(card, edit);
        tapRowButton(card, 1, R.id.edit_btn);
        edit = open(card);
        type(edit, R.id.NrOfShots, "");
        edit.onBackPressed();
        close(card, edit);
        tapRowButton(card, 0, R.id.delete_btn);
        assertEquals(2, list(card).getCount());
        card.onBackPressed();
        close(configs, card);

        assertEquals(0, rowOf(configs, "Trap"));
        Config stored = read(main, "CONFIG_Trap");
        assertTrue(stored.getShowFactor());
        assertEquals(2, stored.getNumberOfSeries());
        assertEquals("Fast", stored.getSeriesInputSelection(0).getSeriesTitle());
        assertEquals(6, stored.getSeriesInputSelection(0).getSeriesShots());
        assertEquals("Duel", stored.getSeriesInputSelection(1).getSeriesTitle());
        assertTrue(stored.getSeriesInputSelection(1).isInputSelectionX());
    }

    @Test
    public void useAConfiguration() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Match", false, series("Slow", 10, "Time", "X", "10", "9"), series("Pins", 5, "Pins")));
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        assertEquals("Slow\n(0/10)", tabTitle(main, 0));
        assertEquals("Pins\n(0/5)", tabTitle(main, 1));
        assertEquals(View.GONE, main.findViewById(R.id.btnPickConfiguration).getVisibility());
        assertTrue(shown(main, R.id.LayoutTime) && shown(main, R.id.LayoutX) && shown(main, R.id.Layout9));
        assertFalse(shown(main, R.id.LayoutPins) || shown(main, R.id.Layout8) || shown(main, R.id.LayoutA));
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        assertTrue(shown(main, R.id.LayoutPins));
        assertFalse(shown(main, R.id.LayoutTime) || shown(main, R.id.LayoutX));
    }

    @Test
    public void score() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Match", false, series("Slow", 3, "X", "10", "9", "A", "M")));
        press(main, R.id.LayoutX, true, 2);
        press(main, R.id.Layout9, true, 1);
        press(main, R.id.Layout10, true, 1);
        assertEquals("Slow\n(3/3)", tabTitle(main, 0));
        assertEquals("2", text(tab(main), R.id.textViewX));
        assertEquals("0", text(tab(main), R.id.textView10));
        assertEquals("Score: 29 (2X)", header(main));
        press(main, R.id.Layout9, false, 2);
        press(main, R.id.LayoutM, true, 1);
        assertEquals("0", text(tab(main), R.id.textView9));
        assertEquals("Score: 10 (2X)", header(main));
    }

    @Test
    public void seriesTime() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Speed", true, series("Plate", 6, "Time", "A")));
        press(main, R.id.LayoutA, true, 6);
        click(tab(main).findViewById(R.id.textTime));
        KeyPad pad = open(main);
        assertEquals("0,00", text(pad.getWindow().getDecorView(), R.id.InputNumber));
        tap(pad, "9");
        tap(pad, "Clear");
        tap(pad, "1");
        tap(pad, "2");
        tap(pad, ",");
        tap(pad, "5");
        tap(pad, "OK");
        close(main, pad);
        assertEquals("12,5", text(tab(main), R.id.textTime));
        assertEquals("Score: 30\nTime: 12.5 (sec)\nFactor: 240.0", header(main));
        click(tab(main).findViewById(R.id.textTime));
        pad = open(main);
        tap(pad, "7");
        tap(pad, "Cancel");
        close(main, pad);
        assertEquals("12,5", text(tab(main), R.id.textTime));
        click(tab(main).findViewById(R.id.textTime));
        pad = open(main);
        tap(pad, "1");
        tap(pad, ",");
        tap(pad, ",");
        tap(pad, "OK");
        close(main, pad);
        assertEquals("1,,", text(tab(main), R.id.textTime));
        assertEquals("Score: 30\nTime: 0.0 (sec)\nFactor: 0.0", header(main));
    }

    @Test
    public void backOnTheKeyPadKeepsTheTime() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Speed", true, series("Plate", 6, "Time", "A")));
        main.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("NUMBER", "12,5"));
        click(tab(main).findViewById(R.id.textTime));
        KeyPad pad = open(main);
        tap(pad, "7");
        pad.onBackPressed();
        close(main, pad);
        assertEquals("12,5", text(tab(main), R.id.textTime));
    }

    /** Adds a shooter through the shooter list's New button and ShooterCard. */
    static void newShooter(ShooterListCls shooters, String first, String last, String category,
                           String time, String lane, boolean major) throws Exception {
        click(shooters, R.id.ShooterNewBtn);
        ShooterCard card = open(shooters);
        type(card, R.id.FirstName, first);
        type(card, R.id.LastName, last);
        type(card, R.id.Category, category);
        type(card, R.id.TimeReservation, time);
        type(card, R.id.Lane, lane);
        type(card, R.id.Club, "Club");
        ((Spinner) card.findViewById(R.id.IPSCPowerSpinner)).setSelection(major ? 1 : 0);
        idle();
        click(card, R.id.SaveBtn);
        close(shooters, card);
    }

    @Test
    public void shooters() throws Exception {
        MainActivity main = start();
        click(main, R.id.btnPickShooter);
        ShooterListCls shooters = open(main);
        newShooter(shooters, "Ann", "Peeters", "open", "10:00", "2", false);
        newShooter(shooters, "Bart", "Janssens", "std", "09:00", "1", true);
        newShooter(shooters, "Carl", "Adams", "open", "10:00", "1", false);
        assertEquals("09:00 (Lane 1)", row(shooters, 0, R.id.list_item_string));
        assertEquals("Adams Carl", row(shooters, 1, R.id.list_item_string2));
        assertEquals("Peeters Ann", row(shooters, 2, R.id.list_item_string2));
        assertEquals("OPEN", row(shooters, 2, R.id.list_item_string3));
        type(shooters, R.id.Search, "pee");
        assertEquals(1, list(shooters).getCount());
        type(shooters, R.id.Search, "");
        assertEquals("Adams Carl", row(shooters, 1, R.id.list_item_string2));
        type(shooters, R.id.Search, "pee");
        tapRowButton(shooters, 0, R.id.delete_btn);
        type(shooters, R.id.Search, "");
        assertEquals(2, list(shooters).getCount());
        assertEquals("Janssens Bart", row(shooters, 0, R.id.list_item_string2));
        tapRowButton(shooters, 1, R.id.edit_btn);
        ShooterCard card = open(shooters);
        assertEquals("Carl", text(card.getWindow().getDecorView(), R.id.FirstName));
        type(card, R.id.FirstName, "Cas");
        click(card, R.id.SaveBtn);
        close(shooters, card);
        assertEquals("Adams Cas", row(shooters, 1, R.id.list_item_string2));
        tapRow(shooters, 1);
        close(main, shooters);
        assertEquals("Cas Adams (OPEN)", main.getTitle().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btnPickShooter).getVisibility());

        click(main, R.id.btnPickShooter);
        shooters = open(main);
        assertEquals(2, list(shooters).getCount());
        click(shooters, R.id.SelectAllShootersBtn);
        close(main, shooters);
        assertTrue(counter(main).startsWith("Sheet (1/2)"));
        assertEquals("Bart Janssens (STD)", main.getTitle().toString());
        assertEquals(1, MainActivity.Match.getPowerFactor());
        tap(main, ">");
        assertEquals("Cas Adams (OPEN)", main.getTitle().toString());
        assertEquals(0, MainActivity.Match.getPowerFactor());
    }

    @Test
    public void aSearchKeepsTheHiddenShooters() throws Exception {
        MainActivity main = start();
        ShooterListCls shooters = shooterList(main, "Claes", "Aerts", "Peeters");
        type(shooters, R.id.Search, "pee");
        tapRowButton(shooters, 0, R.id.edit_btn);
        ShooterCard card = open(shooters);
        type(card, R.id.FirstName, "Pieter");
        click(card, R.id.SaveBtn);
        close(shooters, card);
        type(shooters, R.id.Search, "aer");
        newShooter(shooters, "Dirk", "Vos", "open", "09:00", "1", false);
        shooters.onBackPressed();
        close(main, shooters);
        click(main, R.id.btnPickShooter);
        shooters = open(main);
        assertEquals(4, list(shooters).getCount());
        assertEquals("Vos Dirk", row(shooters, 0, R.id.list_item_string2));
        assertEquals("Aerts AAerts", row(shooters, 1, R.id.list_item_string2));
        assertEquals("Peeters Pieter", row(shooters, 3, R.id.list_item_string2));
    }

    static ShooterListCls shooterList(MainActivity main, String... lastNames) throws Exception {
        click(main, R.id.btnPickShooter);
        ShooterListCls shooters = open(main);
        for (String last : lastNames) {
            newShooter(shooters, "A" + last, last, "open", "10:00", "1", false);
        }
        return shooters;
    }

    /** In the FileList that from opened, the one file listed starts with prefix: tap it. */
    static void pickOnlyFile(Activity from, String prefix) throws Exception {
        FileList files = open(from);
        assertEquals(1, list(files).getCount());
        assertTrue(list(files).getAdapter().getItem(0).toString().startsWith(prefix));
        tapRow(files, 0);
        close(from, files);
    }

    @Test
    public void shooterFiles() throws Exception {
        MainActivity main = start();
        ShooterListCls shooters = shooterList(main, "Peeters", "Maes");
        menu(shooters, R.id.action_SaveShootersToFile);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        menu(shooters, R.id.action_ClearShootersList);
        assertEquals(0, list(shooters).getCount());
        menu(shooters, R.id.action_LoadShootersFromFile);
        pickOnlyFile(shooters, "SHOOTERS_");
        assertEquals(2, list(shooters).getCount());
        assertEquals("Maes AMaes", row(shooters, 0, R.id.list_item_string2));
    }

    static void damaged(Activity activity, String file) throws Exception {
        try (FileOutputStream out = activity.openFileOutput(file, Activity.MODE_PRIVATE)) {
            out.write("not a list".getBytes("UTF-8"));
        }
    }

    @Test
    public void aDamagedFileKeepsTheShooters() throws Exception {
        MainActivity main = start();
        ShooterListCls shooters = shooterList(main, "Peeters");
        damaged(shooters, "SHOOTERS_old");
        menu(shooters, R.id.action_LoadShootersFromFile);
        pickOnlyFile(shooters, "SHOOTERS_");
        newShooter(shooters, "Bart", "Maes", "open", "10:00", "1", false);
        assertEquals(2, list(shooters).getCount());
    }

    /** Gives the current sheet a shooter through the toolbar menu's ShooterCard. */
    static void changeShooter(MainActivity main, String first, String last, String category) throws Exception {
        menu(main, R.id.action_ChangeShooter);
        ShooterCard card = open(main);
        type(card, R.id.FirstName, first);
        type(card, R.id.LastName, last);
        type(card, R.id.Category, category);
        click(card, R.id.SaveBtn);
        close(main, card);
    }

    @Test
    public void sheets() throws Exception {
        MainActivity main = start();
        changeShooter(main, "Ann", "Peeters", "open");
        menu(main, R.id.action_AddSheet);
        assertTrue(counter(main).startsWith("Sheet (2/2)"));
        changeShooter(main, "Bart", "Janssens", "std");
        menu(main, R.id.action_AddSheet);
        changeShooter(main, "Carl", "Maes", "std");
        tap(main, ">");
        assertTrue(counter(main).startsWith("Sheet (3/3)"));
        tap(main, "<");
        tap(main, "<");
        tap(main, "<");
        assertTrue(counter(main).startsWith("Sheet (1/3)"));
        assertEquals("Ann Peeters (OPEN)", main.getTitle().toString());

        tap(main, "Sheets");
        SheetListCls sheets = open(main);
        type(sheets, R.id.Search, "jan");
        assertEquals(1, list(sheets).getCount());
        tapRow(sheets, 0);
        close(main, sheets);
        assertTrue(counter(main).startsWith("Sheet (2/3)"));
        assertEquals("Bart Janssens (STD)", main.getTitle().toString());
        tap(main, "Sheets");
        sheets = open(main);
        sheets.onBackPressed();
        close(main, sheets);
        assertTrue(counter(main).startsWith("Sheet (2/3)"));

        menu(main, R.id.action_removesheet);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(counter(main).startsWith("Sheet (2/2)"));
        assertEquals("Carl Maes (STD)", main.getTitle().toString());
        tap(main, "<");
        menu(main, R.id.action_removesheet);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(counter(main).startsWith("Sheet (1/1)"));
        assertEquals("Carl Maes (STD)", main.getTitle().toString());
        menu(main, R.id.action_removesheet);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Carl Maes (STD)", main.getTitle().toString());
    }

    /** Four named sheets, the current one moved to sheet position. */
    static MainActivity fourSheets(int position) throws Exception {
        MainActivity main = start();
        changeShooter(main, "Ann", "Peeters", "open");
        for (String last : new String[]{"Janssens", "Maes", "Vos"}) {
            menu(main, R.id.action_AddSheet);
            changeShooter(main, "A" + last, last, "std");
        }
        for (int i = 4; i > position; i--) {
            tap(main, "<");
        }
        return main;
    }

    @Test
    public void sheetNumbersFollowARemoval() throws Exception {
        MainActivity main = fourSheets(2);
        menu(main, R.id.action_removesheet);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        tap(main, "Sheets");
        SheetListCls sheets = open(main);
        tapRow(sheets, 2);
        close(main, sheets);
        assertTrue(counter(main).startsWith("Sheet (3/3)"));
        assertEquals("AVos Vos (STD)", main.getTitle().toString());
    }

    @Test
    public void noSheetListWhileASheetIsBlank() throws Exception {
        MainActivity main = fourSheets(4);
        menu(main, R.id.action_AddSheet);
        tap(main, "<");
        tap(main, "Sheets");
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void reset() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Match", false, series("Slow", 10, "Time", "10"), series("Fast", 5, "10")));
        press(main, R.id.Layout10, true, 3);
        main.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("NUMBER", "8,5"));
        tap(main, "Reset");
        assertEquals("Score: 0\nTime: 0.0 (sec)", header(main));
        assertEquals("Slow\n(0/10)", tabTitle(main, 0));
        assertEquals("0", text(tab(main), R.id.textView10));
        assertEquals("0,00", text(tab(main), R.id.textTime));
    }

    @Test
    public void newCompetition() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Match", false, series("Slow", 10, "10")));
        menu(main, R.id.action_AddSheet);
        drawer(main, R.id.nav_new);
        assertTrue(counter(main).startsWith("Sheet (1/1)"));
        assertEquals("Score: 0", header(main));
        assertEquals(View.GONE, main.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPickConfiguration).getVisibility());
    }

    @Test
    public void saveAndLoadCompetition() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Match", false, series("Slow", 10, "X", "10")));
        changeShooter(main, "Ann", "Peeters", "open");
        press(main, R.id.LayoutX, true, 2);
        menu(main, R.id.action_AddSheet);
        drawer(main, R.id.nav_save);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        drawer(main, R.id.nav_new);
        drawer(main, R.id.nav_load);
        pickOnlyFile(main, "MATCH_Match_");
        assertTrue(counter(main).startsWith("Sheet (1/2)"));
        assertEquals("Ann Peeters (OPEN)", main.getTitle().toString());
        assertEquals("Score: 20 (2X)", header(main));
        assertEquals("Slow\n(2/10)", tabTitle(main, 0));
        assertEquals("2", text(tab(main), R.id.textViewX));
    }

    @Test
    public void aDamagedFileKeepsTheCompetition() throws Exception {
        MainActivity main = start();
        changeShooter(main, "Ann", "Peeters", "open");
        menu(main, R.id.action_AddSheet);
        damaged(main, "MATCH_old");
        drawer(main, R.id.nav_load);
        pickOnlyFile(main, "MATCH_");
        tap(main, "<");
        assertTrue(counter(main).startsWith("Sheet (1/2)"));
        assertEquals("Ann Peeters (OPEN)", main.getTitle().toString());
    }

    @Test
    public void mailResults() throws Exception {
        MainActivity main = start();
        drawer(main, R.id.nav_mail);
        assertNull(shadowOf(main).getNextStartedActivity());
        pickConfig(main, config("Match", false, series("Slow", 10, "Time", "X", "9"), series("Fast", 5, "10")));
        changeShooter(main, "Ann", "Peeters", "open");
        press(main, R.id.LayoutX, true, 2);
        press(main, R.id.Layout9, true, 1);
        menu(main, R.id.action_AddSheet);
        changeShooter(main, "Bart", "Janssens", "std");
        drawer(main, R.id.nav_settings);
        GeneralSetupCard settings = open(main);
        type(settings, R.id.EmailAddress, "results@club.example");
        click(settings, R.id.SaveBtn);
        close(main, settings);

        drawer(main, R.id.nav_mail);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{"results@club.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        File summary = new File(Environment.getExternalStorageDirectory(), "saved_matches/MatchSummary.csv");
        File detail = new File(Environment.getExternalStorageDirectory(), "saved_matches/MatchDetail.csv");
        assertEquals(Arrays.asList(Uri.fromFile(summary), Uri.fromFile(detail)), files);
        assertEquals(Arrays.asList("Naam;Voornaam;Club;Categorie;Score;Time",
                "Peeters;Ann;;OPEN;29;0.0", "Janssens;Bart;;STD;0;0.0"),
                Files.readAllLines(summary.toPath()));
        List<String> rows = Files.readAllLines(detail.toPath());
        assertEquals(5, rows.size());
        assertEquals("Peeters;Ann;;1;OPEN;0,00;0;2;0;1;0;0;0;0;0;0;0;0;0", rows.get(1));
        assertEquals("Janssens;Bart;;2;STD;0,00;0;0;0;0;0;0;0;0;0;0;0;0;0", rows.get(4));
    }

    @Test
    public void afterMailingTheScoreGoesToTheCurrentSheet() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Match", false, series("Slow", 10, "X", "9")));
        press(main, R.id.LayoutX, true, 1);
        menu(main, R.id.action_AddSheet);
        tap(main, "<");
        drawer(main, R.id.nav_mail);
        press(main, R.id.Layout9, true, 1);
        assertEquals("Score: 19 (1X)", header(main));
        tap(main, ">");
        assertEquals("Score: 0 (0X)", header(main));
    }

    @Test
    public void settings() throws Exception {
        MainActivity main = start();
        drawer(main, R.id.nav_settings);
        GeneralSetupCard settings = open(main);
        assertEquals("change_me@mail.example", text(settings.getWindow().getDecorView(), R.id.EmailAddress));
        type(settings, R.id.EmailAddress, "results@club.example");
        click(settings, R.id.SaveBtn);
        assertTrue(settings.isFinishing());
        assertEquals("results@club.example", new GeneralSetup(main).getEmailAddress());
        close(main, settings);
        drawer(main, R.id.nav_settings);
        settings = open(main);
        assertEquals("results@club.example", text(settings.getWindow().getDecorView(), R.id.EmailAddress));
        tap(settings, "Configurations");
        assertEquals(ConfigurationFileLijst.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scoreOverview() throws Exception {
        MainActivity main = start();
        pickConfig(main, config("Match", false, series("Slow", 3, "X", "10", "9")));
        changeShooter(main, "Carl", "Maes", "open");
        press(main, R.id.Layout10, true, 2);
        press(main, R.id.Layout9, true, 1);
        menu(main, R.id.action_AddSheet);
        changeShooter(main, "Bart", "Janssens", "std");
        press(main, R.id.Layout9, true, 1);
        menu(main, R.id.action_AddSheet);
        changeShooter(main, "Ann", "Peeters", "open");
        press(main, R.id.LayoutX, true, 2);
        press(main, R.id.Layout9, true, 1);
        drawer(main, R.id.nav_scoreoverview);
        ScoreOverview overview = open(main);
        assertEquals(3, list(overview).getCount());
        String[] expected = {"1 Peeters Ann 29 (2X)", "2 Maes Carl 29 (0X)", "1 Janssens Bart 9 (0X)"};
        for (int i = 0; i < expected.length; i++) {
            View row = list(overview).getAdapter().getView(i, null, list(overview));
            assertEquals(expected[i], text(row, R.id.list_item_string0) + " " + text(row, R.id.list_item_string1)
                    + " " + text(row, R.id.list_item_string5) + " " + text(row, R.id.list_item_Xes));
        }
        type(overview, R.id.Search, "maes");
        assertEquals(1, list(overview).getCount());
    }

    @Test
    public void scoreOverviewOfSheetsWithoutConfiguration() throws Exception {
        MainActivity main = start();
        changeShooter(main, "Ann", "Peeters", "open");
        menu(main, R.id.action_AddSheet);
        changeShooter(main, "Bart", "Janssens", "std");
        drawer(main, R.id.nav_scoreoverview);
        assertEquals(2, list(open(main)).getCount());
        pickConfig(main, config("Match", false, series("Slow", 3, "X", "10")));
        drawer(main, R.id.nav_scoreoverview);
        ScoreOverview overview = open(main);
        assertEquals(2, list(overview).getCount());
        View row = list(overview).getAdapter().getView(1, null, list(overview));
        assertEquals("1 Janssens Bart (0X)", text(row, R.id.list_item_string0) + " "
                + text(row, R.id.list_item_string1) + " " + text(row, R.id.list_item_Xes));
    }

    @Test
    public void exit() {
        MainActivity main = start();
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
    }

    @Test
    public void unnamedConfigurationIsNotStored() throws Exception {
        MainActivity main = start();
        click(main, R.id.btnPickConfiguration);
        ConfigurationFileLijst configs = open(main);
        menu(configs, R.id.action_NewConfig);
        ConfigCard card = open(configs);
        click(card, R.id.SaveBtn);
        click(card, R.id.AddSeriesBtn);
        InputSelectionCard series = open(card);
        type(series, R.id.SeriesName, "Slow");
        type(series, R.id.NrOfShots, "10");
        series.onBackPressed();
        close(card, series);
        assertEquals(1, list(card).getCount());
        card.onBackPressed();
        assertFalse(shadowOf(card).getResultIntent().hasExtra("Config"));
        close(configs, card);
        assertEquals(0, list(configs).getCount());
        assertEquals(0, main.fileList().length);
    }
}
