package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.cynovia.common.model.global.HtmlContainer;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.generichtmlcontainer.GenericHtmlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session2.AppSession;

/** J11: the HTML box of the market's config opens in its own screen, which loads the box's URL. */
@RunWith(RobolectricTestRunner.class)
public class HtmlContainerTest {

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
    public void configuredBoxLoadsItsUrl() throws Exception {
        HtmlContainer box = AppSession.getLocalConfig().getHtmlContainerA();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GenericHtmlActivity.start(home, box.getTitle(), box.getUrl());
        Activity screen = Host.start(shadowOf(home).getNextStartedActivity());
        assertNotNull(Host.find(screen.getWindow().getDecorView(), "加油攻略"));
        WebView web = screen.findViewById(R.id.generic_web_view);
        assertEquals(box.getUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
