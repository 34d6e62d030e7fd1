package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.ui.settings.SettingsAboutActivity;
import com.cynovia.common.ui.settings.SettingsFaqActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the settings screen lists its entries; About and Help open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
    public void aboutAndHelpOpenTheirScreens() throws Exception {
        Activity settings = Host.start(new Intent(app, SettingsActivity.class));
        View root = settings.getWindow().getDecorView();
        Host.find(root, T.settings.linkAbout).performClick();
        assertEquals(SettingsAboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        Host.find(root, T.settings.linkHelp).performClick();
        assertEquals(SettingsFaqActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
