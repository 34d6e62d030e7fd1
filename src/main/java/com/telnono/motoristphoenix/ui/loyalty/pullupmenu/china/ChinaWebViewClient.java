/*
 * Passes a WebView's navigation, page-lifecycle and error events on to two optional listeners.
 * When the user-initiated flag is set and a URL listener exists, each navigation goes to that
 * listener and the WebView does not load it. Otherwise the WebView loads the page itself. Page
 * start, page finish, load errors and certificate errors all go to the page listener through null
 * checks, so either listener may be left unset.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ChinaWebViewClient extends WebViewClient {

    private UrlListener urlListener;
    private PageListener pageListener;

    /**
     * Starts false, so navigations are only diverted after setUserInitiated(true) is called.
     */
    private boolean userInitiated = false;

    public void setUrlListener(UrlListener listener) {
        this.urlListener = listener;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setUserInitiated(boolean userInitiatedLink) {
        this.userInitiated = userInitiatedLink;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL, so the listener must open it
        // itself. Returning false lets the WebView load it as usual.
        if (urlListener != null && userInitiated) {
            urlListener.onUrlClicked(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageListener != null) {
            pageListener.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageListener != null) {
            pageListener.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        onPageError(failingUrl, errorCode);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the certificate error, so the page is not shown. The report then
        // carries the SSL primary error code instead of a WebView error code.
        handler.cancel();
        onPageError(error.getUrl(), error.getPrimaryError());
    }

    /**
     * Both error paths meet here, so the page listener sees one callback shape for load failures
     * and certificate failures alike.
     */
    public void onPageError(String url, int errorCode) {
        if (pageListener != null) {
            pageListener.onPageError(url, errorCode);
        }
    }

    public interface UrlListener {
        void onUrlClicked(String url);
    }

    protected interface PageListener {
        void onPageStarted();

        void onPageError(String url, int errorCode);

        void onPageFinished();
    }
}
