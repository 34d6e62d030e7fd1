package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.telnono.motoristphoenix.ui.alvovio.confirmation.CpConfirmationActivity;
import com.telnono.motoristphoenix.ui.alvovio.error.CpNoInternetErrorActivity;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.paymentmethods.CpPaymentChooseActivity;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.CpNozzleNumberAndFuelPriceActivity;
import com.telnono.motoristphoenix.ui.alvovio.receipt.CpReceiptActivity;
import com.telnono.motoristphoenix.ui.alvovio.receipts.CpReceiptsActivity;
import com.telnono.motoristphoenix.ui.alvovio.receipts.TermsOfServiceActivity;
import com.telnono.motoristphoenix.ui.alvovio.tutorial.CpWalkthroughActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.business.UserAgreementDialog;
import app.faq.CpFaqCache;
import app.session.AppSession;
import location.CoordinateTransform;

/**
 * J07: from home's 手机支付 row a new user allows the location, signs in, finds the station at hand, meets the stand-in's
 * error for a nozzle without price, adds goods and pays by prepaid card and by Alipay; nothing gets paid with the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = CpPaymentTest.FreshFixShadow.class)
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
        Jobs.end();
        Host.stopServer(server);
    }

    /** The next Activity the screen starts, once its background work has run. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A GPS fix (WGS84) at station CN0001, whose coordinates are Baidu's (BD09). */
    private static void fixAtStation(Context context) {
        double lat = 39.9242, lon = 116.4341;
        Map<String, Double> bd = CoordinateTransform.wgs84ToBd09(lat, lon);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(2 * lat - bd.get("lat"));
        fix.setLongitude(2 * lon - bd.get("lon"));
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** From home's 手机支付 row to the station finder, as a new user gets there. */
    private static Activity findStation() throws Exception {
        Activity home = Jobs.home();
        fixAtStation(home);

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
        Host.returnResult(home, next, prompt); // home comes back to the front, and loads the member's account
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
        return Host.start(next);
    }

    /** The nozzle and amount screen of the station at hand, as the finder opens it. */
    private static Activity nozzleScreen(Activity find) throws Exception {
        Host.waitFor(() -> Host.find(find.getWindow().getDecorView(), "示例加油站 朝阳门") != null);
        find.findViewById(R.id.station_selected_purchase_layout).performClick();
        Intent next = nextStarted(find);
        assertEquals(CpNozzleNumberAndFuelPriceActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** Chooses the payment method (its row) on the confirmation; the nozzle screen confirms again with it: the new confirmation. */
    private static Intent choose(Activity nozzle, Intent asked, Activity confirm, int row, String tender) throws Exception {
        confirm.findViewById(R.id.img_payment_way_check).performClick();
        Intent choosing = nextStarted(confirm);
        assertEquals(CpPaymentChooseActivity.class.getName(), choosing.getComponent().getClassName());
        Activity choose = Host.start(choosing);
        ((ViewGroup) choose.findViewById(R.id.payment_methods)).getChildAt(row).performClick();
        assertEquals(tender, shadowOf(choose).getResultIntent().getStringExtra("payload_key"));
        shadowOf(confirm).receiveResult(choosing, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Host.idle();
        shadowOf(nozzle).receiveResult(asked, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        Intent next = nextStarted(nozzle);
        assertEquals(CpConfirmationActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void fromHomeGoodsPrepaidCardAndAlipayReachTheUnpaidAnswers() throws Exception {
        // nozzle 3 has no price at the station: the stand-in's SIP00015 shows as the market's error for that code, and
        // dismissing it leaves the nozzle screen for the station finder
        Activity find = findStation();
        // 帮助 → 常见问题 lists the FAQ that home loaded for the member's city: a finger on a question's text opens its answer
        Host.finger(Host.find(find.getWindow().getDecorView(), "帮助"));
        Activity help = Host.start(nextStarted(find));
        Host.waitFor(() -> CpFaqCache.getInstance().getFaq() != null);
        Host.finger(help.findViewById(R.id.helpcenter_faq));
        View faq = Host.start(nextStarted(help)).getWindow().getDecorView();
        Host.waitFor(() -> Host.find(faq, "支付失败怎么办？") != null);
        assertNull(Host.find(faq, "未扣款的订单会自动取消，请重新下单或联系客服。"));
        Host.finger(Host.find(faq, "支付失败怎么办？"));
        assertNotNull(Host.find(faq, "未扣款的订单会自动取消，请重新下单或联系客服。"));

        Activity nozzle = nozzleScreen(find);
        ((FormInputView) nozzle.findViewById(R.id.nozzle_number)).getEditText().setText("3");
        ((FormInputView) nozzle.findViewById(R.id.fuel_price)).getEditText().setText("200");
        nozzle.findViewById(R.id.mp_button).performClick();
        Intent next = nextStarted(nozzle);
        Activity error = Host.start(next);
        assertNotNull(Host.find(error.getWindow().getDecorView(), "该油枪暂无油价，请选择其他油枪 (SIP00015)。"));
        error.onBackPressed();
        Host.returnResult(nozzle, next, error);
        assertTrue(nozzle.isFinishing());

        // nozzle 1, the amount and a shop item from the goods grid
        nozzle = nozzleScreen(find);
        ((FormInputView) nozzle.findViewById(R.id.nozzle_number)).getEditText().setText("1");
        ((FormInputView) nozzle.findViewById(R.id.fuel_price)).getEditText().setText("200");
        ViewPager goods = nozzle.findViewById(R.id.migarage_card_view_pager);
        Host.waitFor(() -> goods.getChildCount() > 0);
        RecyclerView grid = goods.getChildAt(0).findViewById(R.id.recycler_nfr_goods);
        Host.waitFor(() -> grid.getChildCount() == 3);
        View water = grid.getChildAt(0);
        assertEquals("矿泉水 550ml", ((TextView) water.findViewById(R.id.tv_name)).getText().toString());
        // the oil may be bought twice per person: a third tap on its + brings the app's notice, and three on its − take it off again
        for (int tap = 0; tap < 3; tap++) {
            Host.finger(grid.getChildAt(2).findViewById(R.id.img_add));
            Host.idle();
        }
        assertEquals("每人限购2件", ShadowToast.getTextOfLatestToast());
        for (int tap = 0; tap < 3; tap++) {
            Host.finger(grid.getChildAt(2).findViewById(R.id.relat_redu));
            Host.idle();
        }
        assertEquals("0", ((EditText) grid.getChildAt(2).findViewById(R.id.tv_num)).getText().toString());
        Host.finger(water.findViewById(R.id.img_add));
        Host.idle();
        assertEquals("1", ((EditText) grid.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        nozzle.findViewById(R.id.mp_button).performClick();
        next = nextStarted(nozzle);
        assertEquals(CpConfirmationActivity.class.getName(), next.getComponent().getClassName());

        // the prepaid card (B2C): its site's payment page holds no card with a balance and answers unpaid
        next = choose(nozzle, next, Host.start(next), 2, "B2C");
        Activity confirm = Host.start(next);
        // on a device whose language writes a decimal comma, the amount still reaches the page in fen
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            confirm.findViewById(R.id.confirmation_confirm_button).findViewById(R.id.mp_button).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        Intent opened = nextStarted(confirm);
        assertEquals(GlobalH5ContainerActivity.class.getName(), opened.getComponent().getClassName());
        Activity container = Host.start(opened);
        WebView web = container.findViewById(R.id.webview);
        String page = H5ContainerTest.lastJs(web);
        assertTrue(page, page.startsWith(System.getProperty("zalmevo.server") + "/Mobile/Payment?transactionNumber="));
        assertTrue(page, page.endsWith("&transactionAmount=20000"));
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // the user taps the page's pay button: the web view is sent to its address
        String pay = html.replaceAll("(?s).*<a id=\"pay\" href=\"([^\"]*)\".*", "$1");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, pay));
        Activity unpaid = Host.start(nextStarted(container));
        assertNotNull(Host.find(unpaid.getWindow().getDecorView(), "非常抱歉，由于系统问题无法完成本次交易，请前往店内收银台寻求帮助(B2C00001)"));

        // Alipay chosen instead; the order string is built from the stand-in's signed Alipay order and handed to the Alipay
        // SDK, whose pay dialog opens; it can't reach Alipay from here and answers 4000, which the app shows as its Alipay error.
        // The water costs ¥2.50: the order's total (fen) must still be read, not end at 创建订单超时
        next = choose(nozzle, next, confirm, 1, "ALIPAY");
        Activity paying = Host.start(next);
        assertNotNull(Host.find(paying.getWindow().getDecorView(), "¥ 2.50"));
        paying.findViewById(R.id.confirmation_confirm_button).findViewById(R.id.mp_button).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去支付宝付款") != null);
        Activity failed = Host.start(nextStarted(paying));
        assertNotNull(Host.find(failed.getWindow().getDecorView(), "支付宝支付失败，请稍后再试。"));

        // a money-type discount of ¥1.15 is totalled to the cent on the confirmation
        Intent withDiscount = new Intent(paying, CpConfirmationActivity.class);
        withDiscount.putExtra("payload_key", payload(discount("立减", 1.15)));
        Activity discounted = Host.start(withDiscount);
        assertEquals("- ¥ 1.15", ((TextView) discounted.findViewById(R.id.oil_discounts_value)).getText().toString());
        // a discount with a tender promotion shows on the receipt once with its amount, once with the promotion's value
        CpPayloadDiscount promoted = discount("支付宝立减", 5);
        promoted.setTenderPromotion(1);
        Intent withPromotion = new Intent(paying, CpReceiptActivity.class);
        withPromotion.putExtra("payload_key", payload(promoted));
        ViewGroup rows = Host.start(withPromotion).findViewById(R.id.receipt_discounts);
        assertEquals(2, rows.getChildCount());
        assertNotNull(Host.find(rows.getChildAt(0), "支付宝立减: ¥ 5.00"));
        assertNotNull(Host.find(rows.getChildAt(1), "支付宝立减: ¥ 1.00"));
    }

    /** The page's file input on a screen nothing in the app starts (so started by its intent): the photo taken reaches the page. */
    private static void photoReachesThePage(Application app, Class<? extends Activity> screen) throws Exception {
        Activity page = Host.start(new Intent(app, screen).putExtra("title", "使用条款")
                .putExtra("url", System.getProperty("zalmevo.server") + "/wechat/doc/TC.html"));
        WebView web = page.findViewById(R.id.receipts_web_view);
        List<Uri[]> chosen = new ArrayList<>();
        assertTrue(web.getWebChromeClient().onShowFileChooser(web, chosen::add, null));
        if (shadowOf(page).getLastRequestedPermission() != null) { // the camera permission is asked once
            Host.allow(page, shadowOf(page).getLastRequestedPermission());
        }
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(screen.getSimpleName(), 1, chosen.size());
        assertEquals(1, chosen.get(0).length);
    }

    @Test // the pages in one case: FileProvider keeps the roots it read first, the first test's directories
    public void webPagesGetThePhotoTaken() throws Exception {
        Application app = Jobs.session();
        UserAgreementDialog.setAgreedLocally(app); // as the first start leaves it (one launcher walk per class: Jobs.welcome)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone: the camera writes there
        photoReachesThePage(app, CpReceiptsActivity.class);
        photoReachesThePage(app, TermsOfServiceActivity.class);
    }

    @Test
    public void closedNoInternetScreenIsLeftAloneWhenTheNetworkComesBack() throws Exception {
        Application app = Jobs.session();
        UserAgreementDialog.setAgreedLocally(app);
        String docs = System.getProperty("zalmevo.server") + "/wechat/doc/";
        Activity page = Host.start(new Intent(app, TermsOfServiceActivity.class).putExtra("title", "使用条款").putExtra("url", docs + "TC.html"));
        // offline, a link on the page opens the no-internet screen, which the user closes
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
        WebView web = page.findViewById(R.id.receipts_web_view);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, docs + "DP.html"));
        ActivityController<?> error = Robolectric.buildActivity(CpNoInternetErrorActivity.class, nextStarted(page)).setup();
        Host.idle();
        Host.finger(error.get().findViewById(R.id.no_internet_close_button));
        assertTrue(error.get().isFinishing());
        error.pause().stop().destroy();
        // the network back: nothing of the closed screen is asked to retry
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
    }

    @Test
    public void stationPickedFromSeveralGoesBackToThemFromTheNozzleScreen() throws Exception {
        Application app = Jobs.session();
        UserAgreementDialog.setAgreedLocally(app);
        // a market whose payment stations reach 3 km: at 朝阳门 the finder finds 国贸 too, and shows both on its map
        ReflectionHelpers.setField(AppSession.getLocalConfig().getMobilePaymentsChina(), "stationRadius", 3000);
        fixAtStation(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity find = Host.start(new Intent(app, CpFindStationsContainerActivity.class)); // as the walkthrough's start() opens it
        Host.waitFor(() -> Host.find(find.getWindow().getDecorView(), "示例加油站 国贸") != null);
        Host.idle(); // the map lays its station rows out
        Host.finger(Host.find(find.getWindow().getDecorView(), "示例加油站 国贸"));
        Host.waitFor(() -> find.findViewById(R.id.station_selected_purchase_layout) != null);
        find.findViewById(R.id.station_selected_purchase_layout).performClick();
        Activity nozzle = Host.start(nextStarted(find));
        // back on the nozzle screen brings the finder back: the stations to pick from, not the one picked
        nozzle.onBackPressed();
        Intent back = nextStarted(nozzle);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(find);
        host.callActivityOnNewIntent(find, back);
        host.callActivityOnResume(find);
        Host.idle();
        assertNull(find.getFragmentManager().findFragmentByTag("CpStationSelectedFragmentTag"));
        assertNotNull(Host.find(find.getWindow().getDecorView(), "示例加油站 朝阳门"));
    }

    /** A payload as the payment backend hands it on: nozzle 1, ¥200 of fuel, one money-type discount. */
    private static CpPayload payload(CpPayloadDiscount discount) {
        CpPayload payload = CpPayload.create("");
        payload.setStationName("示例加油站 朝阳门");
        payload.setNozzleNumber(1);
        payload.setFuelGrade("92#");
        payload.setFuelPrice(200);
        payload.setFuelPriceToPay(200 - discount.getDiscountAmount());
        payload.setDateTimestamp(System.currentTimeMillis());
        payload.setDiscounts(Collections.singletonList(discount));
        return payload;
    }

    private static CpPayloadDiscount discount(String name, double amount) {
        CpPayloadDiscount discount = new CpPayloadDiscount();
        discount.setType(1);
        discount.setDiscountName(name);
        discount.setDiscountAmount(amount);
        return discount;
    }
}
