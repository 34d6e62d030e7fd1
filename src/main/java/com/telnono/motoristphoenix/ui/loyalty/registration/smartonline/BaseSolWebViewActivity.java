/*
 * Base screen that loads a link passed in the intent into a WebView and watches the pages for a
 * "status" query parameter. onCreateBase reads href, method and query parameters from the Link
 * extra. It then calls loadUrl, which installs a WebViewClient and issues a GET or POST to that
 * address. Each navigation the page attempts is parsed by findStatus and reported to the subclass
 * through onStatus, and so are load errors. Subclasses also supply the header title and subtitle.
 * A full-screen loader is shown while a page loads and hidden when it finishes.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.Link;
import com.cynovia.common.AppConfig;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.sitibv.zalmevo.china.R;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSolWebViewActivity extends BaseNoOfflineActionBarActivity {

	private static String TAG = "TempWebActivity";

	private WebView mWebView;
	private RelativeLayout loader;

	/**
	 * Filled from the intent's Link in onCreateBase. loadUrl reads method and queryParams, so both
	 * must be set before it runs.
	 */
	protected String href;
	protected String method;
	protected String queryParams;
	protected boolean sslAccepted = false;

	@Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        //-------------------WEBVIEW-----------------------------
        mWebView = (WebView) findViewById(R.id.webview);
        loader = (RelativeLayout) findViewById(R.id.loader);
        showLoader();
        // The cache is cleared each time the screen is created, so pages are fetched afresh.
        mWebView.clearCache(true);
        // -------------------GET THE EXTRA INFO-----------------------------------------------------------------------
		Link link = (Link) getIntent().getSerializableExtra("LinkParam");
        href = link.getHref();
		method = link.getMethod();
		queryParams = link.getQueryParams();
        // Runs only after method and queryParams are set, because loadUrl depends on both.
        loadUrl(href);
        setTitles(getHeaderTitle(), getHeaderSubtitle());
	}

    private void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
	public final void loadUrl(final String url) {
		//Set the view and enable javascript
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //Load the content in the webview
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loader reappears at every page start, including navigations inside the site.
                showLoader();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loader.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //Error happen
                final Status status = Status.STATUS_ERROR;
                // Clears the view's content, then reports STATUS_ERROR to the subclass without a
                // URL.
                view.loadData("", "text/html", "utf-8");
                onStatus(status, "");
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                super.onReceivedLoginRequest(view, realm, account, args);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                if (!AppConfig.environment.isProductionLoyalty()) {
                    if (sslAccepted) {
                        handler.proceed();
                    } else {
                        final BaseSolWebViewActivity context = BaseSolWebViewActivity.this;
                        GenericDialogParam dialogParam = new GenericDialogParam();
                        dialogParam.setDialogTitle("SSL not trusted");
                        dialogParam.setDialogText("This website is not trusted or someone forgot to renew the certificate, do you want to continue?");
                        dialogParam.setDialogNegativeButtonText("Nah I'm scared");
                        dialogParam.setDialogPositiveButtonText("Bring it on!");
                        dialogParam.setCancelable(Boolean.FALSE);
                        DialogUtils.showDialog(context, dialogParam, new DialogListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                sslAccepted = true;
                                loadUrl(href);
                                super.onPositiveButtonClicked();
                            }
                        });
                    }
                }
                // Mapping for InvalidSSLCertificate for break down analytics
                Map<String, Object> map = new HashMap<>();
                if (error != null && error.getUrl() != null) {
                    map.put("host", error.getUrl());
                } else {
                    map.put("host", "");
                }

                // Add the SSL error here
                map.put("SSLException", error != null ? CrashReporting.getSslErrorName(error.getPrimaryError()) : "");
                // Add the exception to log here
                map.put("ExceptionName", "invalidSSLCertificate");
                CrashReporting.getInstance().recordEvent(map, "Exception", "Exception");
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // findStatus gives STATUS_NO_STATUS when the URL has no status parameter, and null
                // when the parameter holds an unknown value. Only the null case skips onStatus, so
                // the subclass hears about every other navigation.
                final BaseSolWebViewActivity.Status status = findStatus("status", url);
                if (status == null) {
                    String message = "Status unknown for url: " + url;
                } else {
                    onStatus(status, url);
                    String message = "Status is: " + status + " : " + url;
                }
                // Returning false lets the WebView load the URL itself, even after the subclass
                // was notified.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });

        // The comparison ignores case. A method that is neither GET nor POST loads nothing, and a
        // null method throws NullPointerException.
        if (method.equalsIgnoreCase("get")) {
			mWebView.loadUrl(url);
		} else if(method.equalsIgnoreCase("post")) {
            String str = "post params: " + queryParams;
			// The query string is sent as the UTF-8 POST body, not appended to the URL.
			mWebView.postUrl(url, org.apache.http.util.EncodingUtils.getBytes(queryParams, "utf-8"));
		}

	}

	@Override
	public void navigateBack() {
		// Leaves the screen directly, skipping the web history that onBackPressed walks.
		super.onBackPressed();
	}

    @Override
    public void onBackPressed() {
        // When backPressEnabled is false, the press is ignored. Otherwise it steps back through
        // the WebView history before closing the screen.
        if(backPressEnabled) {
            if(mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    protected static BaseSolWebViewActivity.Status findStatus(final String name, final String url) {
        // The whole URL is lowercased first, so parameter names and values are matched in lower
        // case. fromString compares ignoring case, so the constants are still found.
        final String indata = url.toLowerCase();
        // URI.create throws IllegalArgumentException for a URL that is not a valid URI, for
        // example one with unescaped spaces.
        final List<NameValuePair> parses = URLEncodedUtils.parse(URI.create(indata), "UTF-8");
        BaseSolWebViewActivity.Status status = Status.STATUS_NO_STATUS;
        for(NameValuePair parse : parses) {
            if(parse.getName().equalsIgnoreCase(name)) {
                String str = "found status param: " + indata;
                status = BaseSolWebViewActivity.Status.fromString(parse.getValue());
                break;
            }
        }
        return status;
    }

    @Override
	protected final int getLayoutResId() {
		return R.layout.activity_temp_web;
	}

    protected abstract void onStatus(Status Status, String parameters);
    protected abstract String getHeaderTitle();
    protected abstract String getHeaderSubtitle();

    @Override
    protected String getOfflineMessage() {
        return "No Internet";
    }

    /**
     * Pairs each status with the name used in the status parameter and a numeric code. fromString
     * and fromInt search the constants in declaration order and return null when nothing matches.
     */
    public enum Status {
        STATUS_NO_STATUS("", 0), STATUS_OK("OK", 1), STATUS_CARD_STATUS_CHANGED("CARD_STATUS_CHANGED", 2),
        STATUS_TIMED_OUT("TIMED_OUT", 3), STATUS_ERROR("ERROR", 4), STATUS_USER_ABORT("USER_ABORT", 5),
        STATUS_USER_ABORT_BUT_COMPLETE("USER_ABORT_BUT_COMPLETE", 6), STATUS_NO_SUCH_CARD("NO_SUCH_CARD", 7);

        private String error;
        private int errorCode;

        Status(final String errorName, final int code) {
            error = errorName;
            errorCode = code;
        }

        public static Status fromString(final String errorName) {
            Status status = null;
            for(Status value : values()) {
                if(value.error.equalsIgnoreCase(errorName)) {
                    status = value;
                    break;
                }
            }

            return status;
        }

        public static Status fromInt(final int errorCode) {
            Status status = null;
            for(Status value : values()) {
                if(value.errorCode == errorCode) {
                    status = value;
                    break;
                }
            }

            return status;
        }
        public final int getErrorCode() {
            return errorCode;
        }
        /**
         * The code is stored on the shared enum constant, so a change affects every later fromInt
         * lookup.
         */
        public final void setErrorCode(final int errorCode) {
            this.errorCode = errorCode;
        }
    }

 }
