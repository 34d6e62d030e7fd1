package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.cynovia.common.util.AppDeviceInfo;
import com.tencent.smtt.sdk.WebView;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerIntentHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J08: a sma://link/ intent opens the H5 container; the page's bridge calls are answered with javascript, its links opened. */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {

    /**
     * The Tencent WebView wraps a platform WebView (getView), and Robolectric's shadow of that one
     * records the last URL or javascript: string it loaded.
     */
    static String lastJs(WebView web) {
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /** The base64 JSON of the javascript:fn('...') answer the page gets next. */
    static String answer(WebView web, String fn) throws InterruptedException {
        Host.waitFor(() -> lastJs(web).startsWith("javascript:"));
        String js = lastJs(web);
        assertTrue(js, js.startsWith("javascript:" + fn + "('"));
        // The argument is the text between the first and last single quote of the javascript call,
        // decoded from base64 into the JSON the page receives.
        return new String(Base64.decode(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\'')), Base64.DEFAULT));
    }

    @Test
    public void linkOpensContainerAndDeviceIdIsAnswered() throws Exception {
        // installedApp gives the package a signing certificate and pauses the choreographer before
        // the container starts.
        Application app = Host.installedApp();
        String page = "http://127.0.0.1/h5/index.html";
        Host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("sma://link/" + page), app, GlobalH5ContainerIntentHandler.class));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalH5ContainerActivity.class.getName(), next.getComponent().getClassName());

        Activity container = Host.start(next);
        WebView web = container.findViewById(R.id.webview);
        assertEquals(page, lastJs(web));

        // True means the client handled the bridge URL itself instead of letting the web view
        // navigate to it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://global/getDeviceId?requestId=R1"));
        String json = answer(web, "onDeviceIdRetrieved");
        // The reply must echo the request id R1 and carry the app's encrypted device id.
        assertTrue(json, json.contains("\"R1\"") && json.contains(AppDeviceInfo.getEncryptedDeviceId()));

        // the page's e-invoice authorisation link opens its URL
        String auth = "http://127.0.0.1/invoice/auth?card=C1";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "sma://loyalty/InvoiceAuth?auth_url=" + auth));
        Host.idle();
        // The auth_url parameter is loaded into the same web view as given.
        assertEquals(auth, lastJs(web));
    }
}
