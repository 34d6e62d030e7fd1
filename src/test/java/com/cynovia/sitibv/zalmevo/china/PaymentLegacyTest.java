package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMessageActivity;
import com.telnono.motoristphoenix.ui.connectedcar.ConnectedCarMpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpRegistrationStepsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.tutorial.MpTutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15 legacy mobile payment walkthrough, J16 connected-car message screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLegacyTest {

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
    public void unregisteredWalletUserIsLedToRegistration() throws Exception {
        Activity tutorial = Host.start(new Intent(app, MpTutorialActivity.class));
        assertTrue(Host.texts(tutorial.getWindow().getDecorView()).contains("到站即付"));
        tutorial.findViewById(R.id.tutorial_right_button).performClick();
        assertEquals(MpRegistrationStepsActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmedCancellationReturnsToCarMainScreen() throws Exception {
        Activity message = Host.start(new Intent(app, ConnectedCarMessageActivity.class).putExtra("error_key", "fuelling_cancellation_confirmed"));
        message.findViewById(R.id.close_button).performClick();
        Intent next = shadowOf(message).getNextStartedActivity();
        assertEquals(ConnectedCarMpMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(message.isFinishing());
    }
}
