package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.badges.BadgesActivity;
import com.telnono.motoristphoenix.ui.crm.CrmOfferDetailsActivity;
import com.telnono.motoristphoenix.ui.crm.CrmOffersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23 CRM offers: fetched from the loyalty backend, listed, one opened in its detail screen. J24 badges: the chosen view is remembered. */
@RunWith(RobolectricTestRunner.class)
public class CrmBadgesTest {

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
    public void fetchedOfferOpensItsDetails() throws Exception {
        Activity offers = Host.start(new Intent(app, CrmOffersActivity.class));
        Host.waitFor(() -> Host.find(offers.getWindow().getDecorView(), "加油满200元送洗车") != null);
        ((View) Host.find(offers.getWindow().getDecorView(), "加油满200元送洗车").getParent()).performClick();
        Intent next = shadowOf(offers).getNextStartedActivity();
        assertEquals(CrmOfferDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("加油满200元送洗车", next.getStringExtra("offer_title_key"));
        assertEquals("本月在指定油站加油满200元，即可获赠洗车一次。", next.getStringExtra("offer_content_key"));
    }

    @Test
    public void chosenBadgesViewIsRemembered() throws Exception {
        Activity badges = Host.start(new Intent(app, BadgesActivity.class));
        badges.findViewById(R.id.badges_list_button_container).performClick();
        Host.idle();
        assertEquals(1, app.getSharedPreferences("badgesSharedPrefs", Context.MODE_PRIVATE).getInt("lastBadgesViewTypeId", -1));
    }
}
