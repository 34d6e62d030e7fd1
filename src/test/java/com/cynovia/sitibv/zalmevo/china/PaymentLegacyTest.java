package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.ValueHolder;
import com.dramebex.wallet.service.fuelingpayment.paypal.PayPalServiceWrapper;
import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMessageActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpCancellingActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpFuellingActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpMainActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpVerifyPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpPaypalActionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationVerifyPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpVerifyPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpFillUpEnterPumpActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpStationInRangeCheckActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpAuthorisingActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpEnterCodeManuallyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpSetFuellingValueActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpTransactionConfirmActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpAttachPaymentActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpChangeFieldActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpChangePasswordFieldActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpChangePaymentValueAmountActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpChangePinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpChangeUserDetailsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpSettingsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpRegistrationCreatePinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpRegistrationReviewActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpRegistrationStepsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpSecurityAnswerActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPage;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory.RegistrationStep;
import com.telnono.motoristphoenix.ui.mobilepayment.tutorial.MpTutorialActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.ui.mobilepayment.walkthrough.MpSafetyWalkthroughActivity;

import location.LocationListenerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * J15 legacy mobile payment: registration from the payments tutorial, login and PIN, the main screen, fill-up and go (a
 * payment method attached, the amount, the station check, the pump number, the confirmation, authorising up to the wallet's
 * unpaid answer); J16 connected car's PIN and message screens. The wallet stand-in keeps the users registered in it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentLegacyTest {

    private HttpServer server;
    private Application app;
    /** The intent that started each screen. */
    private final Map<Activity, Intent> asked = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
        // the device's network as Android names it (Robolectric's default one has no type name)
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
    }

    @After
    public void tearDown() {
        // the wallet keeps its signed-in user from one test to the next, as the app's statics do
        MpWalletServices.walletService.logoutUser(new ILogoutUser() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int code, Object detail) {
            }
        });
        Host.idle();
        MpUserSession.getInstance().clear();
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void aRegisteredUserAttachesPayPalAndFillUpAndGoEndsAtTheWalletsUnpaidAnswer() throws Exception {
        // the user took the agreements at the start; the wallet knows no such user yet: 邮箱无效 under the fields, no dialog, the password emptied
        Jobs.home();
        Activity first = login();
        logIn(first, "li.lei@example.com", "secret12");
        Host.allow(first, shadowOf(first).getLastRequestedPermission());
        Host.waitFor(() -> first.findViewById(R.id.mpp_error_label).getVisibility() == View.VISIBLE || ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Host.find(first.findViewById(R.id.mpp_error_label), "邮箱无效"));
        assertEquals("", editText(first.findViewById(R.id.mpp_password)).getText().toString());

        Activity review = review("li.lei@example.com");
        String shown = Host.texts(review.getWindow().getDecorView());
        assertTrue(shown, shown.contains("li.lei@example.com") && shown.contains("Lei") && shown.contains("实验小学"));
        createWallet(review);

        Activity login = login();
        // the wallet refuses a wrong password (the phone permission is granted already): its message under the fields
        logIn(login, "li.lei@example.com", "secret99");
        Host.waitFor(() -> login.findViewById(R.id.mpp_error_label).getVisibility() == View.VISIBLE);
        assertNotNull(Host.find(login.findViewById(R.id.mpp_error_label), "密码无效"));
        assertEquals("", editText(login.findViewById(R.id.mpp_password)).getText().toString());

        logIn(login, "li.lei@example.com", "secret12");
        Activity signedIn = enterPin(login, "24680");
        // 设置 → 个人信息 → 密码: a wrong old password is refused with the wallet's message and step 1 again; the right one is saved
        signedIn.findViewById(R.id.mp_settings_container).performClick();
        Activity settings = follow(signedIn, MpSettingsActivity.class);
        // a finger on a row's text opens the row's screen: 最高金额, 邮箱, 密码
        Host.finger(settings.findViewById(R.id.mp_fuelling_amount_view));
        opened(settings, MpChangePaymentValueAmountActivity.class);
        settings.findViewById(R.id.mp_user_details_view).performClick();
        Activity details = follow(settings, MpChangeUserDetailsActivity.class);
        Host.finger(details.findViewById(R.id.mp_email_value));
        opened(details, MpChangeFieldActivity.class);
        Host.finger(details.findViewById(R.id.mp_password_label));
        Activity password = follow(details, MpChangePasswordFieldActivity.class);
        changePassword(password, "secret99", "secret34");
        assertNotNull(Host.find(password.findViewById(R.id.mp_change_old_pass_view), "密码无效"));
        assertNotNull(Host.find(password.getWindow().getDecorView(), "第 1 步，共 2 步"));
        changePassword(password, "secret12", "secret34");
        Host.waitFor(password::isFinishing);
        // 设置 → 修改支付密码: a wrong old PIN is refused with the wallet's message; the right one, the new one twice, and it closes
        settings.findViewById(R.id.mp_change_pin_view).performClick();
        Activity pinChange = follow(settings, MpChangePinActivity.class);
        typePin(pinChange, "13579");
        assertNotNull(Host.find(pinChange.findViewById(R.id.mpp_pin_pager), "支付密码错误"));
        for (String pin : new String[] {"24680", "13579", "13579"}) typePin(pinChange, pin);
        assertTrue(pinChange.isFinishing());
        // 设置 → 退出: the wallet signs the user out and the payments main screen closes too
        settings.findViewById(R.id.mp_logout_button).performClick();
        Host.waitFor(settings::isFinishing);
        back(signedIn, settings);
        assertTrue(signedIn.isFinishing());
        // the next sign-in takes the new password and PIN
        Activity again = login();
        logIn(again, "li.lei@example.com", "secret34");
        Activity main = enterPin(again, "13579");
        assertNotNull(Host.find(main.getWindow().getDecorView(), "加油付款"));

        // fill-up and go from the main screen: with no payment method yet, PayPal is attached (the wallet keeps it)
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.findViewById(R.id.mp_header_container).performClick();
        Host.allow(main, shadowOf(main).getLastRequestedPermission());
        Activity attach = follow(main, MpAttachPaymentActivity.class);
        Host.waitFor(() -> Host.find(attach.getWindow().getDecorView(), "在线支付") != null);
        Host.tap(Host.find(attach.getWindow().getDecorView(), "在线支付"));
        Activity paypal = follow(attach, MpPaypalActionActivity.class);
        Activity consent = follow(paypal, PayPalServiceWrapper.class);
        back(paypal, consent);
        Host.waitFor(paypal::isFinishing);
        back(attach, paypal);
        back(main, attach);
        // the first fill-up shows the safety walkthrough, then the amounts the market offers
        Activity safety = follow(main, MpSafetyWalkthroughActivity.class);
        for (int step = 0; step < 3 && shadowOf(safety).peekNextStartedActivity() == null; step++) {
            safety.findViewById(R.id.mp_safety_button).performClick();
            Host.idle();
        }
        Activity amount = follow(safety, MpFillUpSetFuellingValueActivity.class);
        Host.waitFor(() -> Host.find(amount.getWindow().getDecorView(), "200") != null);
        Host.tap(Host.find(amount.getWindow().getDecorView(), "200"));
        Host.idle();
        Host.tap(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续"));

        // the station check at a station's position finds it; the pump screen takes a pump number
        MpStationInRangeCheckActivity check = (MpStationInRangeCheckActivity) follow(amount, MpStationInRangeCheckActivity.class);
        Field capture = MpStationInRangeCheckActivity.class.getDeclaredField("locationCapture");
        capture.setAccessible(true);
        // the location SDK here answers without a position at once; the user tries again
        if (capture.get(check) == null) check.findViewById(R.id.retry).performClick();
        // The location SDK's fix (GCJ-02) where station CN0001 stands: its BD-09 form is the station's coordinates.
        LatLng bd = new CoordinateConverter().coord(new LatLng(39.9242, 116.4341)).convert();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(2 * 39.9242 - bd.latitude);
        here.setLongitude(2 * 116.4341 - bd.longitude);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        ((AMapLocationListener) capture.get(check)).onLocationChanged(new AMapLocation(here));
        Activity pump = follow(check, MpFillUpEnterPumpActivity.class);
        Host.tap(Host.find(pump.findViewById(R.id.mp_pump_keyboard_gridview), "2"));
        assertNotNull(Host.find(pump.findViewById(R.id.mp_pump_code_boxes), "2"));
        pump.findViewById(R.id.mpp_confirm_button).performClick();

        // the confirmation shows the station, pump, amount and the attached method; authorising ends at the wallet's unpaid answer
        Activity confirm = follow(pump, MpTransactionConfirmActivity.class);
        shown = Host.texts(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("示例加油站 朝阳门") && shown.contains("02") && shown.contains("在线支付"));
        // without a position of its own, the location SDK here answers "no position", which may beat the fix
        // below on a busy machine; without the permission it isn't asked, and the screen waits for the fix
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        confirm.findViewById(R.id.mp_confirm_button).performClick();
        Activity authorising = follow(confirm, MpAuthorisingActivity.class);
        // the station's payment id (S0001, which the station model shortens to four characters) reaches the wallet
        assertEquals("0001", authorising.getIntent().getStringExtra("site_id"));
        // the GPS fix the authorisation waits for
        Field gps = MpAuthorisingActivity.class.getDeclaredField("locationProvider");
        gps.setAccessible(true);
        here.setTime(System.currentTimeMillis()); // a fix of now: the screen takes none older than the config's expiration
        ((ValueHolder<LocationListenerAdapter>) gps.get(authorising)).getValue().onLocationChanged(here);
        Activity unpaid = follow(authorising, MpFillUpEmptyActivity.class);
        shown = Host.texts(unpaid.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付账户问题"));
    }

    @Test
    public void anInvalidEmailOrAPasswordWithoutADigitStopsWithTheAppsMessage() throws Exception {
        Activity steps = register();
        enter(steps, RegistrationStep.EMAIL, "wang.fang@example");
        assertEquals(0, page(steps));
        assertEquals("邮箱无效", String.valueOf(field(steps, RegistrationStep.EMAIL).getError()));
        emailAndNames(steps, "wang.fang@example.com");
        enter(steps, RegistrationStep.PASSWORD, "secretpw");
        assertEquals(3, page(steps));
        assertNotNull(Host.find(steps.getWindow().getDecorView(), "密码无效"));
    }

    @Test
    public void pinScreenOpensWithItsWholeKeypad() throws Exception {
        Activity pin = Host.start(new Intent(app, MpVerifyPinActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        View keyboard = pin.findViewById(R.id.keyboard_gridview);
        for (String key : new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"}) assertNotNull(key, Host.find(keyboard, key));
        for (String key : new String[] {"1", "2", "3", "4", "5"}) Host.tap(Host.find(keyboard, key));
        // the wallet's PIN has five digits: the row takes them all, masked
        assertEquals(5, Host.texts(pin.findViewById(R.id.mpp_pin_pager)).chars().filter(c -> c == '•').count());
    }

    @Test
    public void connectedCarPinScreenOpens() throws Exception {
        Activity pin = Host.start(new Intent(app, ConnectedCarMpVerifyPinActivity.class));
        View keyboard = pin.findViewById(R.id.keyboard_gridview);
        Host.tap(Host.find(keyboard, "4"));
        // the wallet's PIN: the digit shows as a dot
        assertNotNull(Host.find(pin.findViewById(R.id.mpp_pin_layout), "\u2022"));
    }

    @Test
    public void confirmedCancellationReturnsToCarMainScreen() throws Exception {
        Activity message = Host.start(new Intent(app, ConnectedCarMessageActivity.class).putExtra("error_key", "fuelling_cancellation_confirmed"));
        Host.finger(message.findViewById(R.id.close_button));
        Intent next = shadowOf(message).getNextStartedActivity();
        assertEquals(ConnectedCarMpMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(message.isFinishing());
    }

    @Test
    public void paymentScreenIsSecureAndClosesWithoutAWalletUser() throws Exception {
        // started with no wallet user, the payment method screen closes
        assertTrue(Host.start(new Intent(app, MpAttachPaymentActivity.class)).isFinishing());
        // after a new user's PIN the same screen follows, its window kept out of screenshots
        Activity attach = Host.start(signUp("zhang.wei@example.com"));
        assertFalse(attach.isFinishing());
        assertTrue((attach.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void cancellingAFuellingInTheCarOpensForTheStation() throws Exception {
        signUp("zhao.min@example.com");
        Activity fuelling = Host.start(new Intent(app, ConnectedCarMpFuellingActivity.class)
                .putExtra("transaction_id", "T0001").putExtra("pump_id", "02").putExtra("site_id", "0001"));
        Host.tap(fuelling.findViewById(R.id.cancel_button));
        Host.tap(fuelling.findViewById(R.id.yes_button));
        Activity cancelling = follow(fuelling, ConnectedCarMpCancellingActivity.class);
        assertFalse(cancelling.isFinishing());
        assertEquals("0001", cancelling.getIntent().getStringExtra("station_id"));
        assertNotNull(Host.find(cancelling.findViewById(R.id.poc_loading_subtitle), "正在确认支付信息"));
    }

    @Test
    public void enterCodeCanBeConfirmedWhenTheNetworkComesBack() throws Exception {
        signUp("sun.li@example.com");
        Activity code = Host.start(new Intent(app, MpFillUpEnterCodeManuallyActivity.class));
        // site 000001, pump 02: the whole code
        for (String key : "00000102".split("")) Host.tap(Host.find(code.findViewById(R.id.mp_pump_keyboard_gridview), key));
        View confirm = code.findViewById(R.id.mpp_confirm_button);
        assertTrue(confirm.isEnabled());
        // the network lost, then back
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        for (NetworkInfo.State state : new NetworkInfo.State[] {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED}) {
            shadowOf(network).setConnectionStatus(state);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Host.idle();
        }
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void anAmountChangedOnTheConfirmationIsTheOneAuthorised() throws Exception {
        signUp("zhou.jie@example.com");
        // the attached method, as the main screen selects it
        MpUserSession.getInstance().setSelectedPaymentMethod(PaymentMethod.PAYPAL);
        Station station = new Station();
        station.setName("示例加油站 朝阳门");
        station.setMppStationId("S0001");
        Activity confirm = Host.start(new Intent(app, MpTransactionConfirmActivity.class).putExtra("site_id", station)
                .putExtra("pump_id", "02").putExtra("fuel_value", new PaymentValue(200)).putExtra("payment_method", PaymentMethod.PAYPAL.getName()));
        // the amount changed from 200 to 300, then confirmed
        confirm.findViewById(R.id.fuelling_value_layout).performClick();
        Activity amount = follow(confirm, MpChangePaymentValueAmountActivity.class);
        Host.waitFor(() -> Host.find(amount.getWindow().getDecorView(), "300") != null);
        Host.tap(Host.find(amount.getWindow().getDecorView(), "300"));
        back(confirm, amount);
        confirm.findViewById(R.id.mp_confirm_button).performClick();
        Intent authorising = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MpAuthorisingActivity.class.getName(), authorising.getComponent().getClassName());
        assertEquals(Integer.valueOf(300), ((PaymentValue) authorising.getSerializableExtra("fuel_value")).getValue());
    }

    /** The screen the activity started next, which must be of the class; started. */
    private Activity follow(Activity activity, Class<? extends Activity> next) throws Exception {
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        Activity started = Host.start(intent);
        asked.put(started, intent);
        return started;
    }

    /** The screen the activity started next is of the class (not started here). */
    private static void opened(Activity activity, Class<? extends Activity> next) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** Hands the finished screen's result to the screen that started it. */
    private void back(Activity below, Activity done) {
        Host.returnResult(below, asked.get(done), done);
    }

    /** The registration steps, as the payments tutorial's register button opens them. */
    private Activity register() throws Exception {
        Activity tutorial = Host.start(new Intent(app, MpTutorialActivity.class));
        tutorial.findViewById(R.id.tutorial_right_button).performClick();
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MpRegistrationStepsActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** The five steps up to the review: an e-mail the wallet finds unregistered, names, password, a security question answered. */
    private Activity review(String email) throws Exception {
        Activity steps = register();
        emailAndNames(steps, email);
        enter(steps, RegistrationStep.PASSWORD, "secret12");
        assertEquals(4, page(steps));
        // the last step lists the wallet's security questions; one is chosen and answered
        Host.waitFor(() -> Host.find(steps.getWindow().getDecorView(), "您的第一所学校叫什么名字？") != null);
        Host.tap(Host.find(steps.getWindow().getDecorView(), "您的第一所学校叫什么名字？"));
        Intent asked = shadowOf(steps).getNextStartedActivity();
        assertEquals(MpSecurityAnswerActivity.class.getName(), asked.getComponent().getClassName());
        Activity answer = Host.start(asked);
        assertNotNull(Host.find(answer.getWindow().getDecorView(), "您的第一所学校叫什么名字？"));
        ((EditText) answer.findViewById(R.id.mp_answer_field_view)).setText("实验小学");
        press(answer.findViewById(R.id.mp_registration_button));
        assertTrue(answer.isFinishing());
        shadowOf(steps).receiveResult(asked, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        Intent next = shadowOf(steps).getNextStartedActivity();
        assertEquals(MpRegistrationReviewActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** Submits the review and creates the PIN twice: the wallet creates the account and the payment screen follows (its intent). */
    private static Intent createWallet(Activity review) throws Exception {
        press(review.findViewById(R.id.mp_registration_button));
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(MpRegistrationCreatePinActivity.class.getName(), next.getComponent().getClassName());
        Activity pin = Host.start(next);
        for (int i = 0; i < 2; i++) typePin(pin, "24680");
        Host.waitFor(() -> shadowOf(pin).peekNextStartedActivity() != null);
        Intent attach = shadowOf(pin).getNextStartedActivity();
        assertEquals(MpAttachPaymentActivity.class.getName(), attach.getComponent().getClassName());
        return attach;
    }

    /** A new wallet user (the app's agreements taken at its first start in this run): the screen that follows its PIN (its intent). */
    private Intent signUp(String email) throws Exception {
        if (AppSettings.currentUser == null) Jobs.home();
        return createWallet(review(email));
    }

    /** The login screen, as the payments tutorial's login button opens it. */
    private Activity login() throws Exception {
        Activity tutorial = Host.start(new Intent(app, MpTutorialActivity.class));
        tutorial.findViewById(R.id.tutorial_left_button).performClick();
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MpAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    private static void logIn(Activity login, String email, String password) {
        editText(login.findViewById(R.id.mpp_username)).setText(email);
        editText(login.findViewById(R.id.mpp_password)).setText(password);
        // the password is typed as dots
        assertTrue(editText(login.findViewById(R.id.mpp_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.mpp_login_button).performClick();
    }

    /** After a login the wallet accepts: the PIN screen, the PIN, the payment main screen. */
    private static Activity enterPin(Activity login, String code) throws Exception {
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MpAuthenticationVerifyPinActivity.class.getName(), next.getComponent().getClassName());
        Activity pin = Host.start(next);
        // a sign-in step, not a payment: the header asks for the PIN (no 确认付款)
        assertNotNull(Host.find(pin.findViewById(R.id.screen_sub_title), "输入支付密码以继续"));
        typePin(pin, code);
        Host.waitFor(() -> shadowOf(pin).peekNextStartedActivity() != null);
        next = shadowOf(pin).getNextStartedActivity();
        assertEquals(MpMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Host.start(next);
        assertFalse(main.isFinishing());
        return main;
    }

    /** Types the old password, Continue, the new one, 保存. */
    private static void changePassword(Activity screen, String old, String now) {
        editText(screen.findViewById(R.id.mp_change_old_pass_view)).setText(old);
        press(screen.findViewById(R.id.mp_change_continue_button));
        editText(screen.findViewById(R.id.mp_change_new_pass_view)).setText(now);
        press(screen.findViewById(R.id.mp_change_continue_button));
        Host.idle();
    }

    private static void typePin(Activity pin, String code) {
        for (String key : code.split("")) Host.tap(Host.find(pin.findViewById(R.id.keyboard_gridview), key));
        Host.idle();
    }

    /** The first three steps: an e-mail the wallet finds unregistered, so the names follow. */
    private static void emailAndNames(Activity steps, String email) throws InterruptedException {
        enter(steps, RegistrationStep.EMAIL, email);
        Host.waitFor(() -> page(steps) == 1);
        enter(steps, RegistrationStep.FIRST_NAME, "Lei");
        enter(steps, RegistrationStep.LAST_NAME, "Li");
    }

    /** Types the value into the step's field and presses Continue. */
    private static void enter(Activity steps, RegistrationStep step, String value) {
        field(steps, step).setText(value);
        press(steps.findViewById(R.id.mp_registration_button));
        Host.idle();
    }

    private static int page(Activity steps) {
        return ((ViewPager) steps.findViewById(R.id.mp_registration_view_pager)).getCurrentItem();
    }

    private static EditText field(Activity steps, RegistrationStep step) {
        ViewGroup pager = steps.findViewById(R.id.mp_registration_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof RegistrationPage && ((RegistrationPage) page).getStep() == step) return editText(page);
        }
        return null;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a composite button: the part of it that takes the click. */
    private static boolean press(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (press(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
