package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsActivity;
import com.telnono.motoristphoenix.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.business.UserAgreementDialog;

/** From the launcher through the user agreements, market, Continue and safety message to Home, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        Host.stopServer(server);
    }

    @Test
    public void launcherLeadsToHomeWithMenuAndCards() throws Exception {
        // the app's statics (session, database helper, agreement dialog) outlive a test, so one test walks the path
        Activity welcome = Jobs.welcome();
        // the market label opens the market list; a market picked there is what the welcome screen shows
        View label = welcome.findViewById(R.id.languagePckr);
        Host.waitFor(() -> "中国 - 中文".contentEquals(((TextView) label).getText()) && welcome.findViewById(R.id.continueButton).isEnabled());
        pickMarket(welcome, "China - English");
        pickMarket(welcome, "中国 - 中文");
        Activity home = Jobs.home(welcome);
        // the safety message's "don't show again" shows its tick, ticked by default
        TextView tick = ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.dontShowCheckBox)).filter(v -> v != null).findFirst().get();
        assertEquals(R.drawable.check_warning_active_icon, shadowOf(tick.getCompoundDrawables()[0].getCurrent()).getCreatedFromResId());
        View root = home.getWindow().getDecorView();
        // the card pager: the station and payment cards, the news card with the server's news
        Host.waitFor(() -> Host.find(root, "手机支付上线") != null);
        assertNotNull(Host.find(root, "附近油站"));
        assertNotNull(Host.find(root, "手机支付加油"));
        // tapping a card's title opens its screen
        Host.tap(Host.find(home.findViewById(R.id.featuresView), "资讯与产品"));
        assertEquals(ZalmevoNewsAndPromotionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the menu button opens the side menu, one row per enabled CVP
        ListView menu = Jobs.menu(home);
        Host.waitFor(() -> Host.find(menu, "油站查询") != null);
        assertTrue(Host.texts(menu).startsWith("手机支付\n油站查询\n会员\n资讯与产品\n"));
        assertEquals(9, menu.getAdapter().getCount());
        // its last row, Settings, opens the settings screen
        menu.performItemClick(null, 8, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingAndComingBackAfterContinueContinuesOnce() throws Exception {
        Application app = Host.installedApp();
        UserAgreementDialog.setAgreedLocally(app); // as the first start leaves it (one launcher walk per class: Jobs.welcome)
        // the app's testing reset wipes what the other case's start stored: no market chosen, the safety message not seen
        app.getSharedPreferences("Testing", Context.MODE_PRIVATE).edit().putBoolean("Reset", true).apply();
        Activity welcome = Host.start(Host.launcherIntent());
        View continueButton = welcome.findViewById(R.id.continueButton);
        Host.waitFor(() -> Host.find(welcome.getWindow().getDecorView(), "中国 - 中文") != null && continueButton.isEnabled());
        continueButton.performClick();
        // the user leaves the screen briefly and comes back while the start's requests still run
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(welcome);
        android.callActivityOnResume(welcome);
        // each safety message shown is accepted; home opens after it
        for (int i = 0; i < 300 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
            acceptSafetyMessage();
        }
        assertEquals(ZalmevoHomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 100; i++) {
            acceptSafetyMessage();
        }
        // the start went on once: one safety message
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.safetycontinueButton) != null).count());
    }

    /** Taps the continue of a safety message on screen, if one is; lets the app run for a moment. */
    private static void acceptSafetyMessage() throws InterruptedException {
        ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).map(d -> (View) d.findViewById(R.id.safetycontinueButton))
                .filter(v -> v != null).findFirst().ifPresent(View::performClick);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
    }

    private static void pickMarket(Activity welcome, String market) throws Exception {
        // a tap while the last market's config still loads is ignored, so the label is tapped until the list opens
        Intent[] opened = new Intent[1];
        Host.waitFor(() -> {
            welcome.findViewById(R.id.languagePckr).performClick();
            return (opened[0] = shadowOf(welcome).getNextStartedActivity()) != null;
        });
        Intent asked = opened[0];
        Activity list = Host.start(asked);
        RecyclerView markets = list.findViewById(R.id.languageRecyclerView);
        Host.waitFor(() -> Host.find(markets, market) != null);
        Host.tap(Host.find(markets, market));
        assertTrue(list.isFinishing());
        // back on the welcome screen with the list's answer
        Host.returnResult(welcome, asked, list);
        TextView label = welcome.findViewById(R.id.languagePckr);
        Host.waitFor(() -> market.contentEquals(label.getText()) && welcome.findViewById(R.id.continueButton).isEnabled());
    }
}
