package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.mgcommon.database.MGDao;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.database.dao.sso.SsoProfileDao;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.business.AppConfigHelper;
import zalmevo.web.LoyaltyFragment;

/** J10: home's 会员 panel shows the member page; its session comes over the bridge, is stored, and home's menu shows the points. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyH5Test {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startHttpsServer();
        MGDao.setAllowDatabaseOnMainThread(true);
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    private static SsoProfile stored() {
        try {
            return new SsoProfileDao().selectFirst();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static WebView panelPage(Activity home) throws InterruptedException {
        Host.waitFor(() -> ((HomeActivity) home).getSideMenu().getCurrentFragment() instanceof LoyaltyFragment
                && ((HomeActivity) home).getSideMenu().getCurrentFragment().getView() != null);
        return ((HomeActivity) home).getSideMenu().getCurrentFragment().getView().findViewById(R.id.webview);
    }

    @Test
    public void memberSessionIsStoredAndItsPointsShownUntilLogout() throws Exception {
        Activity home = Jobs.home();
        // a member signs in with SSO from home's profile header
        Jobs.signInFromHome(home, "13800000010");
        String token = new SsoAccountDao().selectFirst().getAccessToken();

        // The member page, as the loyalty site serves it after the SSO hand-over, and the bridge URL its script opens.
        String base = AppConfigHelper.getLoyaltyBaseUrl() + "/mcc";
        String page;
        try (InputStream in = new URL(base + "/zalmevo/ssomain.action?appid=R9&token=" + token).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher bridge = Pattern.compile("sma://loyalty/updateUserSession/[A-Za-z0-9+/=]+").matcher(page);
        assertTrue(page, bridge.find());

        // 会员 opens the loyalty panel with the member page
        Jobs.menuRow(home, "会员");
        WebView web = panelPage(home);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, bridge.group()));
        assertTrue(H5ContainerTest.answer(web, "update_user_session").contains("OK"));
        Host.waitFor(() -> stored().getRetailerId() != null);
        assertEquals("R9", stored().getRetailerId());
        View points = home.findViewById(R.id.menu_loyalty_points);
        Host.waitFor(() -> points.getVisibility() == View.VISIBLE && "积分 0".contentEquals(((TextView) points).getText()));
        // with 会员 closed, the side menu still shows the member and their points
        ((HomeActivity) home).getViews().getSlidingLayout().collapsePane();
        Jobs.menu(home);
        Host.waitFor(() -> home.findViewById(R.id.profile_name).isShown() && points.isShown());

        // the member's points change: the page sends its new session, and the menu shows them
        String session = "{\"loyaltyId\":\"L1\",\"retailerId\":\"R9\",\"token\":\"" + token + "\",\"totalPoint\":\"9310\"}";
        web = panelPage(home);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://loyalty/updateUserSession/"
                + Base64.encodeToString(session.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        Host.waitFor(() -> "积分 9310".contentEquals(((TextView) points).getText()));

        // the page's logout drops them
        web = panelPage(home);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://loyalty/logoutUser?requestId=R2"));
        Host.idle();
        assertEquals(View.GONE, points.getVisibility());
        Host.waitFor(() -> stored().getTotalPoint() == null);

        // a loyalty deep link (push → welcome → home) opens the page with the app's parameters
        ZalmevoHomeActivity.start(home, new DeepLinking(DeepLinkType.LoyaltyH5, base + "/aboutshell.action"));
        Activity linked = Host.start(shadowOf(home).getNextStartedActivity());
        Host.waitFor(() -> shadowOf(linked).peekNextStartedActivity() != null);
        String url = shadowOf(linked).getNextStartedActivity().getStringExtra("fragment_url_key");
        assertTrue(url, url.contains("os=android"));
    }
}
