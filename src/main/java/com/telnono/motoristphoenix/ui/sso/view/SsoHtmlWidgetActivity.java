/*
 * Hosts a single sign-on web page in a WebView for one SsoHtmlWidgetFlow, passing intercepted URLs
 * to SsoHtmlWidgetPresenter and relaying image picks back to the page's file inputs. start and
 * startWithData pack the flow and an optional string into the intent; onCreateBase clears cookies,
 * configures the WebView, builds the URL and loads it. currentUrl, the last started URL, decides
 * whether back navigation is allowed. filePathCallback holds a pending file request between
 * onShowFileChooser and onActivityResult or cancelFileChooser.
 */
package com.telnono.motoristphoenix.ui.sso.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;
import com.cynovia.common.util.DialogUtils;
import com.telnono.motoristphoenix.ui.sso.presenter.SsoHtmlWidgetPresenter;
import com.telnono.motoristphoenix.ui.sso.util.SsoHtmlWidgetFlow;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StringUtils;
import app.imagepicker.ImagePickerUtil;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class SsoHtmlWidgetActivity extends BaseActivity
{

    private WebView webView;
    private SsoHtmlWidgetFlow flow;
    private SsoHtmlWidgetPresenter presenter;
    private String currentUrl;
    private ValueCallback<Uri[]> filePathCallback;
    private View loader;
    /**
     * Extra string for MIGRATION or RESET_PASSWORD; it is null when the activity was started
     * through start.
     */
    private String flowData;

    public static void start(Activity activity, SsoHtmlWidgetFlow flow)
    {
        Intent intent = new Intent(activity, SsoHtmlWidgetActivity.class);
        intent.putExtra("flow_key", flow);

        launchIntent(activity, intent);
    }

    public static void startWithData(Activity activity, SsoHtmlWidgetFlow flow, String data)
    {
        Intent intent = new Intent(activity, SsoHtmlWidgetActivity.class);
        intent.putExtra("flow_key", flow);
        intent.putExtra("string_key", data);

        launchIntent(activity, intent);
    }

    /**
     * Opens the widget with request code 2 when online; offline it shows SsoNoInternetActivity
     * instead, which is started without a result, so the caller gets none.
     */
    private static void launchIntent(Activity activity, Intent intent)
    {
        if (NetworkUtils.isConnected())
        {
            activity.startActivityForResult(intent, 2);
        }
        else
        {
            SsoNoInternetActivity.start(activity);
        }
    }

    @Override protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_sso_html_widget);

        presenter = new SsoHtmlWidgetPresenter(this);
        webView = (WebView) findViewById(R.id.web_view);
        loader = findViewById(R.id.loader);

        // Start every widget session without stored cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        else
        {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }

        // JavaScript and DOM storage are enabled for the page scripts, and LOAD_NO_CACHE makes
        // each load fetch from the network.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Assumes the intent has extras; both start helpers put flow_key.
        flow = (SsoHtmlWidgetFlow) getIntent().getExtras().get("flow_key");
        flowData = (String) getIntent().getExtras().get("string_key");

        webView.setWebViewClient(new WebViewClient()
        {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true stops the WebView from loading the URL itself, so the presenter
                // decides per URL whether to act on it or let it load.
                return presenter.handleUrl(url, flow);
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Recorded for onBackPressed, which compares it with the flow's base URL.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error)
            {
                DialogUtils.showGenericErrorDialog(SsoHtmlWidgetActivity.this);
            }

            @Override
            public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse)
            {
                DialogUtils.showGenericErrorDialog(SsoHtmlWidgetActivity.this);
            }

            @Override public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error)
            {
                // Cancelling aborts the load instead of proceeding past a certificate error.
                handler.cancel();
                DialogUtils.showGenericErrorDialog(SsoHtmlWidgetActivity.this);
            }

            // Older overload, covering platform versions that call this form instead of the
            // request-based one.
            @Override public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
            {
                DialogUtils.showGenericErrorDialog(SsoHtmlWidgetActivity.this);
            }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams)
            {
                // Kept until a result arrives; the page's file input waits on this callback.
                SsoHtmlWidgetActivity.this.filePathCallback = filePathCallback;

                View.OnClickListener innerListener = ImagePickerUtil
                .createCameraPermissionListener(SsoHtmlWidgetActivity.this, T.migarageAddVehiclePhoto.addImageButton, T.migarageAddVehiclePhoto.addPhotoCamera, T.migarageAddVehiclePhoto.addPhotoLibrary, null, false);

                // Clicking a throwaway View runs the picker listener at once, since no real button
                // was pressed.
                innerListener.onClick(new View(SsoHtmlWidgetActivity.this));

                // Returning true claims the request, so the callback must later be answered with a
                // result or an empty array.
                return true;
            }
        });

        if (flow != null)
        {
            String url;
            if (flow.equals(SsoHtmlWidgetFlow.MIGRATION))
            {
                url = StringUtils.format(flow.getUrl(), URLEncoder.encode(flowData, java.nio.charset.Charset.forName("UTF-8")));
            }
            else
            {
                if (flow.equals(SsoHtmlWidgetFlow.RESET_PASSWORD))
                {
                    // The reset code is inserted as given, without encoding.
                    url = StringUtils.format(flow.getUrl(), flowData);
                }
                else
                {
                    url = flow.getUrl();
                }
            }
            webView.loadUrl(url);
        }
    }

    public final void hideLoader()
    {
        loader.setVisibility(View.GONE);
    }

    @Override public void onBackPressed()
    {
        // Back navigation is only handled outside the SSO pages
        if (backPressEnabled && (currentUrl == null || !currentUrl.startsWith(flow.getBaseUrl())))
        {
            // Outside SSO pages, back first walks the WebView history and closes the activity only
            // when none is left; on SSO pages, or when back is disabled, the press is ignored.
            if (webView.canGoBack())
                webView.goBack();
            else
                super.onBackPressed();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // && binds tighter than ||, so request code 0 always enters, while code 1 also needs
        // returned data with a URI and a pending callback.
        if (requestCode == 0 || data != null && data.getData() != null && requestCode == 1 && filePathCallback != null)
        {
            String uri = ImagePickerUtil.getImagePathFromResult(this, requestCode, data, false);
            // A null path yields an empty array, which reports no file to the page.
            filePathCallback.onReceiveValue(uri == null ? new Uri[0] : new Uri[] { Uri.parse(uri) });
            // Cleared so the callback is answered only once.
            filePathCallback = null;
        }
    }

    public final void cancelFileChooser()
    {
        // Answers the pending request with no files and releases it.
        filePathCallback.onReceiveValue(new Uri[] {});
        filePathCallback = null;
    }
}
