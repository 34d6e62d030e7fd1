package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;
import com.sun.net.httpserver.HttpServer;
import com.cynovia.common.ui.settings.SettingsFaqActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveHSSEMessageActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveTutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17 ShellDrive safety message, J30 analytics recording the screens shown. */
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
    public void safetyMessageLeadsToDriveTutorial() throws Exception {
        Activity hsse = Host.start(new Intent(app, ShelldriveHSSEMessageActivity.class));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> hsse.isFinishing());
        assertEquals(ShelldriveTutorialActivity.class.getName(), shadowOf(hsse).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shownScreenIsCountedByAnalytics() throws Exception {
        int before = GoogleAnalyticsHelper.getScreens();
        Host.start(new Intent(app, SettingsFaqActivity.class));
        assertEquals(before + 1, GoogleAnalyticsHelper.getScreens());
    }
}
