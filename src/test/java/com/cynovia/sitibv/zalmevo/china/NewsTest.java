package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.locator.NewsLoader;
import callback.AnonymousUserCallback;

/** J05: the market's news come from the server into the list; a tapped article opens in the details screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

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
    public void newsAreListedAndOpen() throws Exception {
        // The home's news card refreshes the stored news from the server; the screen lists the stored ones.
        final AtomicReference<List<ZalmevoNews>> fetched = new AtomicReference<>();
        NewsLoader.refreshNews(new AnonymousUserCallback<List<ZalmevoNews>>() {
            @Override
            public void onServerSuccess(List<ZalmevoNews> news) {
                fetched.set(news);
            }

            @Override
            public void onDatabaseSuccess(List<ZalmevoNews> news) {
            }
        });
        Host.waitFor(() -> fetched.get() != null);
        Activity list = Host.start(new Intent(app, ZalmevoNewsAndPromotionsActivity.class));
        Host.waitFor(() -> Host.find(list.getWindow().getDecorView(), "新站开业") != null);
        ((View) Host.find(list.getWindow().getDecorView(), "新站开业").getParent()).performClick(); // the row takes the tap
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ZalmevoNewsAndPromotionsDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Host.start(next);
        assertNotNull(Host.find(details.getWindow().getDecorView(), "新站开业"));
    }
}
