/*
 * Checks that the news row in home's side menu opens the news list, that the list fills from the
 * local server, and that opening an article reports it to the server's UserPromotions resource.
 * Each test gets a fresh HTTP server from setUp, and tearDown stops it.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J05: home's side-menu row lists the market's news from the server; a tapped article opens and is reported read to the server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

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
    public void newsAreListedAndAnOpenedOneIsReportedRead() throws Exception {
        Activity home = Jobs.home();
        // menuRow yields the intent the tapped row starts, not a started screen.
        Intent next = Jobs.menuRow(home, "资讯与产品");
        assertEquals(ZalmevoNewsAndPromotionsActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Host.start(next);
        View root = list.getWindow().getDecorView();
        Host.waitFor(() -> Host.find(root, "新站开业") != null);
        ((View) Host.find(root, "新站开业").getParent()).performClick(); // the row takes the tap
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(ZalmevoNewsAndPromotionsDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Host.start(next);
        assertNotNull(Host.find(details.getWindow().getDecorView(), "新站开业"));

        // the read article reached the Robbins UserPromotions resource, sent for the app's anonymous user
        String url = System.getProperty("zalmevo.server") + "/ralrono/v2/robbins/UserPromotions";
        String[] stored = {""};
        // Polls the resource until promotion N1 is listed. The one-element array lets the lambda
        // keep the last body for the assertion below.
        Host.waitFor(() -> (stored[0] = get(url)).contains("\"PromotionId\":\"N1\""));
        // matches needs the whole body to fit the pattern, and the dot does not cross line breaks,
        // so this holds only for a one-line body with a non-empty GeneralUserId.
        assertTrue(stored[0], stored[0].matches(".*\"GeneralUserId\":\"[^\"]+\".*"));
    }

    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Errors come back as text instead of being thrown, so waitFor keeps polling while the
            // server is not answering.
            return e.toString();
        }
    }
}
