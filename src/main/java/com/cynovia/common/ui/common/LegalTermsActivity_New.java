/*
 * Opens a URL in a com.tencent.smtt WebView with JavaScript, DOM storage and database support
 * enabled and with the cache bypassed. start puts the URL and title under the "url" and "title"
 * extras, which onCreateBase reads back. A non-empty title shows the action bar, while an empty
 * title, as from startWithoutTitle, hides it. A separate back layout closes the screen, and the
 * URL is reloaded on every resume.
 */
package com.cynovia.common.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LegalTermsActivity_New extends BaseActionBarActivity {

    private WebView webView;

    /**
     * Read from the "url" extra in onCreateBase and loaded on each resume.
     */
    private String url = "";

    /**
     * Back control inside the terms layout; it is used because the action bar, with its back
     * button, may be hidden.
     */
    private RelativeLayout backButtonLayout;

    /**
     * The extra keys here must match the ones read in onCreateBase.
     */
    public static void start(Activity context, String url, String title) {
        Intent intent = new Intent(context, LegalTermsActivity_New.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startWithoutTitle(Activity context, String url) {
        start(context, url, "");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_terms;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        url = getIntent().getStringExtra("url");
        this.webView = (WebView) findViewById(R.id.terms_content_view);

        this.webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // no cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(createWebViewClient());

        String title = getIntent().getStringExtra("title");
        // The title is set on screen_title directly, the same view the base class binds as
        // titleView.
        if (title != null && !title.isEmpty()) {
            findViewById(R.id.action_bar).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.screen_title)).setText(title);
        } else {
            findViewById(R.id.action_bar).setVisibility(View.GONE);
        }

        backButtonLayout = (RelativeLayout) findViewById(R.id.terms_relat_back);
        backButtonLayout.setVisibility(View.VISIBLE);
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called directly, so this path skips navigateBack and onBackPressed.
                finish();
            }

        });
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        setWebViewLoading(true);
        loadUrl();
    }

    protected void loadUrl() {
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.WHITE);
        setWebViewLoading(false);
    }

    private WebViewClient createWebViewClient() {
        // Both callbacks only delegate to the default WebViewClient behaviour.
        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        };
    }

    /**
     * Only toggles the web view's visibility; this screen has no separate loader.
     */
    protected void setWebViewLoading(final boolean isLoading) {
        webView.setVisibility(isLoading ? View.GONE : View.VISIBLE);

    }

}
