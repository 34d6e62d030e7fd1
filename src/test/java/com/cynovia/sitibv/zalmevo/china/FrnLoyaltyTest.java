/*
 * Drives the FRN loyalty screens of the en-CN market under Robolectric against a local HTTP
 * server, with a fresh server and session for each test. Each screen is built from its intent by
 * Host.start. Every check of a value loaded from the server goes through Host.waitFor, which runs
 * the main looper until the condition holds. The first test keeps one signed-in member through
 * sign-in, card info, rewards, transactions and card request, in that order and with no sign-out
 * between them. signIn fills the form and taps its button, and leaves any waiting to the caller.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.sun.net.httpserver.HttpServer;
import com.urbanairship.UAirship;
import com.telnono.motoristphoenix.ui.loyalty.LoyaltyCardInfoActivity;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.FrnRequestCardActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.rewards.FrnRewardsActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions.FrnTransactionDetailsActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions.FrnTransactionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J21 FRN sign-in, card info, rewards, transactions and card request in the market whose loyalty programme is FRN (en-CN). The screens are started by their intents: nothing in the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class FrnLoyaltyTest {

    /**
     * Started on a free port by Host.startServer, which also sets the zalmevo.server property to
     * that port; tearDown stops it and clears the property.
     */
    private HttpServer server;
    private Application app;

    /**
     * The server starts before the session, so the zalmevo.server property already holds the
     * server's URL when Jobs.session runs.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session("en-CN");
    }

    @After
    public void tearDown() {
        // The session ends before the server stops, so nothing is left pointing at a server that
        // is gone.
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void frnMemberSignsInAndSeesRewardsAndTransactions() throws Exception {
        // the FRN sign-in asks for the member's e-mail; a wrong password is told so and keeps the screen
        Activity signIn = Host.start(new Intent(app, AuthenticationActivity.class));
        // The hint must equal the market's translated placeholder, not just contain it.
        assertEquals(T.frnSignUp.placeholderEmail, ((EditText) signIn.findViewById(R.id.authentication_user)).getHint().toString());
        signIn(signIn, "wrong1234");
        // waitFor gives up after 400 rounds of 100 ms of looper clock plus a 10 ms sleep, about 4
        // s of wall time, and then fails with "waited in vain".
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Host.texts joins the visible texts with newlines, so contains matches the message
        // wherever it sits in the dialog.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(T.ssoSocialAccount.loginSsoErrorMessage));
        assertFalse(signIn.isFinishing());
        // The error dialog is closed so the second attempt runs with no dialog showing.
        ShadowDialog.getLatestDialog().dismiss();
        signIn(signIn, "Frn12345");
        Host.waitFor(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());

        // card info: the member's card number and balance
        Activity card = Host.start(new Intent(app, LoyaltyCardInfoActivity.class));
        // The card value view exists only once the card has loaded, so the wait is on the view
        // being present.
        Host.waitFor(() -> card.findViewById(R.id.loyalty_mp_signedin_card_value) != null);
        assertEquals("880000001", ((TextView) card.findViewById(R.id.loyalty_mp_signedin_card_value)).getText().toString());
        assertEquals("36.5", ((TextView) card.findViewById(R.id.loyalty_mp_signedin_balance_value)).getText().toString());

        // the rewards in progress are the member's offers at the stand-in
        Activity rewards = Host.start(new Intent(app, FrnRewardsActivity.class));
        View rewardsRoot = rewards.getWindow().getDecorView();
        // The first offer appearing shows the list has loaded, so the second can be checked at
        // once.
        Host.waitFor(() -> Host.find(rewardsRoot, "每加油满10次奖励20元") != null);
        assertTrue(Host.texts(rewardsRoot).contains("便利店消费满100元奖励5元"));

        // the transactions: the signed-in member's balance and purchases
        Activity transactions = Host.start(new Intent(app, FrnTransactionsActivity.class));
        View root = transactions.getWindow().getDecorView();
        Host.waitFor(() -> Host.find(root, "示例加油站 朝阳门") != null);
        assertTrue(Host.texts(root).contains("示例加油站 东直门"));
        assertEquals("36.5", ((TextView) root.findViewById(R.id.frn_loyalty_signedin_balance_value)).getText().toString());
        // a purchase tapped shows its details
        View row = Host.find(root, "示例加油站 朝阳门");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        // The row found by its text is climbed up to the view whose parent is the list, because
        // performItemClick needs the list's own child.
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // a tap on the date range above the purchases opens nothing
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Position 0 is the date range shown above the purchases; tapping it must start no
        // activity.
        assertNull(shadowOf(transactions).getNextStartedActivity());
        // getPositionForView turns the climbed row into its adapter position, which includes the
        // date range row at 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // getNextStartedActivity takes the intent off the queue, so it is checked and then started
        // by hand with its extras.
        Intent next = shadowOf(transactions).getNextStartedActivity();
        assertEquals(FrnTransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Host.start(next);
        // contentEquals compares against the CharSequence from getText without converting it, and
        // the wait covers the details loading after start.
        Host.waitFor(() -> "R9001".contentEquals(((TextView) details.findViewById(R.id.transaction_details_transaction_number)).getText()));
        assertEquals("示例加油站 朝阳门", ((TextView) details.findViewById(R.id.transaction_details_station_name)).getText().toString());

        // a card requested to the address typed, the province picked from the market's list
        Activity request = Host.start(new Intent(app, FrnRequestCardActivity.class));
        // Tapping request with the form empty must raise the required-fields alert and send
        // nothing.
        request.findViewById(R.id.request_frn_card).performClick();
        Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(T.frnRequestCard.alertRequiredFields));
        ShadowDialog.getLatestDialog().dismiss();
        ((FormInputView) request.findViewById(R.id.street1)).getEditText().setText("1 Chaoyangmen Street");
        ((FormInputView) request.findViewById(R.id.city)).getEditText().setText("Beijing");
        ((FormInputView) request.findViewById(R.id.zipCode)).getEditText().setText("100020");
        ((Spinner) request.findViewById(R.id.state)).setSelection(1);
        // The spinner's choice reaches the stateFake field through the looper, so the form is only
        // resubmitted once that field shows it.
        Host.waitFor(() -> "Beijing".equals(((FormInputView) request.findViewById(R.id.stateFake)).getText()));
        request.findViewById(R.id.request_frn_card).performClick();
        // With street, city, zip and province filled, the second tap must show the dialog with the
        // request's splash text.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(T.frnRequestCard.textSplash));
    }

    @Test
    public void aSignedInMemberIsTaggedForFrnPushes() throws Exception {
        Activity signIn = Host.start(new Intent(app, AuthenticationActivity.class));
        signIn(signIn, "Frn12345");
        Host.waitFor(signIn::isFinishing);
        // After a successful FRN sign-in, the push manager's tags must include loyalty_frn.
        assertTrue(UAirship.shared().getPushManager().getTags().contains("loyalty_frn"));
    }

    @Test
    public void theKeyboardStaysShownWhenFocusMovesFromOneAddressFieldToTheNext() throws Exception {
        Activity request = Host.start(new Intent(app, FrnRequestCardActivity.class));
        ((FormInputView) request.findViewById(R.id.street1)).getEditText().requestFocus();
        ((FormInputView) request.findViewById(R.id.city)).getEditText().requestFocus();
        // Focus moving from street1 to city must not hide the soft keyboard, as the shadow
        // InputMethodManager reports it.
        assertTrue(shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /**
     * The same account is used every time and only the password changes; the click starts the
     * request, and callers wait on the result themselves.
     */
    private static void signIn(Activity signIn, String password) {
        ((EditText) signIn.findViewById(R.id.authentication_user)).setText("zhang.wei@example.cn");
        ((EditText) signIn.findViewById(R.id.authentication_password)).setText(password);
        signIn.findViewById(R.id.authentication_login_button).performClick();
    }
}
