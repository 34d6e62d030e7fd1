/*
 * Loads a URL from Intent extras into the platform WebView with JavaScript enabled. The top-bar
 * loading indicator shows from creation, and again whenever a link is followed, until
 * onPageFinished hides it. Page errors are logged only while NetworkMonitor reports the device
 * online. When the "web_view_keep_history" extra is true, back steps through the pages visited
 * before it leaves the screen.
 */
package com.cynovia.common.ui.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

import app.log.Logger;
import app.log.NetworkMonitor;

public class SimpleWebViewActivity extends BaseNoOfflineActionBarActivity {

    private String noInternetMessage;

    /**
     * When false, back leaves the screen at once even if pages were visited.
     */
    private boolean keepHistory = false;

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private WebView configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are not logged while the device is offline.
                if(NetworkMonitor.isOnline())
                    Logger.logInfo("SimpleWebViewActivity", "Oh no! " + description + " - " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showLoading();
                Logger.logInfo("SimpleWebViewActivity", "loading url: " + url);
                // Returning false lets the WebView load the link itself; the loader was shown just
                // before.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });

        return webView;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        String title = getIntent().getStringExtra("web_view_title");
        String subtitle = getIntent().getStringExtra("web_view_subtitle");
        String url = getIntent().getStringExtra("web_view_url");
        noInternetMessage = getIntent().getStringExtra("web_view_no_internet");
        keepHistory = getIntent().getBooleanExtra("web_view_keep_history", false);

        this.setTitles(title, subtitle);

        webView = (WebView) findViewById(R.id.web_view);
        
        // The loader is shown before loading starts, so it is visible until the first
        // onPageFinished.
        showLoading();
        webView = configureWebView(webView);
        webView.loadUrl(url);
    }

    @Override
    protected String getOfflineMessage() {
        if (!TextUtils.isEmpty(noInternetMessage)) {
            return noInternetMessage;
        } else {
            return T.generalAlerts.alertNoInternet;
        }
    }

    @Override
    public void onBackPressed() {
        // backPressEnabled is inherited; while it is false, back is ignored entirely.
        if(!backPressEnabled)
            return;

        // For example, with history kept and two pages visited, the first back returns to the
        // first page and the next back closes the screen.
        if (webView.canGoBack() && keepHistory) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutResId() {
         return R.layout.activity_webview;
    }
}
