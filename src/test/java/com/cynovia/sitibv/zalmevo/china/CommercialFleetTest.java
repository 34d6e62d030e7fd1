package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cynovia.mgcommon.database.MGDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.business.AppConfigHelper;
import app.dashboard.card.CommercialFleetCard;

/** J09: the fleet card opens the CF welcome page in the H5 container; the page's WeChat check is answered. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5ContainerTest.NullCookieShadow.class)
public class CommercialFleetTest {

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

    @Test
    public void welcomePageOpensAndWeChatIsNotInstalled() throws Exception {
        Application app = Host.installedApp();
        AppConfigHelper.fetchSsoInfoDomain(app);
        Host.waitFor(() -> !AppConfigHelper.getPrepaidBaseUrl().isEmpty());
        SsoAccount account = new SsoAccount();
        account.setAccessToken("T1");
        new SsoAccountDao().create(account);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommercialFleetCard.openWelcomePage(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalH5ContainerActivity.class.getName(), next.getComponent().getClassName());

        Activity container = Host.start(next);
        WebView web = container.findViewById(R.id.webview);
        assertEquals(AppConfigHelper.getPrepaidBaseUrl() + "/mobile/Login/Welcome", H5ContainerTest.lastJs(web));

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://cf/wechatAvailabilityCheck?requestId=W1"));
        String json = H5ContainerTest.answer(web, "onWechatAvailabilityChecked");
        assertTrue(json, json.contains("\"W1\"") && json.contains("\"false\""));
    }
}
