package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.sun.net.httpserver.HttpServer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.telnono.motoristphoenix.ui.alvovio.confirmation.CpConfirmationActivity;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.paymentmethods.CpPaymentChooseActivity;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.CpNozzleNumberAndFuelPriceActivity;
import com.telnono.motoristphoenix.ui.alvovio.tutorial.CpWalkthroughActivity;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import location.CoordinateTransform;

/** J07: from home's 手机支付 row a new user allows the location, signs in, finds the station at hand, adds goods and pays by Alipay; nothing gets paid with the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = {CpPaymentTest.FreshFixShadow.class, H5ContainerTest.NullCookieShadow.class})
public class CpPaymentTest {

    /** Android hands out a new Location on each call (it comes over binder); Robolectric its stored one, which the app converts in place. */
    @Implements(LocationManager.class)
    public static class FreshFixShadow extends ShadowLocationManager {
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            Location fix = super.getLastKnownLocation(provider);
            return fix == null ? null : new Location(fix);
        }
    }

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startHttpsServer();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    /** The next Activity the screen starts, once its background work has run. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fromHomeGoodsAndAlipayReachTheUnpaidAnswer() throws Exception {
        Activity home = Jobs.home();
        // A GPS fix (WGS84) at station CN0001, whose coordinates are Baidu's (BD09).
        Map<String, Double> bd = CoordinateTransform.wgs84ToBd09(39.9242, 116.4341);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(2 * 39.9242 - bd.get("lat"));
        fix.setLongitude(2 * 116.4341 - bd.get("lon"));
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        Jobs.menuRow(home, "手机支付");
        Host.allow(home, shadowOf(home).getLastRequestedPermission());
        Intent next = nextStarted(home);
        assertEquals(SSOLoginActivityFragment.class.getName(), next.getComponent().getClassName());
        // the sign-in prompt, its register button, the SSO page
        Activity prompt = Host.start(next);
        prompt.findViewById(R.id.loyalty_login_register).performClick();
        Intent login = nextStarted(prompt);
        Activity sso = Host.start(login);
        Jobs.signIn(sso, "13800000000");
        shadowOf(prompt).receiveResult(login, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
        Host.waitFor(prompt::isFinishing);
        shadowOf(home).receiveResult(next, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        next = nextStarted(home);
        assertEquals(CpWalkthroughActivity.class.getName(), next.getComponent().getClassName());

        // the first time, the walkthrough's three steps lead on to finding the station
        Activity walkthrough = Host.start(next);
        for (int step = 0; step < 3 && shadowOf(walkthrough).peekNextStartedActivity() == null; step++) {
            walkthrough.findViewById(R.id.cp_safety_button).performClick();
            Host.idle();
        }
        next = nextStarted(walkthrough);
        assertEquals(CpFindStationsContainerActivity.class.getName(), next.getComponent().getClassName());
        Activity find = Host.start(next);
        Host.waitFor(() -> Host.find(find.getWindow().getDecorView(), "示例加油站 朝阳门") != null);
        find.findViewById(R.id.station_selected_purchase_layout).performClick();
        next = nextStarted(find);
        assertEquals(CpNozzleNumberAndFuelPriceActivity.class.getName(), next.getComponent().getClassName());

        // nozzle, amount and a shop item from the goods grid
        Activity nozzle = Host.start(next);
        ((FormInputView) nozzle.findViewById(R.id.nozzle_number)).getEditText().setText("1");
        ((FormInputView) nozzle.findViewById(R.id.fuel_price)).getEditText().setText("200");
        ViewPager goods = nozzle.findViewById(R.id.migarage_card_view_pager);
        Host.waitFor(() -> goods.getChildCount() > 0);
        RecyclerView grid = goods.getChildAt(0).findViewById(R.id.recycler_nfr_goods);
        Host.waitFor(() -> grid.getChildCount() == 3);
        View water = grid.getChildAt(0);
        assertEquals("矿泉水 550ml", ((TextView) water.findViewById(R.id.tv_name)).getText().toString());
        // the oil may be bought twice per person: a third tap is refused with the app's notice, and the oil is taken off again
        for (int tap = 0; tap < 3; tap++) {
            grid.getChildAt(2).findViewById(R.id.relat_add).performClick();
            Host.idle();
        }
        assertEquals("每人限购2件", ShadowToast.getTextOfLatestToast());
        for (int tap = 0; tap < 3; tap++) {
            grid.getChildAt(2).findViewById(R.id.relat_redu).performClick();
            Host.idle();
        }
        assertEquals("0", ((EditText) grid.getChildAt(2).findViewById(R.id.tv_num)).getText().toString());
        water.findViewById(R.id.relat_add).performClick();
        Host.idle();
        assertEquals("1", ((EditText) grid.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        nozzle.findViewById(R.id.mp_button).performClick();
        next = nextStarted(nozzle);
        assertEquals(CpConfirmationActivity.class.getName(), next.getComponent().getClassName());

        // Alipay chosen as the payment method; the confirmation orders again with it
        Activity confirm = Host.start(next);
        confirm.findViewById(R.id.img_payment_way_check).performClick();
        Intent choosing = nextStarted(confirm);
        assertEquals(CpPaymentChooseActivity.class.getName(), choosing.getComponent().getClassName());
        Activity choose = Host.start(choosing);
        ((ViewGroup) choose.findViewById(R.id.payment_methods)).getChildAt(1).performClick();
        assertEquals("ALIPAY", shadowOf(choose).getResultIntent().getStringExtra("payload_key"));
        shadowOf(confirm).receiveResult(choosing, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Host.idle();
        shadowOf(nozzle).receiveResult(next, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        next = nextStarted(nozzle);
        Activity paying = Host.start(next);
        paying.findViewById(R.id.confirmation_confirm_button).findViewById(R.id.mp_button).performClick();
        // the order string is built from the stand-in's signed Alipay order and handed to the Alipay SDK, whose pay dialog
        // opens; no payment is ever taken
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去支付宝付款") != null);
        assertFalse(paying.isFinishing());
    }
}
