/*
 * Web-page container driven by a GlobalH5Handler. onCreateView builds the handler from the url_key
 * and cookie_key arguments, sets up the WebView for scripts, storage, location and cookies, wires
 * the two clients, and only then asks the handler to load. Navigation decisions and page-finished
 * events go to the handler; HTTP, network and SSL errors are recorded as loyalty events;
 * JavaScript alerts become toasts. A file input on the page opens an image picker, and the chooser
 * callback waits in a field until a cancel or onActivityResult answers it. Native code replies to
 * the page by loading javascript: URLs through GlobalH5Utils.
 */
package com.telnono.motoristphoenix.ui.ralsatra;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.dashboard.card.CommercialFleetCard;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.customviews.LoadingView;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.imagepicker.ImagePickerUtil;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;

public class GlobalH5ContainerFragment extends BaseFragment {

    /**
     * Shared with subclasses and assigned in onCreateView, so the public methods below work only
     * once the view exists.
     */
    protected WebView webView;
    protected LoadingView loadingView;

    private GlobalH5Handler handler;
    /**
     * Set while a file chooser is open and cleared once it has been answered, so a later result
     * with no pending request is ignored.
     */
    private ValueCallback<Uri[]> pendingFilePathCallback;

    /**
     * Passed to the image picker both when it opens and when its result is read; this class never
     * changes it from false.
     */
    private boolean shouldCorrect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_h5_container, container, false);

        // The handler is created before the WebView exists, but load runs only at the end because
        // it sets the cookie and loads the page through this fragment.
        handler = createHandler(this, getArguments().getString("url_key"), getArguments().getString("cookie_key"));

        getArguments().getString("cookie_key");

        webView = (WebView) view.findViewById(R.id.webview);
        loadingView = (LoadingView) view.findViewById(R.id.h5_container_loading);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        // Cookies, and third-party cookies from Lollipop up, are accepted so that the cookie the
        // handler sets before loading is sent with the page.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());

        handler.load();

        return view;
    }

    public void loadUrl(String url) {
        Log.d("H5Container", "URL to load: " + url);
        webView.loadUrl(url);
    }

    public void callJavascript(String script) {
        GlobalH5Utils.callScript(webView, script);
    }

    /**
     * Wraps data as a code, requestId and response JSON envelope and passes it Base64-encoded to
     * the page function named by script.
     */
    public <T> void sendResponse(String script, int code, String requestId, T data) {
        GlobalH5Utils.sendResponse(webView, script, code, requestId, data);
    }

    public void sendMessage(String script, int code, String requestId, String message) {
        GlobalH5Utils.sendMessage(webView, script, code, requestId, message);
    }

    public void scrollToTop() {
        // Posts the scroll 500 ms later on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.scrollTo(0,0);
            }
        }, 500);
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL: the handler does so for
                // recognised callback schemes and non-http links, and returns false for ordinary
                // web pages.
                return handler.shouldOverrideUrl(url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // This request-based callback exists only from API 21 and fires for sub-resources
                // as well as the main page; older devices report no HTTP errors.
                if (DeviceInfo.isLollipopOrLater()) {
                    reportError(request.getUrl().toString(), errorResponse.getStatusCode());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Network-level failures such as a lookup or connection failure arrive here with a
                // negative WebViewClient error code instead of an HTTP status.
                reportError(failingUrl, errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load, so the page with the certificate
                // error is not shown; the primary SslError constant is recorded as the error code.
                super.onReceivedSslError(view, handler, error);
                reportError(error.getUrl(), error.getPrimaryError());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                handler.onPageFinished(url);
            }
        };
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An alert that arrives after the fragment is detached shows no toast but is still
                // cancelled.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                // Cancelling releases the page script waiting on the JsResult; returning true
                // marks the alert as handled, so no default dialog appears.
                result.cancel();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only the latest callback is kept; it must be answered exactly once, by the
                // cancel listener or by onActivityResult.
                pendingFilePathCallback = filePathCallback;
                DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // An empty array tells the page nothing was picked and frees the WebView
                        // to open a later chooser.
                        pendingFilePathCallback.onReceiveValue(new Uri[]{});
                        pendingFilePathCallback = null;
                    }
                };
                // Calling onClick on a throwaway View opens the picker at once; camera and library
                // results come back through onActivityResult with request codes 0 and 1.
                ImagePickerUtil.createImagePickerListener(getActivity(), T.migarageAddVehiclePhoto.addImageButton,
                        T.migarageAddVehiclePhoto.addPhotoCamera, T.migarageAddVehiclePhoto.addPhotoLibrary,
                        onCancelListener, shouldCorrect).onClick(new View(getActivity()));
                return true;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // if the result has no problems, continue normally (0 = camera, 1 = library)
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 0
                        || (data != null && data.getData() != null && requestCode == 1)) &&
                pendingFilePathCallback != null) {

            // The picker turns the result into a file path, which is wrapped as a one-element Uri
            // array; the callback is then cleared so it is answered only once.
            String filePath = ImagePickerUtil.handleActivityResult(getActivity(), requestCode, data, shouldCorrect);
            pendingFilePathCallback.onReceiveValue(new Uri[]{Uri.parse(filePath)});
            pendingFilePathCallback = null;

        } else if (resultCode == Activity.RESULT_CANCELED &&
                (requestCode == 0
                        || requestCode == 1) &&
                pendingFilePathCallback != null) {
            // A cancelled camera or library pick still answers with no files; any other
            // combination leaves the callback pending.
            pendingFilePathCallback.onReceiveValue(new Uri[]{});
            pendingFilePathCallback = null;
        }
    }

    /**
     * Records the URL and code under CPCFURLError when the URL contains the fleet card server
     * host, otherwise under CPLoyaltyIDURLError; a 404 on that host is logged as CPCFURLError with
     * errorCode 404.
     */
    private void reportError(String url, int errorCode) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("status", "error");
        attributes.put("URL", url);
        attributes.put("errorCode", errorCode);

        String contentName = "CPLoyaltyIDURLError";
        if (url.contains(CommercialFleetCard.getServerHost())) {
            contentName = "CPCFURLError";
        }
        CrashReporting.getInstance().recordLoyaltyEvent(attributes, false, contentName);
    }

    /**
     * Steps back in the WebView history when there is any, otherwise closes the hosting activity.
     */
    public void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Stores the cookie for the URL in the shared CookieManager; from API 21 flush writes it to
     * storage right away.
     */
    public void setCookie(String url, String cookie){
        CookieManager.getInstance().setCookie(url, cookie);
        if (DeviceInfo.isLollipopOrLater()) {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Subclasses can return their own handler here to change callback, navigation and
     * page-finished behaviour.
     */
    protected GlobalH5Handler createHandler(GlobalH5ContainerFragment fragment, String url, String cookie) {
        return new GlobalH5Handler(fragment, url, cookie);
    }
}
