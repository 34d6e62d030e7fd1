package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.cynovia.mgcommon.database.MGDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.database.dao.sso.SsoProfileDao;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.business.AppConfigHelper;
import zalmevo.web.LoyaltyFragment;

/** J10: the loyalty member page in the container hands its session over the bridge; the profile stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5ContainerTest.NullCookieShadow.class)
public class LoyaltyH5Test {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        MGDao.setAllowDatabaseOnMainThread(true);
        OpenHelperManager.getHelper(Host.installedApp(), ZalmevoDatabaseHelper.class);
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
        OpenHelperManager.releaseHelper();
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    private static SsoProfile stored() {
        try {
            return new SsoProfileDao().selectFirst();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void memberPageSessionIsStored() throws Exception {
        Application app = Host.installedApp();
        AppConfigHelper.fetchSsoInfoDomain(app);
        Host.waitFor(() -> AppConfigHelper.getLoyaltyBaseUrl().startsWith("http://127.0.0.1"));
        SsoAccount account = new SsoAccount();
        account.setAccessToken("T1");
        account.setProfile(new SsoProfile());
        new SsoAccountDao().create(account);

        // The member page, as the loyalty site serves it after the SSO hand-over, and the bridge URL its script opens.
        String base = AppConfigHelper.getLoyaltyBaseUrl() + "/mcc";
        String page;
        try (InputStream in = new URL(base + "/zalmevo/ssomain.action?appid=R9&token=T1").openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher bridge = Pattern.compile("sma://loyalty/updateUserSession/[A-Za-z0-9+/=]+").matcher(page);
        assertTrue(page, bridge.find());

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalH5ContainerActivity.start(home, LoyaltyFragment.class, base + "/overindex.action?token=T1");
        Activity container = Host.start(shadowOf(home).getNextStartedActivity());
        WebView web = container.findViewById(R.id.webview);
        assertEquals(base + "/overindex.action?token=T1", H5ContainerTest.lastJs(web));

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, bridge.group()));
        assertTrue(H5ContainerTest.answer(web, "update_user_session").contains("OK"));
        Host.waitFor(() -> stored().getRetailerId() != null);
        assertEquals("R9", stored().getRetailerId());
        assertEquals("0", stored().getTotalPoint());
    }
}
