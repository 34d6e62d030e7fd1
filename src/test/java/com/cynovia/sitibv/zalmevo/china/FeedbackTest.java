/*
 * Walks two feedback flows inside Robolectric against a local HTTP server. The first is station
 * feedback, reached from the home screen through the station map. The second is the app survey,
 * reached from the feedback dashboard. The station test feeds the map a location by hand through a
 * private listener field, then fetches the page the WebView was told to load and checks its
 * contents. The survey tests tap through the steps by visible button text, and pick answers by
 * list position. They then either poll the server for the stored survey or check the toast that
 * blocks an incomplete step.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cynovia.common.T;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.jalrevio.ZalmevoJalreVioActivity;
import com.telnono.motoristphoenix.ui.jalrevio.appfeedback.ZalmevoAppFeedbackActivity;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J06: station feedback from the station's details opens the feedback page about that station; the app survey is filled in step by step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FeedbackTest {

    private HttpServer server;
    /**
     * Only the tests that open a session set this field. The station test starts from Jobs.home()
     * and leaves it null, so tearDown ends a session only when the field is non-null.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        if (app != null) Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void stationFeedbackOpensThePageOfTheStation() throws Exception {
        // from home: the station locator, the location allowed, the closest station's details, Give feedback
        Activity home = Jobs.home();
        // Opening the locator makes home request location permission. The grant is applied to the
        // shadow application and then reported back under the request code home used. After that,
        // the map is expected as home's next started activity.
        Jobs.menuRow(home, "油站查询");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        home.onRequestPermissionsResult(code, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        RalveTorActivity map = (RalveTorActivity) Host.start(shadowOf(home).getNextStartedActivity());
        // A fixed GPS position stamped with the current time is wrapped in an AMapLocation and
        // handed straight to the map's listener.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9242);
        here.setLongitude(116.4341);
        here.setTime(System.currentTimeMillis());
        // The field is declared on ShellMapActivity, so get(map) succeeds only because map is an
        // instance of it. setAccessible is needed because the field is not accessible from this
        // class.
        Field supplier = ShellMapActivity.class.getDeclaredField("continuousLocationSupplier");
        supplier.setAccessible(true);
        ((AMapLocationListener) supplier.get(map)).onLocationChanged(new AMapLocation(here));
        // The details view fills in once the closest station is found, so the test polls until
        // that station's name appears.
        Host.waitFor(() -> Host.find(map.findViewById(R.id.stationDetailsView), "示例加油站 朝阳门") != null);
        map.findViewById(R.id.giveFeedbackButton).performClick();
        // Tapping Give feedback must start the station feedback web screen, and the test starts
        // that same Intent itself below.
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(StationFeedbackWebActivity.class.getName(), next.getComponent().getClassName());

        // the page comes from the stand-in (the zalmevo.server setting) and is about station CN0001
        Activity feedback = Host.start(next);
        String url = shadowOf((WebView) feedback.findViewById(R.id.station_feedback_webview)).getLastLoadedUrl();
        // The URL must be on the local server under /CHN/ and end with the station parameter
        // s=CN0001.
        assertTrue(url, url.startsWith(System.getProperty("zalmevo.server") + "/CHN/") && url.endsWith("&s=CN0001"));
        // The page is fetched here over HTTP, because the shadow WebView only records the URL and
        // does not load it.
        String page = get(url);
        assertTrue(page, page.contains("油站编号 CN0001") && page.contains("示例加油站 朝阳门"));
        // opened from the feedback dashboard, with no station, the page asks for one
        Activity dashboard = Host.start(new Intent(home, ZalmevoJalreVioActivity.class));
        // Opened from the dashboard's station card, no station is chosen, so the page must show
        // the prompt and no station number.
        dashboard.findViewById(R.id.tell_shell_station_card).performClick();
        feedback = Host.start(shadowOf(dashboard).getNextStartedActivity());
        page = get(shadowOf((WebView) feedback.findViewById(R.id.station_feedback_webview)).getLastLoadedUrl());
        assertTrue(page, page.contains("请选择油站") && !page.contains("油站编号"));
    }

    /**
     * Reads the whole response body as UTF-8, which the checks for Chinese text depend on.
     * Try-with-resources closes the stream.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void appSurveyIsSubmitted() throws Exception {
        // Setting app makes tearDown end this session.
        app = Jobs.session();
        Activity dashboard = Host.start(new Intent(app, ZalmevoJalreVioActivity.class));
        Host.find(dashboard.getWindow().getDecorView(), T.jalreVioDashboard.buttonApplicationFeedback).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ZalmevoAppFeedbackActivity.class.getName(), next.getComponent().getClassName());

        Activity survey = Host.start(next);
        // The steps are passed by button text: yes, continue, answer two questions, continue, type
        // a message, then continue twice more.
        click(survey, T.jalreVioApplicationFeedback.checkYes);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        ExpandableListView questions = survey.findViewById(R.id.feedback_check_list_view);
        // Question 0 gets answer index 0 and question 1 gets answer index 1. The expected body
        // below records these as scores 5 and 4 under QuestionId 2 and 3.
        answer(questions, 0, 0);
        answer(questions, 1, 1);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        ((EditText) survey.findViewById(R.id.feedback_message_edit_view)).setText("加油很方便");
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);

        // The answers (the first and the second of five, scored 5 and 4) are captured to the server.
        String expected = "{\"UserSurveys\":[{\"Answer\":5,\"QuestionId\":2},{\"Answer\":4,\"QuestionId\":3}]}";
        // Polls up to 100 times, 50 ms apart (about 5 seconds). Each round idles the main looper
        // so pending app work can run, and polling stops once the server's Survey record contains
        // the expected body.
        String stored = "";
        for (int i = 0; i < 100 && !stored.contains(expected); i++) {
            Thread.sleep(50);
            Host.idle();
            stored = get(System.getProperty("zalmevo.server") + "/ralrono/v2/robbins/Survey");
        }
        // On failure, the message shows the last body read from the server.
        assertTrue(stored, stored.contains(expected));
    }

    @Test
    public void unansweredQuestionsKeepTheStep() throws Exception {
        app = Jobs.session();
        Activity survey = Host.start(new Intent(app, ZalmevoAppFeedbackActivity.class));
        // Two continues with nothing chosen must raise the missing-answers toast. The question
        // list must stay on screen, showing that the step was not passed.
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        assertEquals(T.generalAlerts.alertMissingAnswers, ShadowToast.getTextOfLatestToast());
        assertNotNull(survey.findViewById(R.id.feedback_check_list_view));
    }

    private static void click(Activity activity, String text) {
        Host.find(activity.getWindow().getDecorView(), text).performClick();
        // Idling after each tap lets the step change settle before the next lookup by text.
        Host.idle();
    }

    /** Taps the answer's row, as the list hands a tap on to the question fragment. */
    private static void answer(ExpandableListView list, int question, int answer) {
        // The packed child position is turned into a flat list position, then into a child view
        // index by subtracting the first visible position. For example, flat position 4 with first
        // visible position 0 taps child view 4. The answer's row must be laid out on screen for
        // getChildAt to return it.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(question, answer));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }
}
