package com.example.koen.mytest1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens as a user does: taps, typing, and results handed back. */
class Screens {

    static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // MainActivity's crash handler ends the process; a failing test must not.
        Thread.setDefaultUncaughtExceptionHandler(null);
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that from last started for a result. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) throws Exception {
        Intent intent = parcel(shadowOf(from).peekNextStartedActivityForResult().intent);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void close(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), result == null ? null : parcel(result));
        idle();
    }

    /** Intents cross to another screen as a parcel, so each screen has its own copy of the extras. */
    static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the button that reads label. */
    static void tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static void drawer(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    static void tapRow(Activity activity, int position) {
        ListView list = list(activity);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    static int rowOf(Activity activity, String item) {
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(item)) {
                return i;
            }
        }
        throw new AssertionError(item + " is not listed");
    }

    /** A button of a row, built as the list builds it. */
    static void tapRowButton(Activity activity, int position, int id) {
        ListView list = list(activity);
        click(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    /** The page that the score tabs show now. */
    static View tab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.container);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Presses the + (or -) of a score row on the tab shown now. */
    static void press(MainActivity main, int row, boolean plus, int times) {
        ViewGroup line = tab(main).findViewById(row);
        for (int i = 0; i < times; i++) {
            click(line.getChildAt(plus ? 3 : 1));
        }
    }

    static String tabTitle(MainActivity main, int position) {
        return ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).getText().toString();
    }

    /** A text of the list's row at position, built as the list builds it. */
    static String row(Activity activity, int position, int id) {
        ListView list = list(activity);
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** A configuration file as the app stored it. */
    static Config read(Context context, String file) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(file))) {
            return (Config) in.readObject();
        }
    }

    static String header(MainActivity main) {
        return text(main.getWindow().getDecorView(), R.id.Score);
    }

    static String counter(MainActivity main) {
        return text(main.getWindow().getDecorView(), R.id.SheetsCount);
    }

    /** A series: title, shots, and the input kinds it enables, by their names in InputSelection. */
    static InputSelection series(String title, int shots, String... kinds) throws Exception {
        InputSelection series = new InputSelection();
        series.setSeriesTitle(title);
        series.setSeriesShots(shots);
        for (String kind : kinds) {
            InputSelection.class.getMethod("setInputSelection" + kind, boolean.class).invoke(series, true);
        }
        return series;
    }

    static Config config(String name, boolean factor, InputSelection... series) {
        Config config = new Config();
        config.setConfigName(name);
        config.setShowFactor(factor);
        for (int i = 0; i < series.length; i++) {
            config.setSeriesInputSelection(series[i], i);
        }
        return config;
    }

    /** Stores the configuration as the app does and picks it in the configuration list. */
    static void pickConfig(MainActivity main, Config config) throws Exception {
        Context context = main.getApplicationContext();
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("CONFIG_" + config.getConfigName(), Context.MODE_PRIVATE))) {
            out.writeObject(config);
        }
        click(main, R.id.btnPickConfiguration);
        ConfigurationFileLijst configs = open(main);
        tapRow(configs, rowOf(configs, config.getConfigName()));
        close(main, configs);
    }
}
