/*
 * Runs an OpenID Connect login with AppAuth inside an embedded web view. attachWebView starts the
 * flow once. initialize creates a single-thread executor and gets the stores, and that thread
 * rebuilds the authorization service and loads the saved account. From there the code either
 * fetches a discovery document or builds a configuration from the authorize endpoint, resolves or
 * registers a client id, and loads the authorization page. The web view client catches the app's
 * redirect scheme and passes code and state to handleAuthResult, which exchanges the code for
 * tokens; a refresh then loads user info and completes or abandons the login. release nulls the
 * activity, so almost every callback checks isActivityAttached first.
 */
package app.sso.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import error.ApiError;
import app.log.Logger;
import auth.loyalty.LoyaltyHelper;
import com.telnono.motoristphoenix.business.auth.AuthConfigManager;
import com.telnono.motoristphoenix.business.auth.AuthStateStore;
import com.telnono.motoristphoenix.business.auth.AuthStateSyncer;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.model.alvovio.CpUserInfoResponse;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;
import com.telnono.motoristphoenix.ui.sso.callbacks.BaseSSOCallback;
import com.telnono.motoristphoenix.ui.sso.callbacks.SSOCallback;
import com.cynovia.common.ui.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

public class SsoLoginPresenter {

    /**
     * Client id for the next authorization request: taken from the configuration, from the last
     * stored registration, or from a new registration.
     */
    private final AtomicReference<String> clientId = new AtomicReference();
    /**
     * Holds the request built by createAuthRequest so that handleAuthResult can rebuild the
     * response against it; recreateAuthorizationService resets it to null.
     */
    private final AtomicReference<AuthorizationRequest> authRequest = new AtomicReference();
    /**
     * Reset to null together with authRequest whenever the service is recreated.
     */
    private final AtomicReference<Object> pendingRequest = new AtomicReference();
    private AuthorizationService authService;
    /**
     * Package-private so TokenRefreshRunnable and TokenRefreshCallback can read and update the
     * auth state.
     */
    AuthStateStore authManager;
    private AuthConfigManager authConfig;
    private ExecutorService executor;
    private WebView webView;
    private CountDownLatch discoveryLatch = new CountDownLatch(1);
    /**
     * True from an intercepted URL until the next page starts; while true, a finished page leaves
     * the fragments shown.
     */
    private boolean overrideUrlPending = false;
    /**
     * Set when an activation-sms URL is intercepted. It is cleared when a page whose URL contains
     * authorize finishes, or when checkUserInfoAfterRefresh uses it to delay the user-info call.
     */
    private boolean activationSmsPending = false;
    private SSOLoginActivity activity;

    public SsoLoginPresenter(SSOLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Exchanges the authorization code for tokens with no extra parameters; the outcome goes to
     * handleTokenResponse.
     */
    private void performTokenRequest(AuthorizationResponse request) {
        HashMap config = new HashMap();
        this.performAuthorizationRequest(request.createTokenExchangeRequest(config), new AuthorizationService.TokenResponseCallback() {
            public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
                SsoLoginPresenter.this.handleTokenResponse(response, ex);
            }
        });
    }

    /**
     * On failure the exception is logged, the session is synced and the screen is closed.
     */
    private void fetchDiscoveryDocument() {
        AuthorizationServiceConfiguration.fetchFromUrl(this.authConfig.getConfiguration().getDiscoveryUri(), new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
            public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration discovery, AuthorizationException ex) {
                if (ex != null) {
                    Logger.logInfo("single-sign-on", "fetchFromUrl failed: " + ex.getMessage());
                    if (isActivityAttached()) {
                        clearSessionAndClose(true);
                        // Fragments are hidden right away, while the screen closes only later,
                        // once the asynchronous auth-state sync reports back.
                        activity.hideFragments();
                    }
                    return;
                }
                SsoLoginPresenter.this.onDiscoveryLoaded(discovery);
            }
        }, this.authConfig.getServiceConfiguration());
    }

    private void finishIfAttached() {
        if(isActivityAttached()){
            this.activity.finish();
        }
    }

    /**
     * load in the webview the url passed as input
     *
     * @param url
     */
    private void loadAuthPage(String url) {

        webView.loadUrl(url);
        // Cookies are synced to storage after the page load has been issued.
        CookieSyncManager.createInstance(activity);
        CookieSyncManager.getInstance().sync();
        webView.onResume();
        webView.canGoBack();
        webView.canGoForward();
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setPluginsEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // The client shares two flags across page events: overrideUrlPending decides whether a
        // finished page hides the fragments, and activationSmsPending tells
        // checkUserInfoAfterRefresh to wait.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                new StringBuilder().append("SSOLoginPresenter  onPageFinished  s:").append(s);
                if (s.contains("authorize")) activationSmsPending = false;

                // If a URL was intercepted since the last page start, the fragments stay visible
                // here.
                if (!overrideUrlPending) activity.hideFragments();
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap favicon) {
                // Reset at each page start, so only an interception after this point keeps the
                // fragments shown.
                overrideUrlPending = false;
                super.onPageStarted(view, s, favicon);
                new StringBuilder().append("SSOLoginPresenter  onPageStarted  s:").append(s);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is consumed by returning true; any URL that is not the redirect is
                // loaded again in this same view, so navigation never leaves it.
                overrideUrlPending = true;
                new StringBuilder().append("SSOLoginPresenter shouldOverrideUrlLoading url:").append(url);
                Uri uri = Uri.parse(url);

                if (url.contains("activation-sms"))
                    activationSmsPending = true;

                // Only the app's own redirect scheme with the oauth2redirect authority ends the
                // web flow.
                if (uri.getScheme().equals("com.example.fuelapp") && uri.getAuthority().equals("oauth2redirect")) {
                    String code = uri.getQueryParameter("code");
                    String state = uri.getQueryParameter("state");
                    // A missing logout parameter counts as false, so a plain redirect is treated
                    // as a login.
                    Boolean logout = uri.getBooleanQueryParameter("logout", false);
                    if(isActivityAttached()){
                        activity.showWebLogin();
                        // On login, code and state go in as extras with no data URI, so
                        // handleAuthResult skips the callback-URL check and moves on to the token
                        // exchange. On logout, the whole URI is the data, so it can be matched
                        // against the SSOCallback schemas.
                        if (!logout){
                            Intent intentLogin = new Intent();

                            intentLogin.putExtra("code", code);
                            intentLogin.putExtra("state", state);
                            handleAuthResult(intentLogin);
                            SsoAccountHelper.fetchAuthorizationVersion();
                        }else{
                            Intent intentLogout = new Intent();
                            intentLogout.setData(uri);
                            handleAuthResult(intentLogout);
                        }
                    }

                }
                 else {
                    webView.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of going on.
                handler.cancel();
            }
        };

        webView.setWebViewClient(webViewClient);
        // Uses the android.webkit constant to block mixed HTTP content on HTTPS pages.
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Stores the token result first. If the state is still not authorized, the session is synced
     * without clearing cookies and the account login is shown on the UI thread; otherwise a
     * non-forced refresh with isLogin false reuses or refreshes the token and loads user info.
     */
    private void handleTokenResponse(TokenResponse response, AuthorizationException ex) {
        this.authManager.updateAfterTokenResponse(response, ex);
        if (!this.authManager.getState().isAuthorized()) {
            if (isActivityAttached())
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearSessionAndClose(false);
                        activity.showAccountLogin();
                    }
                });
        } else {
            this.refreshToken(false);
        }
    }

    /**
     * A null configuration, or a released screen, stops the flow here. Otherwise the stored state
     * is replaced before registration runs on the executor.
     */
    private void onDiscoveryLoaded(AuthorizationServiceConfiguration discovery) {

        if (discovery != null && isActivityAttached()) {
            authManager.replaceState(new AuthState(discovery));
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    registerClientThenAuthorize(discovery);
                }
            });
        }
    }

    /**
     * Records the registration outcome and updates clientId only when a response came back. The
     * auth request then starts with the configuration held in the stored state, even after a
     * failure, in which case it uses whatever clientId was set before.
     */
    private void onClientRegistered(RegistrationResponse response, AuthorizationException ex) {
        this.authManager.updateAfterRegistration(response, ex);
        if (response != null) {
            this.clientId.set(response.clientId);
        }
        this.startAuthRequest(this.authManager.getState().getAuthorizationServiceConfiguration());
    }

    /**
     * Runs on the executor. A fresh service is built before the account lookup, whose callback
     * decides how the configuration is obtained.
     */
    private void initAuthServiceAndAccount() {
        this.recreateAuthorizationService();
        SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
            @Override
            public void onDatabaseSuccess(SsoAccount data) {
                onAccountLoaded(data);

            }
        });
    }



    /**
     * Load auth page in the web view
     *
     * @param discovery configuration
     */
    private void startAuthRequest(final AuthorizationServiceConfiguration discovery) {
        // The request is built and loaded on the UI thread because the web view must be touched
        // there. Nothing happens once the screen is released.
        if (isActivityAttached())
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createAuthRequest(discovery);
                    loadAuthPage(authRequest.get().toUri().toString());
                }
            });
    }

    /**
     * Client id order: the configured id first, then the last registration response in the stored
     * state, and only then a dynamic registration using client_secret_basic. When authService is
     * null, no registration is sent and the flow goes no further.
     */
    private void registerClientThenAuthorize(final AuthorizationServiceConfiguration discovery) {
        if (this.authConfig.getConfiguration().getClientId() != null) {
            this.clientId.set(this.authConfig.getConfiguration().getClientId());
            this.startAuthRequest(discovery);
        } else {
            RegistrationResponse lastResponse = this.authManager.getState().getLastRegistrationResponse();
            if (lastResponse != null) {
                this.clientId.set(lastResponse.clientId);
                this.startAuthRequest(discovery);
            } else {
                // Registration uses the configuration from the stored state rather than the
                // argument; openPersonalDetails does not replace the state, so there the two can
                // differ.
                RegistrationRequest registrationRequest = (new RegistrationRequest.Builder(this.authManager.getState().getAuthorizationServiceConfiguration(), Collections.singletonList(this.authConfig.getConfiguration().getRedirectUri()))).setTokenEndpointAuthenticationMethod("client_secret_basic").build();
                if (authService != null) {
                    this.authService.performRegistrationRequest(registrationRequest, new AuthorizationService.RegistrationResponseCallback() {
                        public void onRegistrationRequestCompleted(RegistrationResponse response, AuthorizationException ex) {
                            if (response != null) {
                                Logger.logInfo("single-sign-on", "RegistrationRequestCompleted: \n" + response.jsonSerializeString());
                            }
                            SsoLoginPresenter.this.onClientRegistered(response, ex);
                        }
                    });
                }

            }
        }
    }

    /**
     * Used when there is no discovery URI and no saved account. Every occurrence of authorize in
     * the endpoint is replaced, so .../oauth2/authorize becomes
     * .../oauth2/authorize?ui_locale=zh-CN. The token and registration endpoints come from the
     * configuration. The state is replaced so that registration sees the new configuration.
     */
    private void authorizeWithLocale() {

        Uri discoveryTest = Uri.parse(this.authConfig.getConfiguration().getAuthorizationEndpointUri().toString().replace("authorize", "authorize?ui_locale=zh-CN"));
        AuthorizationServiceConfiguration discovery = this.buildDiscoveryConfig(discoveryTest);
        this.authManager.replaceState(new AuthState(discovery));
        this.registerClientThenAuthorize(discovery);
    }

    /**
     * Used when there is no discovery URI but an account exists. The authorize segment becomes a
     * personal-details path with the menu open. The stored state is not replaced, and
     * buildUpon().build() yields an equal Uri.
     */
    private void openPersonalDetails() {
        Uri discoveryTest = Uri.parse(this.authConfig.getConfiguration().getAuthorizationEndpointUri().toString().replace("authorize", "personal-details?menu_open=true&ui_locale=zh-CN"));
        AuthorizationServiceConfiguration discovery = this.buildDiscoveryConfig(discoveryTest.buildUpon().build());
        this.registerClientThenAuthorize(discovery);
    }

    /**
     * Does nothing without an attached screen. A changed configuration resets the stored auth
     * state and records the new hash before the service and account are loaded on the new
     * executor.
     */
    private void initialize() {
        if (isActivityAttached()) {
            executor = Executors.newSingleThreadExecutor();
            authManager = AuthStateStore.getInstance(activity);
            authConfig = AuthConfigManager.getInstance(activity);
            if (this.authConfig.isConfigurationChanged()) {
                this.authManager.replaceState(new AuthState());
                this.authConfig.saveHash();
            }
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    initAuthServiceAndAccount();
                }
            });
        }

    }

    /**
     * Handles the redirect of the login page.
     *
     * @param intent data
     */
    private void handleAuthResult(Intent intent) {

        if (authConfig.isConfigurationChanged()) {
            // configuration changed: close the session
            clearSessionAndClose(true);
            return;
        }
        // release shuts the executor down; a new one is made here so that later submits, such as
        // the one in onDiscoveryLoaded, are accepted.
        if (this.executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Only the logout path sets data. If one of the SSOCallback handlers takes the URL, the
        // token flow is skipped.
        if (intent.getData() != null) {
            if (handleCallbackUrl(intent.getDataString()))
                return;
        }
        // An already authorized state is refreshed as a login instead of redeeming the code again.
        if (this.authManager.getState().isAuthorized()) {
            this.refreshToken(true);
        } else {
            // Rebuilds a redirect URI from the extras so AppAuth can parse it against the saved
            // request. Uri.encode escapes the values, so a state of a b becomes a%20b.
            String uriData = "com.example.fuelapp://oauth2redirect/?state=" + Uri.encode(intent.getStringExtra("state")) + "&code=" + Uri.encode(intent.getStringExtra("code")) + "&response_type=code&scope=openid+email+profile+User.Read+offline_access";

            AuthorizationResponse request = (new AuthorizationResponse.Builder(authRequest.get())).fromUri(Uri.parse(uriData)).build();

            if (request != null) {
                authManager.updateAfterAuthorization(request, null);
            }

            if (request != null && request.authorizationCode != null) {
                authManager.updateAfterAuthorization(request, null);
                performTokenRequest(request);
            }

        }
    }

    /**
     * Tries each SSOCallback whose schema prefixes the data. The handler is created by reflection
     * and gets the current BaseActivity, this screen, and the data with every copy of the schema
     * removed. An exception moves the loop on to the next value, and false means no handler took
     * the URL.
     */
    protected boolean handleCallbackUrl(String data) {
        for (SSOCallback ssoCallback : SSOCallback.values()) {
            if (data.startsWith(ssoCallback.getSchema())) {
                try {
                    BaseSSOCallback callback = (BaseSSOCallback) ssoCallback.getClazz().newInstance();
                    BaseActivity baseActivity = BaseActivity.getCurrentActivity();
                    return callback.handleUri(baseActivity, activity, data.replace(ssoCallback
                            .getSchema(), ""));
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * The refresh decision runs on the UI thread through TokenRefreshRunnable; it is dropped once
     * the screen is released.
     */
    private void refreshTokenAndContinue(boolean isLogin, boolean force) {
        if(isActivityAttached())
        activity.runOnUiThread(new TokenRefreshRunnable(this,force,isLogin));
    }

    /**
     * Without a discovery URI, a missing account leads to the localized authorize page and an
     * existing one to personal details. With a discovery URI, the discovery document is fetched
     * instead.
     */
    private void onAccountLoaded(SsoAccount account) {
        Logger.logInfo("single-sign-on", "onInitializeAppAuth: account" + (account == null ? null : account.toJson()));

        if (this.authConfig.getConfiguration().getDiscoveryUri() == null) {
            if (account == null) {
                this.authorizeWithLocale();
                return;
            }
            this.openPersonalDetails();
            return;
        }
        this.fetchDiscoveryDocument();

    }

    /**
     * Marks loyalty as pending and syncs the auth state;
     * clears the cookies and closes the screen when asked to
     */
    private void clearSessionAndClose(final boolean clearSession) {
        LoyaltyHelper.markPending();
        // With no screen attached, only the loyalty flag changes.
        if (isActivityAttached())
            AuthStateSyncer.syncAuthState(activity, new AuthStateSyncer.SyncCallback(){

                @Override
                public void onSuccess() {
                    if (clearSession) {
                        activity.clearCookies(activity);
                        finishIfAttached();
                    }
                }

                @Override
                public void onFailure() {
                    if (clearSession) {
                        activity.clearCookies(activity);
                        finishIfAttached();
                    }
                }
            });
    }

    /**
     * Builds a code-flow request with the current clientId and the redirect URI and scope from the
     * configuration; it is kept in authRequest for matching the redirect.
     */
    private void createAuthRequest(AuthorizationServiceConfiguration discovery) {
        Logger.logInfo("single-sign-on", "createAuthRequest");
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(discovery, clientId.get(), "code", authConfig.getConfiguration().getRedirectUri()).setScope(authConfig.getConfiguration().getAuthorizationScope());
        authRequest.set(builder.build());
    }

    /**
     * @return auth service
     */
    private AuthorizationService buildAuthService() {
        // Returns null once released; registerClientThenAuthorize checks for that before
        // registering.
        if (isActivityAttached()) {
            AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
            builder.setConnectionBuilder(this.authConfig.getServiceConfiguration());
            return new AuthorizationService(activity, builder.build());
        }
        return null;
    }

    /**
     * Combines the given authorization endpoint with the token and registration endpoints from the
     * configuration.
     */
    private AuthorizationServiceConfiguration buildDiscoveryConfig(Uri discovery) {
        return new AuthorizationServiceConfiguration(discovery, authConfig.getConfiguration().getTokenEndpointUri(), authConfig
                .getConfiguration().getRegistrationEndpointUri());
    }

    /**
     * With an already authorized state, the page flow is skipped and a forced refresh runs as a
     * login.
     */
    public void resumeLoginIfAuthorized() {
        if (this.authManager.getState().isAuthorized()) {
            refreshTokenAndContinue(true, true);
        }
    }

    /**
     * Disposes the service, shuts down the executor, and nulls the activity so pending callbacks
     * stop, then halts any page load. Exceptions are printed rather than thrown.
     */
    public void release() {
        try {
            if (authService != null) {
                authService.dispose();
                authService = null;
            }
            if (executor != null) {
                executor.shutdown();
            }
            activity = null;
            if(webView!=null){
                webView.stopLoading();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachWebView(WebView webView) {
        this.webView = webView;
        // A null executor marks a presenter that has not started. release shuts the executor down
        // but does not null it, so attaching again later does not restart the flow.
        if (isActivityAttached() && executor == null) {
            this.activity.showWebLogin();
            this.initialize();

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored, and so is any result after release.
        if (isActivityAttached() && resultCode != Activity.RESULT_CANCELED) {
            handleAuthResult(data);
        }
    }

    /**
     * On success, a user reported invalid gets the account login. Otherwise login completes with
     * the uuid, or an empty one when the entity or its user info is null. islogin is passed as the string "true" or
     * "false". Any failure clears the session and closes the screen.
     */
    private void loadUserInfo(final String accessToken, final boolean clear, final boolean isLogin) {
        SsoAccountHelper.loadUserInfo(System.currentTimeMillis(), accessToken, new AnySuccessCallback<CpUserInfoResponse>() {
            @Override
            public void onAnySuccess(CpUserInfoResponse entity) {
                LoyaltyHelper.markPending();
                if (isActivityAttached()) {
                    // Only a user info that is present and reports an invalid user sends the user
                    // back to the account login.
                    if (entity != null && entity.getCpUserInfo() != null && !entity.getCpUserInfo().isUserValid()) {
                        activity.showAccountLogin();
                    } else {
                        Intent intent = new Intent();
                        String uuid = "";
                        if (entity != null && entity.getCpUserInfo() != null) {
                            intent.putExtra("username", "");
                            uuid = entity.getCpUserInfo().getUuid();
                        }
                        if (isLogin)
                            intent.putExtra("islogin", "true");
                        else
                            intent.putExtra("islogin", "false");
                        activity.completeLogin(uuid, intent);
                    }
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                super.onFailure(apiError);
                LoyaltyHelper.markPending();
                if(isActivityAttached()){
                    // The clear branch also clears cookies at once, while the sync is still
                    // running; the other branch logs the error code and message first.
                    if (clear) {
                        clearSessionAndClose(true);
                        activity.clearCookies(activity);
                        activity.hideFragments();
                    } else {
                        Logger.logInfo("single-sign-on", apiError.getErrorCode() + apiError.getErrorMessage());
                        clearSessionAndClose(true);
                        activity.hideFragments();
                    }
                }

            }
        });
    }

    /**
     * A non-forced refresh reuses the current token while it has not expired.
     */
    private void refreshToken(boolean isLogin) {
        this.refreshTokenAndContinue(isLogin, false);
    }

    private boolean isActivityAttached(){
        return activity !=null;
    }

    /**
     * If the client authentication method is unsupported, it returns without calling the callback,
     * so the flow stops there.
     */
    final void performAuthorizationRequest(TokenRequest request, AuthorizationService.TokenResponseCallback callback) {
        ClientAuthentication clientAuthentication;
        try {
            clientAuthentication = authManager.getState().getClientAuthentication();
        } catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
            return;
        }
        this.authService.performTokenRequest(request, clientAuthentication, callback);
    }

    /**
     * Disposes any old service before building a new one. It clears the saved and pending requests
     * so a stale authorization request is not reused.
     */
    final void recreateAuthorizationService() {
        Logger.logInfo("single-sign-on", "recreateAuthorizationService");
        if (authService != null) {
            this.authService.dispose();
        }
        this.authService = this.buildAuthService();
        this.authRequest.set(null);
        this.pendingRequest.set((Object) null);
    }


    /**
     * exception reaches loadUserInfo as its clear flag: true after a real refresh, false when the
     * existing token was reused.
     */
    final void checkUserInfoAfterRefresh(final boolean exception, final boolean isLogin) {
        try {
            final String accessToken = authManager.getState().getLastTokenResponse().accessToken;
            // After an activation-sms page, the user-info call is posted 1500 ms later, and the
            // flag is reset so the delay applies once.
            if (activationSmsPending) {
                activationSmsPending = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadUserInfo(accessToken, exception,isLogin);
                    }
                }, 1500);
            } else {
                loadUserInfo(accessToken, exception,isLogin);
            }
        } catch (NullPointerException e) {
            if(isActivityAttached())
            activity.finish();
        } catch (Exception e) {
            if(isActivityAttached())
            activity.showAccountLogin();
        }

    }
}
