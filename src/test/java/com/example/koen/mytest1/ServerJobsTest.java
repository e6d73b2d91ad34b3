/*
 * Tests the download jobs against a local HTTP server: serve writes three tab-separated data files
 * into a per-test temporary folder, starts StandInServer on a free loopback port and puts its
 * address into the server.base.url system property before the test launches MainActivity. The
 * Screens helpers then tap menus, open child screens and hand their results back. runTasksInTurn
 * makes every paused AsyncTask run on the calling thread, so a download has finished when the tap
 * returns. stop shuts the server and clears the property, so no test inherits another test's
 * address.
 */
package com.example.koen.mytest1;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import standin.StandInServer;

import static com.example.koen.mytest1.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The jobs that fetch from the server, against the stand-in server on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void runTasksInTurn() {
        // Runnable::run executes each task's background work at once on the thread that submits
        // it, so assertions right after menu() already see the loaded rows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() {
        // server stays null in noServer, which never starts one.
        if (server != null) {
            // A delay of 0 stops at once without waiting for open exchanges.
            server.stop(0);
        }
        System.clearProperty("server.base.url");
    }

    void serve(String configurations, String calender, String reservations) throws Exception {
        File data = folder.getRoot();
        Files.write(new File(data, "configurations.tsv").toPath(), configurations.getBytes("UTF-8"));
        Files.write(new File(data, "calender.tsv").toPath(), calender.getBytes("UTF-8"));
        Files.write(new File(data, "reservations.tsv").toPath(), reservations.getBytes("UTF-8"));
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address on the next line.
        server = StandInServer.start(0, data);
        System.setProperty("server.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Header lines: StandInServer turns each column name into a JSON key and filters reservations
     * on the EntryNo column.
     */
    static final String SERIES = "ConfigName\tSeriesName\tNrOfShots\tFactor\tPins\tTime\tX\t10\t9\t8\t7\t6\t5\t4\t3\t2\t1\t0\n";
    static final String EVENTS = "EntryNo\tDateEvent\tNameEvent\tClub\tIPSC\n";
    static final String RESERVATIONS = "EntryNo\tTimeReservation\tFirstName\tLastName\tCategory\tLane\tClub\tIPSCPower\n";

    @Test
    public void downloadConfigurations() throws Exception {
        // Three rows under two ConfigName values, so the list is expected to show two entries, and
        // Precision to hold two series.
        serve(SERIES
                + "Precision\tSlow\t10\t0\t0\t1\t1\t1\t1\t1\t1\t1\t1\t1\t1\t1\t1\t1\n"
                + "Precision\tRapid\t5\t0\t0\t0\t0\t1\t1\t0\t0\t0\t0\t0\t0\t0\t0\t0\n"
                + "Pins\tPlates\t6\t1\t1\t1\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\n", EVENTS, RESERVATIONS);
        MainActivity main = start();
        click(main, R.id.btnPickConfiguration);
        ConfigurationFileLijst configs = open(main);
        menu(configs, R.id.action_LoadConfigFromOptijd);
        assertEquals(2, list(configs).getCount());
        tapRow(configs, rowOf(configs, "Precision"));
        close(main, configs);
        // The first tab shows the Slow series with 0 of its 10 shots.
        assertEquals("Slow\n(0/10)", tabTitle(main, 0));
        Config precision = read(main, "CONFIG_Precision");
        assertEquals(2, precision.getNumberOfSeries());
        assertEquals("Slow", precision.getSeriesInputSelection(0).getSeriesTitle());
        // In the Slow row both the Time and X columns hold 1, while the Rapid row sets X to 0 and
        // 9 to 1.
        assertTrue(precision.getSeriesInputSelection(0).isInputSelectionTime());
        assertTrue(precision.getSeriesInputSelection(0).isInputSelectionX());
        assertEquals("Rapid", precision.getSeriesInputSelection(1).getSeriesTitle());
        assertEquals(5, precision.getSeriesInputSelection(1).getSeriesShots());
        assertFalse(precision.getSeriesInputSelection(1).isInputSelectionX());
        assertTrue(precision.getSeriesInputSelection(1).isInputSelection9());
        // The Factor column is 0 for Precision and 1 for Pins.
        assertFalse(precision.getShowFactor());
        Config pins = read(main, "CONFIG_Pins");
        assertEquals(1, pins.getNumberOfSeries());
        assertTrue(pins.getShowFactor());
        assertTrue(pins.getSeriesInputSelection(0).isInputSelectionPins());
    }

    @Test
    public void shootersFromTheServer() throws Exception {
        // Events 12 and 13; two reservations belong to event 12 and one to event 13, with an empty
        // IPSCPower value.
        serve(SERIES, EVENTS + "12\t2027-03-14\tSpring match\tRange Club\t0\n13\t2027-04-18\tPin shoot\tPin Club\t1\n",
                RESERVATIONS + "12\t09:00\tAnn\tPeeters\tOPEN\t2\tRange Club\t0\n"
                        + "13\t10:30\tCarl\tMaes\tOPEN\t3\tPin Club\t\n"
                        + "12\t09:00\tBart\tJanssens\tSTD\t1\tRange Club\t1\n");
        MainActivity main = start();
        click(main, R.id.btnPickShooter);
        ShooterListCls shooters = open(main);
        // A shooter entered by hand before loading, so after loading event 12 the list holds 2
        // reservations plus this one, 3 rows.
        JobsTest.newShooter(shooters, "Dirk", "Vos", "open", "10:00", "1", false);
        // With this search text in place, the later assertions still expect all three rows,
        // including Janssens.
        type(shooters, R.id.Search, "pee");
        menu(shooters, R.id.action_LoadShootersFromOptijd);
        CalenderLijst events = open(shooters);
        assertEquals(2, list(events).getCount());
        View row = list(events).getAdapter().getView(1, null, list(events));
        // The date 2027-04-18 from the file is expected as 18-04-2027.
        assertEquals("18-04-2027 Pin shoot Pin Club",
                text(row, R.id.DateEvent) + " " + text(row, R.id.NameEvent) + " " + text(row, R.id.Club));
        // Row 0 is event 12, whose query returns Ann Peeters and Bart Janssens only.
        tapRow(events, 0);
        close(shooters, events);
        assertEquals(3, list(shooters).getCount());
        // Bart's row is expected first, with his time and lane 1 from the reservation file.
        assertEquals("09:00 (Lane 1)", row(shooters, 0, R.id.list_item_string));
        assertEquals("Janssens Bart", row(shooters, 0, R.id.list_item_string2));
        assertEquals("Peeters Ann", row(shooters, 1, R.id.list_item_string2));
        assertEquals("Vos Dirk", row(shooters, 2, R.id.list_item_string2));
        menu(shooters, R.id.action_LoadShootersFromOptijd);
        events = open(shooters);
        tapRow(events, 1);
        close(shooters, events);
        // Picking the second event is expected to give this toast and leave the three rows in
        // place.
        assertEquals("Geen reservaties gevonden", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list(shooters).getCount());
    }

    @Test
    public void noServer() throws Exception {
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // each connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("server.base.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        MainActivity main = start();
        click(main, R.id.btnPickConfiguration);
        ConfigurationFileLijst configs = open(main);
        menu(configs, R.id.action_LoadConfigFromOptijd);
        assertEquals("Could not connect to database!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(configs).getCount());
        click(main, R.id.btnPickShooter);
        ShooterListCls shooters = open(main);
        menu(shooters, R.id.action_LoadShootersFromOptijd);
        CalenderLijst events = open(shooters);
        assertEquals("Could not connect to database!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(events).getCount());
        // Called directly, as if an event had been picked, because the empty event list has no row
        // to tap.
        shooters.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("CALENDERENTRY", "12"));
        idle();
        assertEquals("No data found !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(shooters).getCount());
    }
}
