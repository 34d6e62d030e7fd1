package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J09: home's fleet card asks for the location and a sign-in, then opens the CF welcome page in the H5 container; its WeChat check and UnionPay top-up are answered. */
@RunWith(RobolectricTestRunner.class)
public class CommercialFleetTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startHttpsServer(); // the sign-in needs https
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    @Test
    public void fleetCardOpensTheWelcomePageAndWeChatIsNotInstalled() throws Exception {
        Activity home = Jobs.home();
        View root = home.getWindow().getDecorView();
        // Waits for the card with this label to be shown before it taps it.
        Host.waitFor(() -> Host.find(root, "车队卡") != null);
        Host.tap(Host.find(root, "车队卡"));
        Host.waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Fine location must be the first permission asked for; once it is granted, home goes on
        // to start the H5 container.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        Host.allow(home, asked);
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalH5ContainerActivity.class.getName(), next.getComponent().getClassName());

        // A new user is asked to sign in first; the SSO login's result shows the welcome page.
        Activity container = Host.start(next);
        // A signed-out user sees this login/register view before the welcome page.
        Host.waitFor(() -> container.findViewById(R.id.loyalty_login_register) != null);
        Host.tap(container.findViewById(R.id.loyalty_login_register));
        Intent login = shadowOf(container).getNextStartedActivity();
        assertEquals(SSOLoginActivity.class.getName(), login.getComponent().getClassName());
        Activity sso = Host.start(login);
        Jobs.signIn(sso, "13800000000");
        // The result does not come back by itself in this environment, so the SSO screen's result
        // code and intent are handed to the container here.
        shadowOf(container).receiveResult(login, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
        Host.idle();
        WebView web = container.findViewById(R.id.webview);
        // After sign-in, the last URL the container loaded is the welcome address under the server
        // set in zalmevo.server.
        String welcome = H5ContainerTest.lastJs(web);
        assertEquals(System.getProperty("zalmevo.server") + "/mobile/Login/Welcome", welcome);
        // what the web view gets there: the stand-in site's welcome page
        HttpURLConnection page = (HttpURLConnection) new URL(welcome).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("欢迎使用车队卡"));
        }

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://cf/wechatAvailabilityCheck?requestId=W1"));
        String json = H5ContainerTest.answer(web, "onWechatAvailabilityChecked");
        assertTrue(json, json.contains("\"W1\"") && json.contains("\"false\""));

        // the UnionPay top-up opens UnionPay's pay plugin, which closes unpaid: the page gets the plugin's answer
        String order = java.util.Base64.getEncoder().encodeToString("{\"tn\":\"TN1\",\"orderId\":\"O1\"}".getBytes(StandardCharsets.UTF_8));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://cf/uppayTopUp/" + order));
        Intent plugin = shadowOf(container).getNextStartedActivity();
        // The plugin is started and its result goes straight back to the container, as a close
        // with nothing paid.
        Host.returnResult(container, plugin, Host.start(plugin));
        Host.waitFor(() -> H5ContainerTest.lastJs(web).startsWith("javascript:onUppayPaymentmentFinished"));
        json = H5ContainerTest.answer(web, "onUppayPaymentmentFinished");
        // The page is told code 400 with errString cancel.
        assertTrue(json, json.contains("\"code\":400") && json.contains("\"errString\":\"cancel\""));
    }
}
