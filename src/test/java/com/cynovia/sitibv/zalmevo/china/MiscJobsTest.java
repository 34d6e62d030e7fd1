/*
 * Exercises the motorsports experience flow and the in-app feedback report under Robolectric,
 * against a local HTTP server started before each test and stopped after it. Each test gets an
 * application from Jobs.session, and tearDown ends that session before stopping the server.
 * preparationIntent walks the list, the details screen and the download button to get the intent
 * that both motorsports tests start. The first test then follows the countdown to the player, and
 * the second holds the download while the network drops and comes back. The feedback test sends a
 * report, then polls the server's message endpoint until the typed text appears.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.util.time.DurationSplitter;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.ui.FeedbackActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.motorsports.view.MotorsportsActivity;
import com.telnono.motoristphoenix.ui.motorsports.view.MsExperienceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** J25 motorsports list, J29 the in-app feedback report. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setUp: the session first, then the server it was
        // started against.
        Jobs.end();
        Host.stopServer(server);
    }

    /** The list's first experience, its details, then its download button: the preparation screen's intent. */
    private Intent preparationIntent() throws Exception {
        // the list holds the experiences of the market's config, as the stand-in serves them
        Activity list = Host.start(new Intent(app, MsExperienceListActivity.class));
        // The first item only exists once the list has been filled from the server, so the test
        // waits for the expected title before clicking.
        Host.waitFor(() -> Host.find(list.getWindow().getDecorView(), "赛道360") != null);
        list.findViewById(R.id.ms_experience_first_item).performClick();
        // Robolectric records a started activity instead of launching it; getNextStartedActivity
        // pops that intent, and Host.start turns it into a live screen.
        Activity details = Host.start(shadowOf(list).getNextStartedActivity());
        details.findViewById(R.id.ms_details_download_button).performClick();
        // Returns the intent without starting it, so a caller can change the AsyncTask executor or
        // read extras before the screen is created.
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void motorsportsExperienceCountsDownToThePlayer() throws Exception {
        Activity preparation = Host.start(preparationIntent());
        // the stand-in's video comes down, then the smartphone choice counts down to the player
        IMsExperience experience = (IMsExperience) preparation.getIntent().getSerializableExtra("key_video_item");
        // The smartphone button is pressed only after the experience counts as downloaded for this
        // screen.
        Host.waitFor(() -> DurationSplitter.isDownloaded(preparation, experience));
        preparation.findViewById(R.id.ms_prep_smartphone_button).performClick();
        Thread.sleep(6000); // the countdown ticks on a timer of its own, once a second from 5
        // After the sleep, the next started activity is polled with peek rather than taken at
        // once, so a slightly late start still passes.
        Host.waitFor(() -> shadowOf(preparation).peekNextStartedActivity() != null);
        Intent player = shadowOf(preparation).getNextStartedActivity();
        assertEquals(MotorsportsActivity.class.getName(), player.getComponent().getClassName());
        // the 360 player stand-in reports an error, which the player screen shows
        Activity motorsports = Host.start(player);
        // Passes once the player screen has added a fragment tagged MsDialogFragment; nothing
        // about its content is asserted.
        Host.waitFor(() -> motorsports.getFragmentManager().findFragmentByTag("MsDialogFragment") != null);
    }

    @Test
    public void motorsportsDownloadShowsItsProgressOnceTheNetworkIsBack() throws Exception {
        Jobs.home(); // home has the app follow the network
        Intent intent = preparationIntent();
        // the download is held, as a long one goes on, while the network drops and comes back
        List<Runnable> held = new ArrayList<>();
        // Robolectric's paused AsyncTask shadow hands queued tasks to this executor, so collecting
        // them in held keeps the download from running while the network state flips.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Activity preparation = Host.start(intent);
        // The default executor is restored right after the start, so only tasks queued while the
        // screen starts are held.
        ShadowPausedAsyncTask.overrideExecutor(null);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // There are two rounds: first a null active network, then the original one. Each round
        // broadcasts CONNECTIVITY_ACTION and idles, so receivers react before the next state.
        for (NetworkInfo now : new NetworkInfo[] {null, network}) {
            shadowOf(connectivity).setActiveNetworkInfo(now);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Host.idle();
        }
        // The held tasks run only now, after the network is back.
        held.forEach(Runnable::run);
        IMsExperience experience = (IMsExperience) intent.getSerializableExtra("key_video_item");
        Host.waitFor(() -> DurationSplitter.isDownloaded(preparation, experience));
        // A finished download must leave the progress bar at 100, even though it started around
        // the outage.
        assertEquals(100, ((ProgressBar) preparation.findViewById(R.id.ms_prep_progress_bar)).getProgress());
    }

    @Test
    public void feedbackReportReachesTheServer() throws Exception {
        // the SDK's start, then its own entry to the feedback screen
        DaggerInjector.init(app, new Configuration());
        FeedbackActivity.start(app);
        Activity report = Host.start(shadowOf(app).getNextStartedActivity());
        shadowOf(report).clickMenuItem(R.id.applause_report_send);
        // Sending with an empty message must raise the no-message toast.
        assertEquals(app.getString(R.string.applause_feedback_toast_no_message), ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.applause_feedback_message)).setText("地图太慢");
        ((RatingBar) report.findViewById(R.id.applause_feedback_rating)).setRating(4);
        shadowOf(report).clickMenuItem(R.id.applause_report_send);
        // After a message and a rating of 4, sending finishes the screen. The upload is not
        // awaited here, so the server is polled below.
        assertTrue(report.isFinishing());
        String stored = "";
        // The loop makes up to 100 tries 100 ms apart, about ten seconds in all. stored starts
        // empty, so the first pass always fetches.
        for (int i = 0; i < 100 && !stored.contains("地图太慢"); i++) {
            Thread.sleep(100);
            try (InputStream in = new URL(System.getProperty("zalmevo.server") + "/device/messages").openStream()) {
                stored = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        // The rating must appear as the JSON number 4. stored doubles as the failure message, so
        // the server's reply shows when the assertion fails.
        assertTrue(stored, stored.contains("地图太慢") && stored.contains("\"rating\":4"));
    }
}
