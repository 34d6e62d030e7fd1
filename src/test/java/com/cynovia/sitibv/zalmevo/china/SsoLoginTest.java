package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cynovia.mgcommon.database.MGDao;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.model.sso.SsoAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12: home's profile header opens the SSO login page; its redirect's code is exchanged for tokens and the account stored. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5ContainerTest.NullCookieShadow.class)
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
    public void signInStoresTheAccountAndFinishes() throws Exception {
        Activity home = Jobs.home();
        // the profile header's 登录/注册 opens the login page, where the user signs in with a mobile number
        String page = Jobs.signInFromHome(home, "13800000000");
        assertTrue(page, page.startsWith(System.getProperty("zalmevo.server") + "/sso/oauth2/authorize?ui_locale=zh-CN&"));
        SsoAccount account = stored();
        assertEquals("13800000000", account.getProfile().getPhoneNumber());
        assertTrue(account.getAccessToken().length() > 0);
    }
}
