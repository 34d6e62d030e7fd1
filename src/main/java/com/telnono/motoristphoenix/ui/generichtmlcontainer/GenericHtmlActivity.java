/*
 * Shows a titled web page in a WebView, opened through start, which packs a title and a URL into
 * the launching intent. onCreateBase reads them back, upper-cases the title, turns caching off and
 * JavaScript on, ties the loading indicator to page start and finish, and loads the URL. When a
 * page asks for location, the chrome client stores the page's origin and callback in fields and
 * requests the fine-location permission. onPermissionGranted later answers that stored callback,
 * so the prompt must come before the grant. Back moves through the WebView's history before it
 * leaves the activity.
 */
package com.telnono.motoristphoenix.ui.generichtmlcontainer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.StringHelper;
import app.permissions.PermissionCallback;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Locale;

public class GenericHtmlActivity extends BaseNoOfflineActionBarActivity implements PermissionCallback {

    /**
     * Intent extra keys shared by start and onCreateBase; both sides must use these same constants
     * or the extras read back as null.
     */
    private static final String TITLE_KEY = "title_key";
    private static final String CONTENT_KEY = "content_key";
    private WebView webView;

    /**
     * Set in onGeolocationPermissionsShowPrompt and read in onPermissionGranted; null until a page
     * has asked for location.
     */
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationOrigin;

    public static void start(Context context, String title, String url) {
        Intent i = new Intent(context, GenericHtmlActivity.class);
        i.putExtra(TITLE_KEY, title);
        i.putExtra(CONTENT_KEY, url);
        context.startActivity(i);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        webView = (WebView)findViewById(R.id.generic_web_view);

        String title = getIntent().getStringExtra(TITLE_KEY);
        String url = getIntent().getStringExtra(CONTENT_KEY);
        // A null or blank title gives an empty bar title; otherwise "Terms" becomes "TERMS", using
        // the US locale so the result does not depend on the device language.
        setTitle(!StringHelper.isBlank(title) ? title.toUpperCase(Locale.US) : "");
        backButton.setImageResource(R.drawable.close_tapbar);

        // With cache mode set to no-cache and the app cache off, each open fetches the page from
        // the network instead of a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAppCacheMaxSize(0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every navigation inside the WebView, link taps included, so the
                // indicator shows for each page and onPageFinished hides it.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                geolocationCallback = callback;
                geolocationOrigin = origin;
                // The answer comes back later through this activity's PermissionCallback methods
                // with this request code.
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6452, GenericHtmlActivity.this);
            }
        });

        webView.loadUrl(url);
    }

    public void hideList() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_generic_html;
    }

    /**
     * Puts a no-internet header over the content root when connectivity drops; the WebView is left
     * as it is underneath.
     */
    @Override
    public void onDisconnected() {
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    protected String getOfflineMessage() {
        return T.generalAlerts.alertNoInternet;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; only when that history is
        // empty does the activity close.
        if(webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
        // Grants location to the stored origin; the final false means the grant is not retained
        // for later requests.
        geolocationCallback.invoke(geolocationOrigin, true, false);
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode) {
        // Nothing to do here
    }

    @Override
    public String getRationaleMessage(String permission, int requestCode) {
        return T.permissionsDetails.defaultText;
    }

    @Override
    public String getNeverAskAgainMessage(String permission, int requestCode) {
        return T.permissionsDetails.defaultTextNeverAskAgain;
    }
}
