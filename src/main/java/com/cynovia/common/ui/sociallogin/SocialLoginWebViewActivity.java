/*
 * Runs a social sign-in page in a WebView and turns its OAuth-style redirect into a finished
 * login. start packs the URL, client credentials and social name into the launching intent.
 * onCreateBase clears cookies and cache, wires a WebViewClient and loads the URL with the app
 * language as Accept-Language. Each navigation passes through handleRedirectUrl. It either cancels
 * on an access-denied URL or, on the callback URL, extracts the code and chains an access-token
 * request, an optional account fetch and a card fetch before completeLogin. Each path that
 * finishes the activity first clears the WebView cache and sets a result for the caller:
 * RESULT_OK, RESULT_CANCELED or 4660.
 */
package com.cynovia.common.ui.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnono.motoristphoenix.business.SessionBusiness;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Environment;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.AccessTokenBusiness;
import com.cynovia.common.business.robbins.AccountBusiness;
import com.cynovia.common.business.robbins.EurocardBusiness;
import com.cynovia.common.business.sso.SocialLoginBusiness;
import com.cynovia.common.model.login.SocialLoginType;
import com.cynovia.mgcommon.business.callback.ResultCallback;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.SimpleCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.Map;

public class SocialLoginWebViewActivity extends BaseActionBarActivity {

    /**
     * Becomes TRUE after the first onPageFinished. From then on handleRedirectUrl shows the
     * action-bar loading state instead of the centred loader view.
     */
    protected Boolean pageLoaded = Boolean.FALSE;
    public WebView webView;
    protected View loaderView;

    /**
     * Read from the launching intent and passed unchanged to the access-token request when the
     * callback arrives.
     */
    protected String clientId;
    protected String clientSecret;

    /**
     * Set once the QA dialog is accepted. Later SSL errors in QA then proceed without asking
     * again, for the lifetime of this activity instance.
     */
    protected boolean sslAccepted = false;

    /**
     * Static method to start a social login inside a WebView
     *
     * @param activity     The activity that calls
     * @param socialName   The social name chosen
     * @param loginUrl     The url used on the webview
     * @param clientId     The client id
     * @param clientSecret The client secret
     */
    public static void start(final Activity activity, final String socialName, final String loginUrl, final String clientId, final String clientSecret) {
        // Started for result with request code 777, so the caller's onActivityResult receives
        // RESULT_OK, RESULT_CANCELED or 4660 under that code.
        final Intent intent = new Intent(activity, SocialLoginWebViewActivity.class);
        intent.putExtra("LOGIN_URL", loginUrl);
        intent.putExtra("CLIENT_ID", clientId);
        intent.putExtra("CLIENT_SECRET", clientSecret);
        intent.putExtra("SOCIAL_NAME", socialName);
        activity.startActivityForResult(intent, 777);
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        final CookieManager cookieManager = CookieManager.getInstance();
        // Removes stored cookies so a previous provider session is not reused on the sign-in page.
        cookieManager.removeAllCookie();

        final String url = getIntent().getStringExtra("LOGIN_URL");
        clientId = getIntent().getStringExtra("CLIENT_ID");
        clientSecret = getIntent().getStringExtra("CLIENT_SECRET");

        // Empties the custom title view; setTitle below then picks the text according to the
        // current app.
        titleView.setText("");

        if (AppConfig.currentApp == PhoenixApp.ZALMEVO) {
            setTitle(T.driveSingIn.screenTitle);
        } else {
            setTitle(T.migarageLogin.actionbarTitle);
        }

        loaderView = findViewById(R.id.loader_icon_center);
        // Hides the action-bar loading state and shows the centred loader instead, until the first
        // page finishes.
        hideLoading();
        secondaryButton.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);

        webView = (WebView) findViewById(R.id.web_view);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Disables the HTTP and app caches and empties the existing cache so an earlier login page
        // or response is not served again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.clearCache(true);
        webView.getSettings().setAppCacheMaxSize(0);
        webView.getSettings().setJavaScriptEnabled(true);

        final SocialLoginWebViewActivity activity = this;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                String msg = "shoudlInterceptRequest " + url;
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Only QA environments can proceed past a certificate error, and only after the
                // user accepts the dialog. The accepted flag makes the error raised by the reload
                // go straight to proceed.
                if (AppConfig.environment.getGroup() == Environment.EnvironmentGroup.QA) {
                    if (sslAccepted) {
                        handler.proceed();
                    } else {
                        final GenericDialogParam dialogParam = new GenericDialogParam();
                        dialogParam.setDialogTitle("SSL not trusted");
                        dialogParam.setDialogText(
                                "This website is not trusted or someone forgot to renew the certificate, do you want to continue?");
                        dialogParam.setDialogNegativeButtonText("Nah I'm scared");
                        dialogParam.setDialogPositiveButtonText("Bring it on!");
                        dialogParam.setCancelable(Boolean.FALSE);

                        // The positive choice records acceptance and reloads the page, so the same
                        // SSL error is reported again and now takes the proceed branch.
                        DialogUtils.showDialog(activity, dialogParam, new DialogListener() {
                            @Override
                            public final void onNegativeClick() {
                                super.onNegativeClick();
                            }

                            @Override
                            public final void onPositiveClick() {
                                sslAccepted = true;
                                webView.reload();
                                super.onPositiveClick();
                            }
                        });
                    }
                }
                // logs
                final Map<String, Object> attributes = new HashMap<>();
                // Runs for every SSL error in any environment, recording the failing URL, or an
                // empty host when the error carries none, to crash reporting.
                attributes.put("host", (error != null && error.getUrl() != null) ? error.getUrl() : ""); //$NON-NLS-1$
                attributes.put("SSLException", CrashReporting.getSslErrorName(error.getPrimaryError()));
                attributes.put("ExceptionName", "invalidSSLCertificate");
                CrashReporting.getInstance().recordEvent(attributes, "Exception", "Exception");
                // end logs
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                final String msg = "Url overrided: " + url;
                // A true result from handleRedirectUrl stops the WebView from loading that URL;
                // false lets it load normally.
                return handleRedirectUrl(url);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                // Hides both loaders and marks the first load complete; handleRedirectUrl reads
                // pageLoaded to choose which loader to show next.
                loaderView.setVisibility(View.INVISIBLE);
                hideLoading();
                pageLoaded = Boolean.TRUE;
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                // Any load error reported here ends the flow with the custom result 4660.
                webView.clearCache(true);
                setResult(4660);
                finish();
            }
        });

        final String msg = "load " + url;

        final Map<String, String> extraHeaders = new HashMap<String, String>();
        // The provider page is requested in the app's current language through the Accept-Language
        // header.
        extraHeaders.put("Accept-Language", AppSettings.language.getIsoCode());

        webView.loadUrl(url, extraHeaders);
        webView.reload();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_webview;
    }

    /**
     * Finish the social login
     */
    protected final void completeLogin() {
        // Lowercases the social name from the intent, e.g. "MyId" becomes "myid". That form is
        // used both as the event label and as the saved login type.
        final String socialName = getIntent().getStringExtra("SOCIAL_NAME").toLowerCase();
        GAEvent.RegistrationMiGarageLoginCompletedSocialLoginType.send(socialName);
        SocialLoginBusiness.saveLoginType(new SocialLoginType(socialName), new ResultCallback() {
            @Override
            public final void onResult(final Object object) {
                // Runs only after the login type is saved. The flag becomes true for one specific
                // lowercased name and false for all others.
                AppSettings.setShellIdLogin(socialName.equals("shellid"));
            }
        });
        webView.clearCache(true);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // When back press is disabled the press is ignored and the page stays open.
        if (backPressEnabled) {
            setResult(Activity.RESULT_CANCELED);
            webView.clearCache(true);
            finish();
        }
    }

    /**
     * @param url The Url to handle
     * @return True when the url is handle
     */
    protected final boolean handleRedirectUrl(final String url) {
        boolean handleRedicetUrl = false;
        // Cancels on a denied authorisation unless the URL carries cancel_uri or cancel_url. The
        // access_denied test is case-insensitive but the cancel tests are not. For example,
        // ...?error=ACCESS_DENIED cancels, while ...access_denied&cancel_url=x falls through to
        // the loader and callback checks.
        if (url.toString().toLowerCase().contains("access_denied") && !url.toString().contains("cancel_uri")
                && !url.toString().contains("cancel_url")) {
            setResult(Activity.RESULT_CANCELED);
            webView.clearCache(true);
            finish();
            handleRedicetUrl = true;
        } else {
            // Before the first page finishes, the centred loader is used; afterwards, the
            // action-bar loading state is used.
            if (pageLoaded) {
                showLoading();
            } else {
                loaderView.setVisibility(View.VISIBLE);
            }
            // Only the app's custom callback URL is consumed. Any other URL returns false and
            // loads in the WebView, with a loader visible until onPageFinished hides it.
            if (url.startsWith("http-com-example-oauthpoc://callback")) {
                final String auth_code = "code=";
                final String clientId = this.clientId;
                final String clientSecret = this.clientSecret;
                final View loaderView = this.loaderView;

                // Example: ...callback?code=abc123&state=xy splits on code= into two parts, and
                // the text up to the first & gives abc123. A callback without code= returns false.
                final String[] parts = url.split(auth_code);
                if (parts.length >= 2) {
                    final String code = parts[1].split("&")[0];

                    if (pageLoaded) {
                        showLoading();
                    } else {
                        loaderView.setVisibility(View.VISIBLE);
                    }
                    AccessTokenBusiness.requestAccessToken(code, clientId, clientSecret, new ActivityWebServiceCallback() {
                        @Override
                        public final void onResponse(final Object object) {
                            // When account fetch is disabled, the login completes as soon as the
                            // token arrives. Otherwise the account and then the card data must
                            // both load first.
                            if (SessionBusiness.isAccountFetchDisabled()) {
                                completeLogin();
                            } else {
                                AccountBusiness.fetchAccount(new WebServiceCallback() {
                                    @Override
                                    public final void onSuccess(final Object object) {
                                        final RobbinsAccount account = (RobbinsAccount) object;
                                        // The logged-in-once message is marked after the account
                                        // loads and before the card fetch starts.
                                        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.MiGarageLoggedAtLeastOnce);
                                        // completeLogin is reached only from this onSuccess, after
                                        // card data for the account's general user id is fetched.
                                        EurocardBusiness.fetchEurocard(account.getGeneralUserId(), new WebServiceCallback() {

                                            @Override
                                            public final void onSuccess(final Object object) {
                                                completeLogin();
                                            }
                                        });
                                    }

                                    @Override
                                    public final void onFailure(final WebServiceFailure failure) {
                                        webView.clearCache(true);
                                        setResult(4660);
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public final void onFailure(final WebServiceFailure failure) {
                            // A token failure ends the flow with 4660, the same result as a page
                            // load error.
                            webView.clearCache(true);
                            setResult(4660);
                            finish();
                        }
                    });
                    // Reported as handled as soon as the token request starts, so the WebView does
                    // not try to load the custom-scheme callback.
                    handleRedicetUrl = true;
                }
            }
        }
        return handleRedicetUrl;
    }


}
