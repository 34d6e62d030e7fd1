/*
 * Covers two ways the app is entered from outside: a push notification broadcast and a geofence
 * dwell handed to the transitions intent service. setUp starts the server, each test sets app
 * itself, and tearDown ends the session and stops the server. The push test follows the posted
 * notification's content intent to the splash screen and reads its deep link. The dwell test fires
 * the same dwell three times: with settings in front, with the notification screen already shown,
 * and with the current activity paused.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.google.android.gms.location.Geofence;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.service.geofence.GeofenceTransitionsIntentService;
import com.telnono.motoristphoenix.ui.home.GeofenceNotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** J26 push and J27 geofence: started from outside the app, by a broadcast or a location event. */
@RunWith(RobolectricTestRunner.class)
public class OutsideStartTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void openedPushRelaunchesSplashWithItsDeepLink() throws Exception {
        app = Jobs.session();
        // The broadcast carries the app's package as its category, a JSON payload with the message
        // and deep link, and a message id.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"message\":\"附近有新油站\",\"deepLinkType\":\"RalveTor\",\"deepLinkParameter\":\"S1\"}")
                .putExtra("cn.jpush.android.MSG_ID", "4711"));
        Host.idle();
        // The notification is looked up under 4711, the same value sent as MSG_ID.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(4711);
        assertEquals("附近有新油站", shadowOf(shown).getContentText());
        // Firing the content intent must start the splash screen, with the deep link carried as
        // the parcelable DeepLinking extra.
        shown.contentIntent.send();
        Host.idle();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseActivity.getSplashScreenClass().getName(), splash.getComponent().getClassName());
        DeepLinking link = splash.getParcelableExtra("DeepLinking");
        assertEquals(DeepLinkType.RalveTor, link.getType());
        assertEquals("S1", link.getParameter());
    }

    /** A dwell at the station the app put a fence around, as the location service hands it to the app. */
    private void dwell() {
        // The built Geofence is written to a Parcel and marshalled to bytes, the form the
        // geofence_list extra carries. Its request id joins a station id and a name with a pipe,
        // and that name reappears in the dialog and notification texts below.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId("S1|示例加油站").setCircularRegion(39.06, 117.3, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setLoiteringDelay(60000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL).build()).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        // handleIntent runs the service's work on the test thread, so its effects can be checked
        // right after.
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, new Intent(app, GeofenceTransitionsIntentService.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)).create().handleIntent();
    }

    @Test
    public void dwellOpensTheScreenInForegroundAndNotifiesInBackground() throws Exception {
        Activity home = Jobs.home();
        app = home.getApplication();
        Activity settings = Host.start(Jobs.menuRow(home, "设置"));
        // push notifications on
        settings.findViewById(R.id.settings_zalmevo_notifications_shell_label_on).performClick();
        // Idling lets the notification setting take effect before the first dwell.
        Host.idle();

        // in the app: one dwell opens the notification screen once
        dwell();
        // With the settings screen in front, the first dwell starts GeofenceNotificationActivity
        // from it.
        Activity shown = Host.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(GeofenceNotificationActivity.class, shown.getClass());
        // A second dwell while that screen is shown must start nothing from either screen.
        dwell();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertNull(shadowOf(shown).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已到达示例加油站，打开应用查看油价和优惠", shadowOf(dialog).getMessage().toString());
        // The positive button must close the notification screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(shown.isFinishing());

        // the app in the background: the dwell posts a notification
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(BaseActivity.getCurrentActivity());
        dwell();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // The post is not assumed to be immediate, so the notification is waited for before its
        // title and text are read.
        Host.waitFor(() -> shadowOf(notifications).getNotification(1010) != null);
        Notification posted = shadowOf(notifications).getNotification(1010);
        assertEquals("您在油站附近", shadowOf(posted).getContentTitle());
        assertEquals("您已到达示例加油站，可以用手机支付加油", shadowOf(posted).getContentText());
    }
}
