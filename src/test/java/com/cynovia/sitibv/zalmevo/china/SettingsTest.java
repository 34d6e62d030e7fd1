/*
 * Drives the settings screen end to end under Robolectric against an HTTPS server started before
 * and stopped after each test. A member signed in from home reaches settings through the side
 * menu, and one settings activity and its decor view are reused for the unit toggle, the language
 * link, help, account termination and About, in that order. The access token read right after
 * sign-in links the server's termination record to this account. The database flag allowing
 * main-thread reads is reset in teardown, so it does not carry over into later tests.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.settings.SettingsAboutActivity;
import com.cynovia.common.ui.settings.SettingsFaqActivity;
import com.cynovia.mgcommon.database.MGDao;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.ui.settings.SettingsActivity;
import com.telnono.motoristphoenix.ui.start.ZalmevoLanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J13: settings from home's side menu; About shows the version, Help the config's questions, delete account ends the membership. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startHttpsServer();
    }

    @After
    public void stopServer() {
        // Resetting the flag here, not at the end of the test, restores it even when an assertion
        // fails midway.
        MGDao.setAllowDatabaseOnMainThread(false);
        Host.stopServer(server);
    }

    /**
     * Takes the next intent queued by the given activity and starts it. Each call consumes one
     * queued intent, so it must follow exactly one click that started an activity.
     */
    private static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Host.start(next);
    }

    @Test
    public void settingsShowVersionAndHelpAndDeleteTheAccount() throws Exception {
        Activity home = Jobs.home();
        // a member signs in with SSO from home's profile header
        Jobs.signInFromHome(home, "13800000013");
        MGDao.setAllowDatabaseOnMainThread(true); // the test reads on the main thread
        // The token is captured now because termination later removes the stored account, which
        // the wait on selectFirst returning null confirms.
        String token = new SsoAccountDao().selectFirst().getAccessToken();

        Intent next = Jobs.menuRow(home, "设置");
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = Host.start(next);
        View root = settings.getWindow().getDecorView();
        // the chosen distance unit is the one drawn in another colour
        Host.finger(Host.find(root, "英里"));
        assertNotEquals(((TextView) Host.find(root, "英里")).getCurrentTextColor(), ((TextView) Host.find(root, "公里")).getCurrentTextColor());
        // a finger on the country label opens the country and language choice
        Host.finger(Host.find(root, T.settings.linkSelectLanguage));
        // Taking this intent off the queue without starting it leaves the next queued intent to be
        // the help screen's, which open(settings) then picks up.
        Intent choice = shadowOf(settings).getNextStartedActivity();
        assertNotNull("nothing opened", choice);
        assertEquals(ZalmevoLanguageActivity.class.getName(), choice.getComponent().getClassName());

        Host.find(root, T.settings.linkHelp).performClick();
        Activity help = open(settings);
        assertEquals(SettingsFaqActivity.class, help.getClass());
        String helpTexts = Host.texts(help.getWindow().getDecorView());
        assertTrue(helpTexts, helpTexts.contains("帮助") && helpTexts.contains("忘记登录手机号怎么办？"));
        // an open question turns its arrow up
        Host.finger(Host.find(help.getWindow().getDecorView(), "忘记登录手机号怎么办？"));
        Host.idle();
        // The arrow is found through the tapped question's parent row. getCurrent gives the
        // drawable the view actually shows, whose resource id is then compared with the chevron-up
        // icon.
        assertEquals(R.drawable.icon_16x16_chevron_up, shadowOf(((android.widget.ImageView) ((View) Host.find(help.getWindow().getDecorView(), "忘记登录手机号怎么办？").getParent()).findViewById(R.id.row_faq_arrow)).getDrawable().getCurrent()).getCreatedFromResId());

        // 注销账号 → 确认: the retail API ends the membership and the user is signed out
        Host.waitFor(() -> Host.find(root, "注销账号") != null);
        ((View) Host.find(root, "注销账号").getParent()).performClick();
        // The latest dialog is the confirmation just opened by the row's click, and its
        // alternative button confirms the termination.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mcx_error_button_alt).performClick();
        Host.waitFor(() -> !confirm.isShowing());
        String ended;
        // Reading the termination path back from the server returns what it recorded of the app's
        // request, which must contain the token captured at sign-in.
        try (InputStream in = new URL(System.getProperty("zalmevo.server") + "/loyaltyapi/b2c/v1/b2capi/membershiptermination").openStream()) {
            ended = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(ended, ended.contains(token));
        // The lambda cannot throw the DAO's checked exception, so the exception is wrapped in an
        // unchecked one.
        Host.waitFor(() -> {
            try {
                return new SsoAccountDao().selectFirst() == null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // After sign-out, the newest dialog is the success notice, not the earlier confirmation.
        assertNotNull(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销成功"));

        Host.find(root, T.settings.linkAbout).performClick();
        Activity about = open(settings);
        assertEquals(SettingsAboutActivity.class, about.getClass());
        // The expected label is built from the package's own versionName, so the check follows
        // whatever version the build sets.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertNotNull(version);
        // If the label is missing, the failure message lists every text on the About screen.
        assertNotNull(Host.texts(about.getWindow().getDecorView()), Host.find(about.getWindow().getDecorView(), "版本 " + version));
    }
}
