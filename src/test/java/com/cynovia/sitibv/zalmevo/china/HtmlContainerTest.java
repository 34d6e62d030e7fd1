/*
 * Drives a new user from the launcher to home with Jobs.home and taps the home box labelled 加油攻略.
 * It then starts the screen that the tap requested and checks the URL its web view loaded and the
 * HTML fetched from that URL.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.generichtmlcontainer.GenericHtmlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J11: home shows the market's HTML boxes A and B; tapping box A opens its screen, which loads the box's page from the server. */
@RunWith(RobolectricTestRunner.class)
public class HtmlContainerTest {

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
    public void boxOnHomeOpensItsPage() throws Exception {
        Activity home = Jobs.home();
        View root = home.getWindow().getDecorView();
        // Both boxes must show before the tap, so the home content has arrived.
        Host.waitFor(() -> Host.find(root, "加油攻略") != null && Host.find(root, "车主服务") != null);
        Host.tap(Host.find(root, "加油攻略"));
        Host.idle();
        // The tap only records an intent; getNextStartedActivity takes it off the list so the
        // screen can be started below.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GenericHtmlActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Host.start(next);
        assertNotNull(Host.find(screen.getWindow().getDecorView(), "加油攻略"));
        String page = shadowOf((WebView) screen.findViewById(R.id.generic_web_view)).getLastLoadedUrl();
        assertEquals(System.getProperty("zalmevo.server") + "/wechat/doc/BoxA.html", page);
        // Fetched directly to prove the address answers with the box's text, not only that the web
        // view was pointed at it.
        String html = new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("加油攻略"));
    }
}
