/*
 * Runs the app's loyalty screens, each started from an explicit intent built on the Application
 * that Jobs.session returns. It drives them by clicks, typed text and dialogs, and checks what
 * they show and, for sign-up, the bodies Volley sends. One test method calls the private scenarios
 * in a fixed order, since the session and request queue are static and carry over between them.
 * The category intent captured on the about screen is started only after the sign-in scenario, and
 * the offers, Smiles and tutorial scenarios run after that sign-in. The helpers at the end type
 * into plain or wrapped fields, climb to a clickable row and read request bodies.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.RobbinsBusiness;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.Link;
import com.telnono.motoristphoenix.ui.customviews.CustomEditView;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial.LoyaltyTutorialActivity;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.SmartOnlineAboutFaqActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.SmartOnlineCategoryProductDetailsActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.SmartOnlineCategoryProductRedemptionActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.SmartOnlineCategoryProductsActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.transactions.SmartOnlineTransactionsActivity;
import com.telnono.motoristphoenix.ui.loyalty.registration.frn.FrnRegistrationActivity;
import com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.CheckRegistrationStatusActivity;
import com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.RegistrationWebViewActivity;
import com.telnono.motoristphoenix.ui.loyalty.smiles.SmilesGiftsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.RequestQueueHolder;
import app.robbins.RobbinsFlagBusiness;

/** J20 SmartOnline registration, gift catalogue from the about screen, sign-in, transactions and gifts, Smiles gifts; J21 FRN sign-up; J22 loyalty sign-in and forgotten password, my offers. The screens are started by their intents: nothing in the China app starts them. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {

    /**
     * Card number typed by every sign-in attempt here; the password passed alongside it decides
     * whether sign-in succeeds.
     */
    private static final String CARD = "70771234567890";

    private HttpServer server;
    /**
     * Application returned by Jobs.session once a market and its global config are set in
     * AppSession; each screen's intent is built on it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must be up first, because Jobs.session fetches the market list and the
        // market's global config and waits for both answers before returning.
        server = Host.startServer();
        app = Jobs.session();
    }

    @After
    public void tearDown() {
        // Jobs.end releases the database helper and clears the config and market from AppSession,
        // undoing what Jobs.session set before the server is stopped.
        Jobs.end();
        Host.stopServer(server);
    }

    /** One walk through the jobs: the app's statics (session, request queue) outlive a test. */
    @Test
    public void smartOnlineAndFrnAgainstTheStandIn() throws Exception {
        // Order matters: each step leaves its dialogs dismissed and statics set for the next, and
        // some steps hand results on, as the category intent below does.
        smartOnlineRegistrationStatusOpensTheRegistrationLink();
        // The intent is only captured here; it is started in the sign-in scenario, after the card
        // has signed in.
        Intent category = smartOnlineAboutScreenOpensACategoryOfTheCatalogue();
        smartOnlineForgottenPasswordGoesThroughTheCardsQuestion();
        smartOnlineSignInTransactionsAndARedemption(category);
        myOffersShowTheCardsPromotionAlone();
        smilesGiftsOfTheCardAndOneActivated();
        loyaltyTutorialLeftAndResumedFindsTheNearestStation();
        frnSignUpGetsTheServersQuestionsAndAnAccount();
    }

    private void smartOnlineRegistrationStatusOpensTheRegistrationLink() throws Exception {
        Activity register = Host.start(new Intent(app, CheckRegistrationStatusActivity.class));
        assertEquals("7077", ((TextView) register.findViewById(R.id.card_prefix)).getText().toString());
        register.findViewById(R.id.register_button).performClick();
        // peekNextStartedActivity leaves the intent in place for the wait; getNextStartedActivity
        // below takes it off the list.
        Host.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegistrationWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The link travels as a Serializable extra under LinkParam; its href is expected to be the
        // zalmevo.server system property with /smartonline/register appended.
        Link link = (Link) next.getSerializableExtra("LinkParam");
        assertEquals(System.getProperty("zalmevo.server") + "/smartonline/register", link.getHref());
    }

    /** Signed out, the about screen lists the gift catalogue's categories; a category opens its gifts. */
    private Intent smartOnlineAboutScreenOpensACategoryOfTheCatalogue() throws Exception {
        Activity about = Host.start(new Intent(app, SmartOnlineAboutFaqActivity.class));
        Host.waitFor(() -> Host.find(about.getWindow().getDecorView(), "汽车用品") != null);
        // The category text view need not be clickable itself, so click climbs to the row that
        // holds a listener.
        click(Host.find(about.getWindow().getDecorView(), "汽车用品"));
        Intent category = shadowOf(about).getNextStartedActivity();
        assertEquals(SmartOnlineCategoryProductsActivity.class.getName(), category.getComponent().getClassName());
        return category;
    }

    /** From the sign-in screen: card and birth date, then the card's security question, then a new password is sent. */
    private void smartOnlineForgottenPasswordGoesThroughTheCardsQuestion() throws Exception {
        // Forgotten password is reached from the sign-in screen's link, so the sign-in screen is
        // started first and its next intent opened.
        Activity signIn = Host.start(new Intent(app, AuthenticationActivity.class));
        signIn.findViewById(R.id.authentication_forgot_password).performClick();
        Activity forgot = Host.start(shadowOf(signIn).getNextStartedActivity());
        // This is a different card from CARD, with the e-mail entered twice and the birth date
        // typed day first; the screen then asks the card's security question.
        input(forgot, R.id.card_number, "70770000000002");
        input(forgot, R.id.email_edit, "li.li@example.cn");
        input(forgot, R.id.confirm_email_edit, "li.li@example.cn");
        input(forgot, R.id.date_day, "15-06-1990");
        forgot.findViewById(R.id.register_button).performClick();
        Host.waitFor(() -> Host.find(forgot.getWindow().getDecorView(), "您第一辆车的品牌是？") != null);
        // The question container's first child is the single question row, and that row's child at
        // index 1 is the answer field the next statement fills; a layout change that moves either
        // breaks this path.
        ViewGroup questions = (ViewGroup) ((ViewGroup) forgot.findViewById(R.id.get_password_sequrity_questions_container)).getChildAt(0);
        ((CustomEditView) questions.getChildAt(1)).getEditText().setText("大众");
        forgot.findViewById(R.id.register_button).performClick();
        // Both conditions are needed: getLatestDialog may be null before any dialog has shown, and
        // a dismissed dialog stays the latest, so isShowing tells a new dialog from an old one.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(T.solForgotPassword.textAlertForgotPassword));
        // Dismissed so that the next scenario's wait for a showing dialog is not satisfied by this
        // one.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * Tries a wrong password, then the right one, and checks the card's balance before and after
     * redeeming a gift from the category intent kept earlier. The balance is 1500 before and 1200
     * after, so the redeemed gift costs 300 points.
     */
    private void smartOnlineSignInTransactionsAndARedemption(Intent category) throws Exception {
        // a wrong password is told so and keeps the screen; the card's password signs in
        Activity signIn = Host.start(new Intent(app, AuthenticationActivity.class));
        signIn(signIn, "wrong1234");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(T.ssoSocialAccount.loginSsoErrorMessage));
        // The screen must still be open after the failure, so the second attempt reuses the same
        // activity.
        assertTrue(!signIn.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        signIn(signIn, "sol12345");
        // Success is seen as the screen finishing with RESULT_OK, not as a dialog.
        Host.waitFor(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());

        // the card's transactions and balance
        Activity transactions = Host.start(new Intent(app, SmartOnlineTransactionsActivity.class));
        View root = transactions.getWindow().getDecorView();
        // The station row is awaited before the balance is read, as the screen's content arrives
        // after start.
        Host.waitFor(() -> Host.find(root, "示例加油站 朝阳门") != null);
        assertEquals("1500", ((TextView) transactions.findViewById(R.id.user_balance_value)).getText().toString());

        // a gift of the catalogue's category, redeemed with the password: the balance drops by its points
        Activity gifts = Host.start(category);
        Host.waitFor(() -> Host.find(gifts.getWindow().getDecorView(), "洗车券") != null);
        click(Host.find(gifts.getWindow().getDecorView(), "洗车券"));
        Intent next = shadowOf(gifts).getNextStartedActivity();
        assertEquals(SmartOnlineCategoryProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Host.start(next);
        // Checked before the click, because performClick fires a listener even on a hidden view.
        assertTrue(details.findViewById(R.id.product_details_button).isShown());
        details.findViewById(R.id.product_details_button).performClick();
        next = shadowOf(details).getNextStartedActivity();
        assertEquals(SmartOnlineCategoryProductRedemptionActivity.class.getName(), next.getComponent().getClassName());
        Activity redeem = Host.start(next);
        ((EditText) redeem.findViewById(R.id.product_redemption_password)).setText("sol12345");
        // The confirmation text is hidden before the click and shown after it, while the password
        // field goes, so the screen swaps its form for the result.
        assertFalse(redeem.findViewById(R.id.product_redemption_confirmation_text).isShown());
        redeem.findViewById(R.id.product_redemption_button).performClick();
        Host.waitFor(() -> redeem.findViewById(R.id.product_redemption_confirmation_text).isShown());
        assertFalse(redeem.findViewById(R.id.product_redemption_password).isShown());
        assertEquals("兑换成功", ((TextView) redeem.findViewById(R.id.product_redemption_confirmation_title)).getText().toString());
        // A new transactions screen reads the balance after the redemption: 1500 minus 300 gives
        // the 1200 awaited.
        Activity after = Host.start(new Intent(app, SmartOnlineTransactionsActivity.class));
        Host.waitFor(() -> "1200".contentEquals(((TextView) after.findViewById(R.id.user_balance_value)).getText()));
    }

    /** My offers, once its terms are accepted: the card's promotion, with no empty or no-connection text and no tabs (zh-CN has loyalty offers only). */
    private void myOffersShowTheCardsPromotionAlone() throws Exception {
        Activity offers = Host.start(new Intent(app, MyOffersActivity.class));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The terms dialog opens first; its OK button is found by its text and must be pressed
        // before any offer shows.
        Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), T.myOffersList.alertButtonOk).performClick();
        Host.waitFor(() -> Host.find(offers.getWindow().getDecorView(), "加油满300元送100积分") != null);
        String shown = Host.texts(offers.getWindow().getDecorView());
        assertFalse(shown, shown.contains(T.dashboardCards.textCardMyOffersNoOffers) || shown.contains(T.myOffersList.flashNoConnection) || shown.contains(T.myOffersList.tabAllOffers));
        // the promotion tapped opens its details with its description
        click(Host.find(offers.getWindow().getDecorView(), "加油满300元送100积分"));
        Activity details = Host.start(shadowOf(offers).getNextStartedActivity());
        Host.waitFor(() -> Host.find(details.getWindow().getDecorView(), "活动期间单笔加油满300元即送100积分") != null);
    }

    /** The signed-in card's Smiles gifts, once personalised offers are accepted; an activated gift is claimed at the stand-in. */
    private void smilesGiftsOfTheCardAndOneActivated() throws Exception {
        // accepted as the member would elsewhere: nothing in the China app asks for this flag
        RobbinsBusiness.setFlag(RobbinsFlagEnum.PERSONALISED_OFFERS, true, null);
        // The gifts screen is started only after the flag reads ACCEPTED; the accept-offers title
        // asserted absent below is how the test sees that the screen honoured it.
        Host.waitFor(() -> RobbinsFlagBusiness.getFlagState(RobbinsFlagEnum.PERSONALISED_OFFERS) == RobbinsFlagState.ACCEPTED);
        Activity gifts = Host.start(new Intent(app, SmilesGiftsActivity.class));
        Host.waitFor(() -> Host.find(gifts.getWindow().getDecorView(), "免费洗车一次") != null);
        assertTrue(Host.texts(gifts.getWindow().getDecorView()).contains("咖啡一杯"));
        assertFalse(Host.texts(gifts.getWindow().getDecorView()).contains(T.smilesGifts.acceptPersonalizedOffersTitle));
        click(Host.find(gifts.getWindow().getDecorView(), "免费洗车一次"));
        Activity gift = Host.start(shadowOf(gifts).getNextStartedActivity());
        gift.findViewById(R.id.smiles_gift_activation_switch).performClick();
        Host.waitFor(() -> "礼品已激活".contentEquals(((TextView) gift.findViewById(R.id.smiles_gift_activation_title)).getText()));
        // A new gifts list, started after the activation, must show the gift as claimed.
        Activity again = Host.start(new Intent(app, SmilesGiftsActivity.class));
        Host.waitFor(() -> Host.find(again.getWindow().getDecorView(), T.smilesGifts.descriptionClaimed) != null);
    }

    private void frnSignUpGetsTheServersQuestionsAndAnAccount() throws Exception {
        // Two passes over the same screen: first a registered e-mail to get the refusal dialog,
        // then a new one that reaches the security and joined steps.
        Activity signUp = Host.start(new Intent(app, FrnRegistrationActivity.class));
        // an e-mail already registered is refused with the app's message
        fillPersonalDetails(signUp, "zhang.wei@example.cn");
        signUp.findViewById(R.id.next_frn_join).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(refused.getWindow().getDecorView()).contains(T.frnSignUp.alertEmailInUse));
        refused.dismiss();
        // a new e-mail: the security step offers the server's questions, then the account is made
        List<String> sent = new CopyOnWriteArrayList<>();
        // Each finished request is logged as its URL, a space and its body, and the assertions
        // below match on that form. It is registered after the refusal, so what it logs comes from
        // the second attempt onward. A copy-on-write list lets the queue add entries while the
        // streams below read them.
        RequestQueueHolder.getRequestQueue().addRequestFinishedListener(r -> sent.add(r.getUrl() + " " + body(r)));
        fillPersonalDetails(signUp, "chen.jing@example.cn");
        signUp.findViewById(R.id.next_frn_join).performClick();
        // security_question may not exist yet, so null is checked before isShown.
        Host.waitFor(() -> signUp.findViewById(R.id.security_question) != null && signUp.findViewById(R.id.security_question).isShown());
        // the birth date typed day first (15-06-1990) goes as that date, in the market's date format
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.contains("/beginRegistration ") && r.contains("\"dateOfBirth\":\"1990-06-15\"")));
        Spinner questions = signUp.findViewById(R.id.security_question);
        // The spinner holds exactly two questions, with the birth-city question first.
        assertEquals("您的出生城市是？", questions.getAdapter().getItem(0));
        assertEquals(2, questions.getAdapter().getCount());
        input(signUp, R.id.password_frn_security, "Chen2024");
        input(signUp, R.id.confirm_password_frn_security, "Chen2024");
        input(signUp, R.id.security_answer, "北京");
        // the passwords are masked as typed; the tick (declining offers by e-mail) is on screen and tapped
        View noOffers = signUp.findViewById(R.id.check_frn_promotional);
        // The tick is tapped with Host.finger below, so it is awaited until it is shown and laid
        // out with a height above zero.
        Host.waitFor(() -> noOffers.isShown() && noOffers.getHeight() > 0);
        FormInputView password = signUp.findViewById(R.id.password_frn_security);
        FormInputView confirm = signUp.findViewById(R.id.confirm_password_frn_security);
        assertTrue(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(confirm.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        // the password's eye, tapped, shows both passwords; tapped again, masks them
        View eye = password.findViewById(R.id.second_icon);
        Host.finger(eye);
        assertFalse(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(confirm.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        Host.finger(eye);
        assertTrue(password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(confirm.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        // Tapping the tick declines offers by e-mail, so the addMember body checked below must
        // carry marcomOptIn false.
        Host.finger(noOffers);
        signUp.findViewById(R.id.continue_frn_security).performClick();
        Host.waitFor(() -> signUp.findViewById(R.id.account_frn_joined) != null && signUp.findViewById(R.id.account_frn_joined).isShown());
        assertTrue(((TextView) signUp.findViewById(R.id.account_frn_joined)).getText().toString().contains("880000002"));
        // the joined step replaces the security step: its Continue is no longer on screen
        assertFalse(signUp.findViewById(R.id.continue_frn_security).isShown());
        // the member is added with the answer typed, and no offers by e-mail as ticked
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.contains("/addMember ") && r.contains("\"securityAnswer\":\"北京\"") && r.contains("\"marcomOptIn\":false")));
    }

    /** The no-card tutorial, left and opened again: the location client's next fix finds the nearest station for the card button's subtitle. */
    private void loyaltyTutorialLeftAndResumedFindsTheNearestStation() throws Exception {
        // Both location permissions are granted before the activity exists, so it finds them
        // already held from create onward.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<LoyaltyTutorialActivity> tutorial = Robolectric.buildActivity(LoyaltyTutorialActivity.class, new Intent(app, LoyaltyTutorialActivity.class)).setup();
        // setup has already created, started and resumed the screen; this pause, stop, restart,
        // start and resume sequence leaves it and reopens it, the path this scenario is about.
        tutorial.pause().stop().restart().start().resume();
        // the fix (GCJ-02, beside the Chaoyangmen station) as the location client hands it to the request it was started for
        AMapLocation here = new AMapLocation(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9242);
        here.setLongitude(116.4341);
        ((AMapLocationListener) ReflectionHelpers.getField(tutorial.get(), "locationRequest")).onLocationChanged(here);
        // The fix was handed, by reflection on the private field locationRequest, to the listener
        // the resumed screen holds, so renaming that field breaks this scenario. The subtitle must
        // then turn to T.solNoCard.buttonGetCardSubtitle.
        TextView subtitle = tutorial.get().findViewById(R.id.loyalty_tutorial_pick_card_btn_subtitle);
        Host.waitFor(() -> T.solNoCard.buttonGetCardSubtitle.contentEquals(subtitle.getText()));
    }

    /**
     * Supplies request bodies for the sent log. getBody may throw the checked AuthFailureError,
     * which is rethrown as an AssertionError because the listener lambda cannot throw a checked
     * exception.
     */
    private static String body(Request<?> request) {
        try {
            return new String(request.getBody(), StandardCharsets.UTF_8);
        } catch (AuthFailureError e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Types CARD and the given password and presses login without waiting, so callers await the
     * dialog or the finish themselves.
     */
    private static void signIn(Activity signIn, String password) {
        ((EditText) signIn.findViewById(R.id.authentication_user)).setText(CARD);
        ((EditText) signIn.findViewById(R.id.authentication_password)).setText(password);
        signIn.findViewById(R.id.authentication_login_button).performClick();
    }

    /**
     * Fills the personal-details step with fixed values, with only the e-mail varying; the birth
     * date is typed day first, and the conditions box is checked directly rather than clicked.
     */
    private static void fillPersonalDetails(Activity signUp, String email) {
        input(signUp, R.id.first_name_frn_join, "静");
        input(signUp, R.id.last_name_frn_join, "陈");
        input(signUp, R.id.email_frn_join, email);
        input(signUp, R.id.email_confirm_frn_join, email);
        input(signUp, R.id.date_day, "15-06-1990");
        input(signUp, R.id.mobile_frn_join, "1380000000");
        input(signUp, R.id.zip_code_frn_join, "10000");
        ((CheckBox) signUp.findViewById(R.id.check_frn_conditions)).setChecked(true);
    }

    /**
     * Accepts either a FormInputView, whose inner EditText is used, or a plain EditText; any other
     * view at that id fails the cast.
     */
    private static void input(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        EditText edit = field instanceof FormInputView ? ((FormInputView) field).getEditText() : (EditText) field;
        edit.setText(text);
    }

    /** Taps the row that holds the view. */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The click goes to the view itself or to its nearest ancestor that has a click listener.
        view.performClick();
    }
}
