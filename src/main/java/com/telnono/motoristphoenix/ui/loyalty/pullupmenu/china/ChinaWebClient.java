/*
 * Web client for the com.tencent.smtt WebView that turns page start, finish and error callbacks
 * into PageStateListener calls. Once interception is turned on, it hands each navigation to a
 * UrlOverrideListener and stops the web view from loading it. Both listeners are optional, and a
 * null listener means that event is skipped.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ChinaWebClient extends WebViewClient{

    /**
     * Implemented by ChinaWebViewLayout to drive its loading indicator and error reporting.
     */
    protected interface PageStateListener {
        void onPageLoading();
        void onPageLoaded();
        void onPageError(String url, int errorCode);
    }

    public interface UrlOverrideListener {
        void onUrlOverride(String url);
    }

    private UrlOverrideListener urlListener;
    private PageStateListener pageListener;
    /**
     * Starts false, so navigations before interception is enabled load in place;
     * ChinaWebViewLayout turns it on at the first touch.
     */
    private boolean interceptUrls = false;

    public void notifyError(String url, int errorCode) {
        if(pageListener != null) {
            pageListener.onPageError(url, errorCode);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(pageListener != null) {
            pageListener.onPageLoaded();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(pageListener != null) {
            pageListener.onPageLoading();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both a listener and the flag are needed; otherwise false lets the web view load the URL
        // itself.
        if(urlListener != null && interceptUrls) {
            urlListener.onUrlOverride(url);
            //The listener handles the URL instead of this web view
            return true;
        }
        return false;
    }

    public void setUrlListener(UrlOverrideListener listener) {
        this.urlListener = listener;
    }

    public void setPageListener(PageStateListener listener) {
        this.pageListener = listener;
    }

    public void setInterceptUrls(boolean setUrl) {
        this.interceptUrls = setUrl;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the failing URL and code are passed on; the description is dropped.
        notifyError(failingUrl, errorCode);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled instead of proceeding, and the primary SSL error code is reported
        // like any other load error.
        handler.cancel();
        notifyError(error.getUrl(), error.getPrimaryError());
    }
}
