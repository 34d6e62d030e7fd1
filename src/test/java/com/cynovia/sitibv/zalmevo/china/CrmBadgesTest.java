package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.badges.BadgesActivity;
import com.telnono.motoristphoenix.ui.crm.CrmOfferDetailsActivity;
import com.telnono.motoristphoenix.ui.crm.CrmOffersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23 CRM offers: fetched from the loyalty backend, listed, one opened in its detail screen. J24 badges: the chosen view is remembered. */
@RunWith(RobolectricTestRunner.class)
public class CrmBadgesTest {

    private HttpServer server;
    /**
     * Set at the start of each test from Jobs.session and used for starting screens and reading
     * the badges preferences.
     */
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
    public void fetchedOfferOpensItsDetails() throws Exception {
        app = Jobs.session();
        Activity offers = Host.start(new Intent(app, CrmOffersActivity.class));
        Host.waitFor(() -> Host.find(offers.getWindow().getDecorView(), "加油满200元送洗车") != null);
        ((View) Host.find(offers.getWindow().getDecorView(), "加油满200元送洗车").getParent()).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so it is read only once.
        Intent next = shadowOf(offers).getNextStartedActivity();
        assertEquals(CrmOfferDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("加油满200元送洗车", next.getStringExtra("offer_title_key"));
        assertEquals("本月在指定油站加油满200元，即可获赠洗车一次。", next.getStringExtra("offer_content_key"));
    }

    @Test
    public void readOfferStaysReadAfterReopening() throws Exception {
        app = Jobs.session();
        Activity offers = Host.start(new Intent(app, CrmOffersActivity.class));
        Host.waitFor(() -> Host.find(offers.getWindow().getDecorView(), "会员积分双倍") != null);
        ((View) Host.find(offers.getWindow().getDecorView(), "会员积分双倍").getParent()).performClick();
        Host.idle();
        // The first list is finished before the second opens, so the read state can only come from
        // what the tap stored.
        offers.finish();
        // opened again: the offers come from the database with their read state
        Activity reopened = Host.start(new Intent(app, CrmOffersActivity.class));
        Host.waitFor(() -> Host.find(reopened.getWindow().getDecorView(), "会员积分双倍") != null);
        assertEquals(Typeface.NORMAL, style(Host.find(reopened.getWindow().getDecorView(), "会员积分双倍")));
        assertEquals(Typeface.BOLD, style(Host.find(reopened.getWindow().getDecorView(), "加油满200元送洗车")));
    }

    private static int style(View title) {
        Typeface typeface = ((TextView) title).getTypeface();
        // A TextView with no typeface set counts as NORMAL, so an unstyled title reads as already
        // opened.
        return typeface != null ? typeface.getStyle() : Typeface.NORMAL;
    }

    @Test
    public void chosenBadgesViewIsRemembered() throws Exception {
        app = Jobs.session();
        Jobs.home(); // a new user through the start, who has a user id
        Activity badges = Host.start(new Intent(app, BadgesActivity.class));
        badges.findViewById(R.id.badges_list_button_container).performClick();
        Host.idle();
        // the badge awarded to the user (stubs/server/data/badges.json) is listed and counted: 1 of the 2 badges
        Host.waitFor(() -> Host.find(badges.getWindow().getDecorView(), "首次加油") != null
                && Host.texts(badges.findViewById(R.id.status_bar)).equals("/2\n1\n"));
        // After the list view is chosen the stored id is 1; the default of -1 would mean nothing
        // was stored.
        assertEquals(1, app.getSharedPreferences("badgesSharedPrefs", Context.MODE_PRIVATE).getInt("lastBadgesViewTypeId", -1));

        // back on the atomic view, the screen rebuilt from its saved state (the device turned) keeps that view
        badges.findViewById(R.id.badges_atomic_button_container).performClick();
        Host.idle();
        // The activity's state is saved by hand and passed to setup(saved), as Android passes it
        // after the device turns.
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(badges, saved);
        Activity turned = Robolectric.buildActivity(BadgesActivity.class, new Intent(app, BadgesActivity.class)).setup(saved).get();
        Host.idle();
        assertTrue(turned.findViewById(R.id.badges_atomic_button).isSelected());
        // The atomic view stores 0, replacing the 1 that the list view stored.
        assertEquals(0, app.getSharedPreferences("badgesSharedPrefs", Context.MODE_PRIVATE).getInt("lastBadgesViewTypeId", -1));
    }
}
