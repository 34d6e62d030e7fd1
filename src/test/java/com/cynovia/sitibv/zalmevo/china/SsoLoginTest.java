package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynovia.mgcommon.database.MGDao;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: home's profile header opens the SSO login page; its redirect's code is exchanged for tokens and the account stored; the header then names the member and opens the personal details, whose sign-out signs out. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {

    private HttpServer server;

    /** AppAuth and the auth config take https only: the stand-in serves https with a key made here, which the app trusts. */
    @Before
    public void setUp() throws Exception {
        server = Host.startHttpsServer();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    private static SsoAccount stored() {
        try {
            MGDao.setAllowDatabaseOnMainThread(true); // the test reads on the main thread
            return new SsoAccountDao().selectFirst();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void signInStoresTheAccountAndSignOutDropsIt() throws Exception {
        Activity home = Jobs.home();
        // the profile header's 登录/注册 opens the login page, where the user signs in with a mobile number
        String page = Jobs.signInFromHome(home, "13800000000");
        assertTrue(page, page.startsWith(System.getProperty("zalmevo.server") + "/sso/oauth2/authorize?ui_locale=zh-CN&"));
        SsoAccount account = stored();
        assertEquals("13800000000", account.getProfile().getPhoneNumber());
        assertTrue(account.getAccessToken().length() > 0);
        // home's header names the member at once
        View header = home.findViewById(R.id.profile);
        Host.waitFor(() -> Host.find(header, "13800000000") != null);

        // home created again keeps the member signed in: the agreements were accepted on signing in
        Activity again = Host.start(new Intent(home, ZalmevoHomeActivity.class));
        Jobs.menu(again);
        View shown = again.findViewById(R.id.profile);
        Host.waitFor(() -> Host.find(shown, "13800000000") != null);
        Thread.sleep(1000); // the agreements' check answers
        Host.idle();
        assertNotNull(stored());
        assertNotNull(Host.find(shown, "13800000000"));

        // the header opens the personal details; their 退出登录 signs out
        Host.tap(Host.find(shown, "13800000000"));
        Host.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent details = shadowOf(again).getNextStartedActivity();
        Activity sso = Host.start(details);
        assertTrue(Jobs.signOut(sso).contains("13800000000"));
        Host.returnResult(again, details, sso);
        Host.waitFor(() -> Host.find(shown, "登录/注册") != null);
        assertNull(stored());
    }
}
