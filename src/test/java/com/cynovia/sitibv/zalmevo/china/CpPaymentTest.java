package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;
import android.view.ViewGroup;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.database.MGDao;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.ui.alvovio.confirmation.CpConfirmationActivity;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorActivity_B2C;
import com.telnono.motoristphoenix.ui.alvovio.paymentmethods.CpPaymentChooseActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.CpNozzleNumberAndFuelPriceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.business.GlobalConfigBusiness;
import app.session2.AppSession;
import callback.ServerCallback;
import location.CoordinateTransform;
import ralsatra.GlobalH5ContainerFragment;

/** J07: find the station at hand, choose nozzle, amount and payment, confirm and pay; nothing gets paid with the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CpPaymentTest.FreshFixShadow.class, H5ContainerTest.NullCookieShadow.class})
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
        server = Host.startServer();
        MGDao.setAllowDatabaseOnMainThread(true);
        OpenHelperManager.getHelper(Host.installedApp(), ZalmevoDatabaseHelper.class);
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
        OpenHelperManager.releaseHelper();
        AppSession.setGlobalConfig(null);
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    /** The next Activity the screen starts, once its background work has run (at most about 5 s). */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void signIn() throws Exception {
        SsoAccount account = new SsoAccount();
        account.setAccessToken("T1");
        account.setUid("U1");
        account.setProfile(new SsoProfile());
        new SsoAccountDao().create(account);
    }

    @Test
    public void stationNozzleAmountPaymentThenWeChatNotInstalled() throws Exception {
        Application app = Host.installedApp();
        // What the start path and the sign-in leave behind: consent, location allowed, the market's config, an account.
        signIn();
        app.getSharedPreferences("ssoInfoDomain", Context.MODE_PRIVATE).edit().putBoolean("userAgreementLocal", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final AtomicReference<GlobalConfig> config = new AtomicReference<>();
        GlobalConfigBusiness.fetchGlobalConfigFromServer(new Gson().fromJson("{\"isoCode\":\"zh-CN\"}", Market.class), null, true, new ServerCallback<GlobalConfig>() {
            @Override
            public void onServerSuccess(GlobalConfig data) {
                config.set(data);
            }
        });
        Host.waitFor(() -> config.get() != null);
        AppSession.setGlobalConfig(config.get());
        // A GPS fix (WGS84) at station CN0001, whose coordinates are Baidu's (BD09).
        Map<String, Double> bd = CoordinateTransform.wgs84ToBd09(39.9242, 116.4341);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(2 * 39.9242 - bd.get("lat"));
        fix.setLongitude(2 * 116.4341 - bd.get("lon"));
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CpFindStationsContainerActivity.start(home);
        Activity find = Host.start(shadowOf(home).getNextStartedActivity());
        Host.waitFor(() -> Host.find(find.getWindow().getDecorView(), "示例加油站 朝阳门") != null);
        find.findViewById(R.id.station_selected_purchase_layout).performClick();
        Intent next = nextStarted(find);
        assertEquals(CpNozzleNumberAndFuelPriceActivity.class.getName(), next.getComponent().getClassName());

        Activity nozzle = Host.start(next);
        ((FormInputView) nozzle.findViewById(R.id.nozzle_number)).getEditText().setText("1");
        ((FormInputView) nozzle.findViewById(R.id.fuel_price)).getEditText().setText("200");
        nozzle.findViewById(R.id.mp_button).performClick();
        next = nextStarted(nozzle);
        assertEquals(CpConfirmationActivity.class.getName(), next.getComponent().getClassName());

        // The confirmation shows no payment method yet; choosing one goes back to the nozzle screen, which orders again.
        Activity confirm = Host.start(next);
        confirm.findViewById(R.id.img_payment_way_check).performClick();
        Intent choosing = nextStarted(confirm);
        assertEquals(CpPaymentChooseActivity.class.getName(), choosing.getComponent().getClassName());
        Activity choose = Host.start(choosing);
        ((ViewGroup) choose.findViewById(R.id.payment_methods)).getChildAt(0).performClick();
        assertEquals("WECHATPAY", shadowOf(choose).getResultIntent().getStringExtra("payload_key"));
        shadowOf(confirm).receiveResult(choosing, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Host.idle();
        assertTrue(confirm.isFinishing());
        shadowOf(nozzle).receiveResult(next, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        next = nextStarted(nozzle);
        assertEquals(CpConfirmationActivity.class.getName(), next.getComponent().getClassName());

        // Paying with WeChat: the WeChat app is not installed, so the screen offers to install it and no order is made.
        confirm = Host.start(next);
        confirm.findViewById(R.id.confirmation_confirm_button).findViewById(R.id.mp_button).performClick();
        Host.idle();
        assertNotNull(confirm.getFragmentManager().findFragmentByTag("dialog"));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** The prepaid-card (B2C) payment page reports a failed payment: the B2C error screen opens with its code. */
    @Test
    public void h5PaymentFailureOpensErrorScreen() throws Exception {
        signIn();
        Activity confirm = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalH5ContainerActivity.startWithPayload(confirm, GlobalH5ContainerFragment.class,
                "http://127.0.0.1/Mobile/Payment?transactionNumber=T1&transactionAmount=20000", null, true, CpPayload.create("L1"), null);
        Activity container = Host.start(shadowOf(confirm).getNextStartedActivity());
        WebView web = container.findViewById(R.id.webview);

        String result = Base64.encodeToString("{\"errorCode\":\"PAY00001\",\"outTradeNo\":\"O1\"}".getBytes(), Base64.NO_WRAP);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://cf/payCallback?result=" + result));
        Intent error = shadowOf(container).getNextStartedActivity();
        assertEquals(CpErrorActivity_B2C.class.getName(), error.getComponent().getClassName());
        assertEquals("PAY00001", error.getStringExtra("cp_error_key"));
        assertTrue(container.isFinishing());
    }
}
