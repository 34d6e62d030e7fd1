/*
 * Frame layout that inflates a web view with a loading indicator and uses its own ChinaWebClient,
 * acting as that client's page listener. The indicator shows when a page starts and hides when it
 * finishes or fails, and failures are passed on to an optional ErrorListener. URL interception
 * turns on at the first touch, so only navigations after the user interacts reach the URL
 * listener.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.sdk.WebView;

public class ChinaWebViewLayout extends FrameLayout implements ChinaWebClient.PageStateListener {

    private ChinaWebClient webClient;
    private WebView webView;
    private View loader;

    private ErrorListener errorListener;

    public ChinaWebViewLayout(Context context) {
        super(context);
        init();
    }

    public ChinaWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChinaWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so the views exist whichever constructor the layout inflater
     * uses.
     */
    private void init() {
        View wrapper = LayoutInflater.from(getContext()).inflate(R.layout.view_china_web_wrapper, this, true);
        webView = (WebView) wrapper.findViewById(R.id.webview);
        loader = wrapper.findViewById(R.id.loader);

        // In the layout editor preview only the views are inflated; webClient stays null, so
        // setUrlListener needs a real runtime instance.
        if(isInEditMode()) return;

        webClient = new ChinaWebClient();
        webClient.setPageListener(this);
        webView.setWebViewClient(webClient);
        // JavaScript is enabled for every page loaded through this layout.
        webView.getSettings().setJavaScriptEnabled(true);

        //If the user touches, we enable URL interception from the native side
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch reach the web view as usual; nothing here turns
                // interception back off.
                webClient.setInterceptUrls(true);
                return false;
            }
        });
    }

    @Override
    public void onPageLoading() {
        loader.setVisibility(VISIBLE);
    }

    @Override
    public void onPageLoaded() {
        loader.setVisibility(GONE);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setUrlListener(ChinaWebClient.UrlOverrideListener listener) {
        // Forwards to the client, which decides when the listener is called.
        webClient.setUrlListener(listener);
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onPageError(String url, int errorCode) {
        // An error ends the loading state just as a finished page does, even when no error
        // listener is set.
        loader.setVisibility(GONE);
        if(errorListener != null) {
            errorListener.onLoadFailed(url, errorCode);
        }
    }

    public interface ErrorListener {
        void onLoadFailed(String url, int errorCode);
    }
}
