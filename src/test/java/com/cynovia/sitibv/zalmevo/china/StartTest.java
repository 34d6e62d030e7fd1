package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        Activity home = reachHome();
        View root = home.getWindow().getDecorView();
        // the card pager: the station and payment cards, the news card with the server's news
        Host.waitFor(() -> Host.find(root, "手机支付上线") != null);
        assertNotNull(Host.find(root, "附近油站"));
        assertNotNull(Host.find(root, "手机支付加油"));
        // the menu button opens the side menu, one row per enabled CVP
        View menuButton = home.findViewById(R.id.menu_button_container);
        menuButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        menuButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ListView menu = home.findViewById(R.id.leftPanelMenu);
        Host.waitFor(() -> Host.find(menu, "油站查询") != null);
        assertTrue(Host.texts(menu).startsWith("手机支付\n油站查询\n会员\n资讯与产品\n"));
        assertEquals(7, menu.getAdapter().getCount());
        // its last row, Settings, opens the settings screen
        menu.performItemClick(null, 6, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Activity reachHome() throws Exception {
        Host.installedApp();
        Activity welcome = Host.start(Host.launcherIntent());
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // one dialog per agreement in force (stubs/server/data/agreements.json has two)
        int agreed = 0;
        for (Dialog d = ShadowDialog.getLatestDialog(); d.isShowing(); d = ShadowDialog.getLatestDialog()) {
            d.findViewById(R.id.tv_agree).performClick();
            agreed++;
            Dialog shown = d;
            Host.waitFor(() -> !shown.isShowing());
        }
        assertEquals("agreements accepted", 2, agreed);
        // China is chosen from the server's market list; Continue is enabled once its config is in
        View root = welcome.getWindow().getDecorView();
        View continueButton = welcome.findViewById(R.id.continueButton);
        Host.waitFor(() -> Host.find(root, "中国 - 中文") != null && continueButton.isEnabled());
        assertNotNull(Host.find(root, "继续"));
        continueButton.performClick();
        // first start: the safety message asks once
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.safetycontinueButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.safetycontinueButton).performClick();
        Host.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ZalmevoHomeActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }
}
