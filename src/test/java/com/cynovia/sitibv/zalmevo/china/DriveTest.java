package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.login.LoginTypeBusiness;
import com.cynovia.common.business.robbins.AccountBusiness;
import com.cynovia.common.database.dao.robbins.RobbinsAccountDao;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.ui.sociallogin.SSOLoginNativeActivity;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEventType;
import com.telnono.motoristphoenix.ui.shelldrive.dialog.EventTipDialog;
import com.telnono.motoristphoenix.ui.shelldrive.home.ShelldriveActivity;
import com.telnono.motoristphoenix.ui.shelldrive.recordroute.ShelldriveNewRouteActivity;
import com.telnono.motoristphoenix.ui.shelldrive.recordroute.service.ShelldriveRecordRouteService;
import com.telnono.motoristphoenix.ui.shelldrive.routedetails.ShelldriveRouteDetailsActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tips.DriveTipDetailsActivity;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageLoginActivity;
import com.telnono.motoristphoenix.ui.usertype.ZalmevoUserTypeActivity;

import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.sun.net.httpserver.HttpServer;
import com.cynovia.common.ui.settings.SettingsFaqActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveB2BGroupSelectionActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveHSSEMessageActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveTutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.business.GlobalConfigBusiness;
import app.network.RequestQueueHolder;
import app.robbins.RobbinsAnonymousUserManager;
import app.session.AppSession;

/**
 * J17 ShellDrive: safety message, walkthrough and MiGarage sign-in to the drive home, recording a drive, its route details,
 * journeys and leaderboard, challenges; J30 analytics recording the screens shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
    }

    @After
    public void tearDown() {
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void newDriverReachesDriveHomeAndARecordedDriveIsListedRankedAndReachesTheServer() throws Exception {
        // a user who has agreed to the terms on the way home (the start stores the market's config, with its sign-in
        // options), with location permitted: safety message, walkthrough, MiGarage sign-in, driver type, drive home
        Jobs.home();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity hsse = Host.start(new Intent(app, ShelldriveHSSEMessageActivity.class));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> hsse.isFinishing());
        // the walkthrough's pages of the market's config, one Continue each
        Activity tutorial = started(hsse, ShelldriveTutorialActivity.class);
        View pages = tutorial.getWindow().getDecorView();
        Host.waitFor(() -> Host.find(pages, "记录每次驾驶") != null);
        tutorial.findViewById(R.id.tutorial_one_button).performClick();
        Host.waitFor(() -> Host.find(pages, "节油驾驶得分") != null);
        tutorial.findViewById(R.id.tutorial_one_button).performClick();
        // then the MiGarage sign-in it asks for
        Activity login = started(tutorial, ZalmevoMiGarageLoginActivity.class);
        View option = Host.find(login.getWindow().getDecorView(), "账号登录");
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
        Intent asked = shadowOf(login).peekNextStartedActivity();
        Activity form = started(login, SSOLoginNativeActivity.class);
        ((FormInputView) form.findViewById(R.id.username)).getEditText().setText("li.na@example.cn");
        ((FormInputView) form.findViewById(R.id.password)).getEditText().setText("Garage2024");
        form.findViewById(R.id.continue_btn).performClick();
        Host.waitFor(form::isFinishing);
        // back on the sign-in screen, which stayed stopped under the form, with the form's result
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(login);
        android.callActivityOnStop(login);
        android.callActivityOnPause(form);
        android.callActivityOnRestart(login);
        android.callActivityOnStart(login);
        shadowOf(login).receiveResult(asked, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        android.callActivityOnResume(login);
        // the driver type completes the profile, then the drive home opens
        Activity type = started(login, ZalmevoUserTypeActivity.class);
        ListView types = type.findViewById(R.id.userprofiling_listview);
        Host.waitFor(() -> Host.find(types, "私家车主") != null);
        clickRow(Host.find(types, "私家车主"));
        type.findViewById(R.id.userprofiling_continue_btn).performClick();
        Activity drive = started(type, ShelldriveActivity.class);
        // a full press that the screen takes back (a swipe's cancel) starts no drive
        View startButton = drive.findViewById(R.id.start_drive_button);
        startButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Host.idle();
        startButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        Host.idle();
        assertEquals(null, shadowOf(drive).peekNextStartedActivity());
        hold(startButton);
        Host.waitFor(() -> shadowOf(drive).peekNextStartedActivity() != null);
        Activity recording = Host.start(shadowOf(drive).getNextStartedActivity());
        assertEquals(ShelldriveNewRouteActivity.class, recording.getClass());
        // the screen started the recording service, as Android would run it
        ShelldriveRecordRouteService service = Robolectric.buildService(ShelldriveRecordRouteService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // five fixes 250 m apart along a meridian, ten seconds apart at 25 m/s
        Field supplier = ShelldriveRecordRouteService.class.getDeclaredField("locationListener");
        supplier.setAccessible(true);
        AMapLocationListener gps = (AMapLocationListener) supplier.get(service);
        long start = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9 + i * 0.00225);
            fix.setLongitude(116.4);
            fix.setAccuracy(5);
            fix.setSpeed(25);
            fix.setTime(start + i * 10000);
            gps.onLocationChanged(new AMapLocation(fix));
        }
        Host.idle();
        String shown = ((TextView) recording.findViewById(R.id.distance_text)).getText().toString();
        Matcher km = Pattern.compile("^\\d+[.,]\\d+").matcher(shown);
        assertTrue(shown, km.find());
        assertEquals(1.0, Double.parseDouble(km.group().replace(',', '.')), 0.02);
        // by finger: the day view's theme button turns to night, pause shows the paused panel and resume hides it
        ImageView theme = recording.findViewById(R.id.change_theme_button);
        Host.finger(theme);
        assertEquals(R.drawable.drive_active_analysis_light_icon, shadowOf(theme.getDrawable()).getCreatedFromResId());
        Host.finger(recording.findViewById(R.id.pause_drive_button));
        assertEquals(View.VISIBLE, recording.findViewById(R.id.paused_container).getVisibility());
        Host.finger(recording.findViewById(R.id.resume_text));
        Host.waitFor(() -> recording.findViewById(R.id.paused_container).getVisibility() == View.GONE);
        hold(recording.findViewById(R.id.end_drive_button));
        Host.waitFor(recording::isFinishing);
        // the journey's details open on its map
        Activity details = Host.start(shadowOf(recording).getNextStartedActivity());
        assertEquals(ShelldriveRouteDetailsActivity.class, details.getClass());
        assertTrue(details.findViewById(R.id.travel_details_map) instanceof MapView);
        // the stand-in analysed the journey it got
        JsonArray journeys = JsonParser.parseString(get("journeys")).getAsJsonObject().getAsJsonArray("Journeys");
        assertEquals(1, journeys.size());
        int metres = journeys.get(0).getAsJsonObject().get("Distance").getAsInt();
        assertEquals(1000, metres, 20);
        // the routes list shows it, synchronised
        Activity again = Host.start(new Intent(app, ShelldriveActivity.class));
        again.findViewById(R.id.performance_tab).performClick();
        ListView routes = again.findViewById(R.id.route_list);
        Host.waitFor(() -> routes.getCount() > routes.getHeaderViewsCount() + routes.getFooterViewsCount());
        routes.setSelection(routes.getHeaderViewsCount());
        Host.waitFor(() -> again.findViewById(R.id.route_row_info) != null);
        String row = ((TextView) again.findViewById(R.id.route_row_info)).getText().toString();
        assertTrue(row, row.contains(DistanceFormatter.format(metres / 1000f)));
        // a stored journey opens its details, with its distance under the map
        List<String> done = new CopyOnWriteArrayList<>();
        RequestQueueHolder.getRequestQueue().addRequestFinishedListener(r -> done.add(r.getUrl()));
        clickRow(again.findViewById(R.id.route_row_info));
        Activity stored = Host.start(shadowOf(again).getNextStartedActivity());
        Host.waitFor(() -> ((TextView) stored.findViewById(R.id.replay_distance_text)).getText().toString()
                .startsWith(DistanceFormatter.format(metres / 1000f)));
        // ranked first of the four drivers by the efficiency of their stored journeys
        again.findViewById(R.id.ranking_tab).performClick();
        again.findViewById(R.id.leaderboards_tab).performClick();
        Host.waitFor(() -> Host.find(again.getWindow().getDecorView(), "#1") != null);
        // beside the rank its change since last viewed, and no journey's details toasted an error
        String board = Host.texts(again.getWindow().getDecorView());
        assertTrue(board, board.contains("4 名车手") && !board.contains("无网络连接"));
        assertFalse(ShadowToast.showedToast(T.generalAlerts.textAlertUnknownError));
        // the journey opened from the list keeps 删除行程 once the server's copy has come, and it deletes the journey
        Host.waitFor(() -> done.stream().anyMatch(url -> url.contains("/journeys/")));
        Host.idle();
        assertTrue(stored.findViewById(R.id.delete_button).isShown());
        stored.findViewById(R.id.delete_button).performClick();
        Host.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(stored::isFinishing);
        assertEquals(0, JsonParser.parseString(get("journeys")).getAsJsonObject().getAsJsonArray("Journeys").size());
        android.callActivityOnPause(again);
        android.callActivityOnResume(again);
        Host.waitFor(() -> routes.getCount() == routes.getHeaderViewsCount() + routes.getFooterViewsCount());
    }

    @Test
    public void challengeCanBeJoinedAndLeft() throws Exception {
        Activity drive = Host.start(new Intent(app, ShelldriveActivity.class));
        drive.findViewById(R.id.ranking_tab).performClick();
        drive.findViewById(R.id.challenges_tab).performClick();
        Host.waitFor(() -> Host.find(drive.getWindow().getDecorView(), "城市节油挑战") != null);
        clickRow(Host.find(drive.getWindow().getDecorView(), "城市节油挑战"));
        Activity details = Host.start(shadowOf(drive).getNextStartedActivity());
        // the page shown is the chosen challenge's (the pager keeps its neighbour, also open to join, beside it)
        ViewPager pages = details.findViewById(R.id.challenges_specifications_viewpager);
        Host.waitFor(() -> shownPage(pages) != null && Host.find(shownPage(pages), T.driveChallenge.joinButton) != null);
        Host.find(shownPage(pages), T.driveChallenge.joinButton).performClick();
        Host.waitFor(() -> Host.find(shownPage(pages), T.driveChallenge.joinButton) == null);
        assertTrue(challenge(302).get("UserJoined").getAsBoolean());
        assertEquals(2, challenge(302).get("ChallengersCount").getAsInt());
        // leaving goes from the joined challenge's information screen and its confirmation
        View info = details.findViewById(R.id.secondaryButton);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        Activity information = Host.start(shadowOf(details).getNextStartedActivity());
        View leave = information.findViewById(R.id.leave_challenge_button);
        assertEquals(View.VISIBLE, leave.getVisibility());
        leave.performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.leave_challenge_button).performClick();
        Host.waitFor(() -> !challenge(302).get("UserJoined").getAsBoolean());
    }

    private static View shownPage(ViewPager pages) {
        if (pages.getAdapter() == null) return null; // the challenge's details still loading
        return ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
    }

    @Test
    public void tipOfTheMarketsConfigOpensItsDetails() throws Exception {
        // the config as fetched, held in memory only (not yet stored)
        Activity drive = Host.start(new Intent(app, ShelldriveActivity.class));
        drive.findViewById(R.id.video_tips_tab).performClick();
        Host.waitFor(() -> Host.find(drive.getWindow().getDecorView(), "提前减速") != null);
        clickRow(Host.find(drive.getWindow().getDecorView(), "提前减速"));
        Activity details = Host.start(shadowOf(drive).getNextStartedActivity());
        assertEquals(DriveTipDetailsActivity.class, details.getClass());
        assertTrue(Host.texts(details.getWindow().getDecorView()).contains("提前松油门"));
    }

    @Test
    public void eventTipStaysOpenWhenTheScreenTurns() throws Exception {
        // the tooltip of an abrupt braking, as the journey map opens it, with a tip for it from the market's config
        ActivityController<ShelldriveActivity> screen =
                Robolectric.buildActivity(ShelldriveActivity.class, new Intent(app, ShelldriveActivity.class)).setup();
        Host.idle();
        ShelldriveEvent braking = new ShelldriveEvent();
        braking.setType(ShelldriveEventType.hbls);
        EventTipDialog tooltip = new EventTipDialog();
        tooltip.setEventAndTip(braking, DistanceFormatter.getTipsForEvent(braking).get(0));
        tooltip.show(screen.get().getFragmentManager(), "dialog");
        Host.idle();
        // the device turns: Android keeps the screen's state, closes it and makes it and its dialog again from that state
        Bundle state = new Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        Robolectric.buildActivity(ShelldriveActivity.class, new Intent(app, ShelldriveActivity.class)).setup(state);
        Host.idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(T.driveJourneyAnalysis.abruptBreakingText, shadowOf(shown).getTitle());
        assertTrue(Host.texts(shown.getWindow().getDecorView()).contains("提前减速"));
    }

    @Test
    public void businessGroupChosenIsKeptWithTheStoredAccount() throws Exception {
        // the market's config stored as the start stores it, with its sign-in option, with which the user signs in
        GlobalConfigBusiness.saveConfig(AppSession.getGlobalConfig());
        Host.waitFor(() -> !LoginTypeBusiness.getLoginTypes().isEmpty());
        Activity login = Host.start(new Intent(app, ZalmevoMiGarageLoginActivity.class));
        View option = Host.find(login.getWindow().getDecorView(), "账号登录");
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
        Activity form = started(login, SSOLoginNativeActivity.class);
        ((FormInputView) form.findViewById(R.id.username)).getEditText().setText("li.na@example.cn");
        ((FormInputView) form.findViewById(R.id.password)).getEditText().setText("Garage2024");
        form.findViewById(R.id.continue_btn).performClick();
        Host.waitFor(form::isFinishing);
        // the account loaded as the personal details load it
        AccountBusiness.getAccount(new WebServiceCallback<Object>() {
        });
        Host.waitFor(() -> AppSettings.getAccount() != null);
        // the company picked on the B2B screen, as the personal details open it
        Activity b2b = Host.start(new Intent(app, ShelldriveB2BGroupSelectionActivity.class).putExtra("from_settings", true));
        clickRow(Host.find(b2b.getWindow().getDecorView(), "顺达物流"));
        b2b.findViewById(R.id.continue_button).performClick();
        Host.waitFor(b2b::isFinishing);
        // is in the account the app reads from the device when it starts again
        assertEquals("b2b-fleet-1", new RobbinsAccountDao().selectFirst().getUserBusinessGroup().getBusinessGroup());
    }

    /** Presses and holds the button until its ring is full, as a user does. */
    private static void hold(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Host.idle();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle();
    }

    /** The screen the activity started, of the given class. */
    private static Activity started(Activity from, Class<? extends Activity> expected) throws Exception {
        Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** Taps the list row that holds the view, as a user taps the row. */
    private static void clickRow(View view) {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }

    private static JsonObject challenge(long id) {
        try {
            return JsonParser.parseString(get("challenges/" + id)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the stand-in's Drive service holds for this app's user. */
    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zalmevo.server") + "/drive/v1/" + path).openConnection();
        c.setRequestProperty("UserId", RobbinsAnonymousUserManager.getAnonymousUserId());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void shownScreenIsCountedByAnalytics() throws Exception {
        int before = GoogleAnalyticsHelper.getScreens();
        Host.start(new Intent(app, SettingsFaqActivity.class));
        assertEquals(before + 1, GoogleAnalyticsHelper.getScreens());
    }
}
