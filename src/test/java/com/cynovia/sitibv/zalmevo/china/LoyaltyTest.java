package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.common.T;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.loyalty.authentication.ForgotPasswordActivity;
import com.telnono.motoristphoenix.ui.loyalty.registration.frn.FrnRegistrationActivity;
import com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.CheckRegistrationStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J20 SmartOnline card registration, J21 FRN sign-up, J22 loyalty sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {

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
    public void smartOnlineCardTakesTheMarketsCardNumber() throws Exception {
        Activity register = Host.start(new Intent(app, CheckRegistrationStatusActivity.class));
        assertEquals("7077", ((TextView) register.findViewById(R.id.card_prefix)).getText().toString());
        EditText card = register.findViewById(R.id.card_number);
        card.setText("123456789012345");
        assertEquals("1234567890", card.getText().toString());
    }

    @Test
    public void frnSignUpAsksForTheRequiredFields() throws Exception {
        Activity signUp = Host.start(new Intent(app, FrnRegistrationActivity.class));
        signUp.findViewById(R.id.next_frn_join).performClick();
        Host.idle();
        String shown = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(T.frnSignUp.alertFillRequiredFields));
    }

    @Test
    public void loyaltySignInOffersForgottenPassword() throws Exception {
        Activity signIn = Host.start(new Intent(app, AuthenticationActivity.class));
        signIn.findViewById(R.id.authentication_forgot_password).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }
}
