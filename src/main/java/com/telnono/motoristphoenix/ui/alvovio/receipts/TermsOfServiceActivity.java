/*
 * Shows a terms page in the same com.tencent.smtt WebView setup as the receipts screen, steered by
 * a TermsOfServiceWebClient. onCreateBase creates the client, and initWebView then binds the
 * loading view, close button and title, configures the view, installs the handlers and calls
 * reloadTerms. loadTitleAndUrl is the loading hook: it takes the title from the launch Intent's
 * "title" extra and loads the given address. The file-chooser answer waits in filePathCallback
 * until onActivityResult or the picker's cancel delivers it, and back presses go to the client
 * before the activity closes.
 */
package com.telnono.motoristphoenix.ui.alvovio.receipts;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imagepicker.ImagePickerUtil;
import app.log.Logger;
import com.telnono.motoristphoenix.ui.alvovio.error.CpNoInternetErrorActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.LoadingView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import receipts.webview.TermsOfServiceWebClient;

public class TermsOfServiceActivity extends BaseActionBarActivity implements View.OnClickListener {

    private WebView webView;
    /**
     * closeButton finishes the screen through onClick.
     */
    private ImageView closeButton;
    /**
     * Shows the "title" extra once loadTitleAndUrl runs.
     */
    private TextView vipTitle;

    /**
     * Created in onCreateBase before initWebView, which calls reloadTerms on it and routes URL
     * checks to it.
     */
    private TermsOfServiceWebClient presenter;
    /**
     * Pending reply to a page's file chooser. It is set back to null after each answer, so a
     * second result for the same request is ignored.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Handed to both ImagePickerUtil calls; it stays false in this class.
     */
    private boolean photoPickerEnabled = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_termsofservice;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        presenter = new TermsOfServiceWebClient(this);
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Only a false return from handleBackPressed lets the default back behaviour close the
        // activity.
        if (!presenter.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A capture result is accepted without data, while a pick result needs a data Uri. A
            // null image path still produces an empty array reply.
            if (filePathCallback != null && (requestCode == ImagePickerUtil.getCaptureResultCode() || (data != null && data.getData() != null
                    && requestCode == ImagePickerUtil.getPickResultCode()))) {
                String imagePath = ImagePickerUtil.getImagePathFromResult(this, requestCode, data, photoPickerEnabled);
                filePathCallback.onReceiveValue(imagePath == null ? new Uri[]{} : new Uri[]{Uri.parse(imagePath)});
                filePathCallback = null;
            }
        } else if (resultCode == RESULT_CANCELED && (requestCode == ImagePickerUtil.getCaptureResultCode()
                || requestCode == ImagePickerUtil.getPickResultCode())) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{});
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the close button finish the screen; any other view passed here is
        // ignored.
        if (v.getId() == R.id.cp_sso_close) {
            finish();
        }
    }


    /**
     * vipTitle and webView are bound before reloadTerms, so loadTitleAndUrl finds them set if it
     * is reached from there.
     */
    private void initWebView() {
        loadingView = (LoadingView) findViewById(R.id.receipts_loading);
        closeButton=(ImageView)findViewById(R.id.cp_sso_close);
        vipTitle=(TextView)findViewById(R.id.tv_vip_title);
        closeButton.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.receipts_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The default cache mode: cached content is used when valid, otherwise it is loaded
        // from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are enabled only for this view, while the shared CookieManager
        // accepts cookies globally.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createChromeClient());
        presenter.reloadTerms();
    }

    public void goBack() {
        webView.goBack();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public String getUrl() {
        // Null when the launching Intent has no "url" extra.
        return getIntent().getStringExtra("url");
    }

    public void showNoInternetError() {
        CpNoInternetErrorActivity.start(this);
    }

    /**
     * Handles javascript events
     */
    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored for onActivityResult or the cancel listener; a newer chooser request
                // overwrites any callback still pending.
                TermsOfServiceActivity.this.filePathCallback = filePathCallback;

                // A synthetic click on a new View fires the permission listener, opening the
                // camera-or-library choice straight away. Returning true promises the WebView an
                // answer through the stored callback.
                ImagePickerUtil.createCameraPermissionListener
                        (
                                TermsOfServiceActivity.this,
                                T.migarageAddVehiclePhoto.addImageButton,
                                T.migarageAddVehiclePhoto.addPhotoCamera,
                                T.migarageAddVehiclePhoto.addPhotoLibrary,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        TermsOfServiceActivity.this.filePathCallback.onReceiveValue(new Uri[0]);
                                        TermsOfServiceActivity.this.filePathCallback = null;
                                    }
                                }, photoPickerEnabled)
                                .onClick(new View(TermsOfServiceActivity.this));
                return true;
            }

            // Javascript alerts are dismissed
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Cancelling the result and returning true keeps any alert dialog from appearing.
                result.cancel();
                return true;
            }
        };
    }

    public void loadTitleAndUrl(String url) {
        // A missing "title" extra gives null, which leaves the title TextView empty.
        String title = getIntent().getStringExtra("title");
        vipTitle.setText(title);
        webView.loadUrl(url);
    }

    /**
     * Handles navigation events
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading view appears on every page start and is hidden on finish or on an
                // HTTP error.
                loadingView.setVisibility(View.GONE);
                Logger.logInfo("webservice", "onPageFinished \nURL: " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
                Logger.logInfo("webservice", "onPageStarted \nURL: " + url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                loadingView.setVisibility(View.GONE);
                Logger.logInfo("webservice", "onReceivedHttpError \nError: ");
            }

            // Both overloads ask the client, and true stops the WebView from loading the URL
            // itself. This one serves API 24 and up and the other older devices.
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                boolean consume = presenter.shouldOverrideUrlLoading(url);
                Logger.logInfo("webservice", "override? " + consume + "\nURL: " + url);
                return consume;
            }

            // For older devices
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean consume = presenter.shouldOverrideUrlLoading(url);
                Logger.logInfo("webservice", "override? " + consume + "\nURL: " + url);
                return consume;
            }
        };
    }

}
