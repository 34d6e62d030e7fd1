package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.sitibv.zalmevo.china.wxapi.WXApiManager;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.settings.SettingsActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.listener.DetailsStationFragment;

/** J28: the app (settings' share row) and a station (its details) are shared to a chosen app with the app's URL. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The market config's app_sharing / google_play_url (stubs/server/data/configs.json). */
    private static final String APP_URL = "https://play.google.com/store/apps/details?id=com.cynovia.sitibv.zalmevo.china";

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    @Test
    public void settingsShareTheAppAndStationDetailsTheStation() throws Exception {
        Activity home = Jobs.home();
        installNotesApp(home);
        Activity settings = Host.start(Jobs.menuRow(home, "设置"));
        settings.findViewById(R.id.settings_share_app_label).performClick();
        Intent sent = pickNotes(settings);
        String text = sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(text, text.contains(APP_URL));
        assertEquals("推荐一个加油应用", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        // back on home, the station locator's details share the selected station
        settings.finish();
        Jobs.menuRow(home, "油站查询");
        Host.allow(home, shadowOf(home).getLastRequestedPermission());
        RalveTorActivity map = (RalveTorActivity) Host.start(shadowOf(home).getNextStartedActivity());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9242);
        here.setLongitude(116.4341);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        Field supplier = ShellMapActivity.class.getDeclaredField("continuousLocationSupplier");
        supplier.setAccessible(true);
        ((AMapLocationListener) supplier.get(map)).onLocationChanged(new AMapLocation(here));
        Host.waitFor(() -> map.getStationController().getSelectedStation() != null);
        // the details fetch the station locator's picture in the background; the user shares once it is in
        Field picture = DetailsStationFragment.class.getDeclaredField("brandImage");
        picture.setAccessible(true);
        Host.waitFor(() -> map.getFragmentManager().getFragments().stream().anyMatch(f -> {
            try {
                return f instanceof DetailsStationFragment && picture.get(f) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        map.findViewById(R.id.stationDetailsView).findViewById(R.id.shareButton).performClick();
        sent = pickNotes(map);
        text = sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("示例加油站 朝阳门") && text.contains(APP_URL));
        // with the station locator's picture from the stand-in attached
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aWeChatShareGoesThroughTheApiOfTheAppIdTheAppSet() throws Exception {
        Application app = Jobs.session();
        try {
            // the app id a WeChat payment registers (WeChatPayAdapter.pay)
            IWXAPI api = WXApiManager.getInstance().initWithAppId("wx5f8c6b2e1d9a7c30").getWxApi();
            Activity settings = Host.start(new Intent(app, SettingsActivity.class));
            installApp(settings, "com.tencent.mm", "微信");
            settings.findViewById(R.id.settings_share_app_label).performClick();
            pick("微信");
            Host.waitFor(() -> Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送给朋友") != null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            assertSame("the share goes through the API of the app id set", api, WXApiManager.getInstance().getWxApi());
        } finally {
            Jobs.end();
        }
    }

    /** A notes app that takes plain-text shares is installed on the device. */
    private static void installNotesApp(Activity activity) {
        installApp(activity, "com.example.notes", "笔记");
    }

    /** An app of that package and label that takes plain-text shares is installed on the device. */
    private static void installApp(Activity activity, String packageName, String label) {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = packageName;
        target.activityInfo.name = packageName + ".Share";
        target.activityInfo.nonLocalizedLabel = label;
        target.activityInfo.applicationInfo = new ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = packageName;
        target.activityInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    }

    /** Picks the app of that label in the share chooser. */
    private static void pick(String label) throws Exception {
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        Host.tap(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    /** Picks the notes app in the share chooser and returns the intent sent to it. */
    private static Intent pickNotes(Activity activity) throws Exception {
        pick("笔记");
        // a share with a picture starts once the picture is stored
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.notes.Share", sent.getComponent().getClassName());
        return sent;
    }
}
