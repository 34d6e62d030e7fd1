/*
 * Drives single sign-on for the login activity with the AppAuth library. After a short delay it
 * loads or resets the stored auth state and picks an authorization endpoint: from discovery, a
 * plain login page, or a personal-details page keyed by a fetched code. It then gets a client ID,
 * builds an authorization request and launches it in a custom tab. handleActivityResult takes the
 * redirect back: it routes deep links to callback handlers or exchanges the code for tokens,
 * refreshes expired tokens, and then loads user info. A single-thread executor, the
 * AuthorizationService and atomic request and tab-intent references are shared between executor
 * and UI-thread steps.
 */
package com.telnono.motoristphoenix.ui.sso;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.util.Log;

import com.telnono.motoristphoenix.business.auth.AuthConfigManager;
import com.telnono.motoristphoenix.business.auth.AuthStateSyncer;
import com.telnono.motoristphoenix.business.auth.AuthStateStore;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.business.auth.SsoCodeFetcher;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpUserInfoResponse;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.ui.sso.callbacks.SSOCallback;
import com.telnono.motoristphoenix.ui.sso.callbacks.UriCallback;
import com.cynovia.common.ui.BaseActivity;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import app.log.Logger;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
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

/**
 * Handles SSO Auth
 */
public class SSOAuthController {

	private static final String TAG = SSOAuthController.class.getSimpleName();
	/**
	 * Written on executor or library callback threads and read on the UI thread, hence atomic
	 * references; clientId is filled by initializeClient or onRegistrationCompleted and read by
	 * buildAuthRequest.
	 */
	private final AtomicReference<String> clientId = new AtomicReference<>();
	private final AtomicReference<AuthorizationRequest> authRequest = new AtomicReference<>();
	private final AtomicReference<CustomTabsIntent> authIntent = new AtomicReference<>();
	/**
	 * Set to null by release; isActivityAttached tests this, so every UI step after release is
	 * skipped.
	 */
	private SSOLoginActivity activity;
	private ExecutorService executor;
	private AuthorizationService authService;
	private AuthStateStore authStore;
	private AuthConfigManager authConfig;
	/**
	 * Counted down by the warmUpBrowser task once authIntent is set, and awaited by
	 * launchAuthIntent; warmUpBrowser swaps in a fresh latch each time so every launch waits for
	 * its own intent.
	 */
	private CountDownLatch intentLatch = new CountDownLatch(1);

	/**
	 * Basic constructor to create a new auth controller.
	 *
	 * @param activity the activity who uses it.
	 */
	public SSOAuthController(SSOLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * When the activity loads we do this whole bunch of things.
	 */
	public void onLoad() {
		Logger.debug("single-sign-on", "onLoad");
		// executor is created in initialize or handleRedirect, so once either has run, later resumes do nothing.
		if (isActivityAttached() && executor == null) {
			activity.showWebLogin();

			// Milliseconds to wait after showing the web login before initialize runs on this
			// thread's looper.
			final int delay = 500;

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					initialize();
				}
			}, delay);
		}
	}

	/**
	 * Sets up the executor and the auth state, then initializes AppAuth in the background.
	 */
	private void initialize() {
		Logger.debug("single-sign-on", "loadStuff");

		if (isActivityAttached() && executor == null) {
			executor = Executors.newSingleThreadExecutor();
			authStore = AuthStateStore.getInstance(activity);
			authConfig = AuthConfigManager.getInstance(activity);

			// When the saved configuration hash differs, stored tokens belong to the old
			// configuration, so the state is emptied and the new hash saved before any flow
			// starts.
			if (authConfig.isConfigurationChanged()) {
				Logger.info(TAG, "Configuration change detected, discarding old state");
				authStore.replaceState(new AuthState());
				authConfig.saveHash();
			}

			// All executor work runs one task at a time in submit order, starting with
			// initializeAppAuth.
			executor.submit(new Runnable() {
				@Override
				public void run() {
					initializeAppAuth();
				}
			});
		}
	}

	/**
	 * Release the instance.
	 */
	public void release() {
		// Disposing the service and shutting the executor down lets queued tasks finish but
		// rejects new ones; handleRedirect builds a new executor if it finds this one shut down.
		if (authService != null) {
			authService.dispose();
			authService = null;
		}
		if (executor != null) {
			executor.shutdown();
		}
		activity = null;
	}

	/**
	 * Handle the activity login result.
	 * Will launch the token request if successful.
	 *
	 * @param requestCode the request code
	 * @param resultCode  the result code
	 * @param data        the data
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (isActivityAttached()) {
			// Any result other than cancel is treated as a redirect; on cancel fetchUserInfo still
			// runs, and it finishes the activity when no token response was ever stored.
			if (resultCode != SSOLoginActivity.RESULT_CANCELED) {
				handleRedirect(data);
				Log.w("Dana data extras", data.getExtras().keySet().toString());
			} else {
				fetchUserInfo();
			}
		}
	}

	/**
	 * When we are on the main thread so
	 * start the do your app authentication process.
	 */
	private void initializeAppAuth() {
		Logger.debug("single-sign-on", "initializeAppAuth");
		// Disposes any earlier service and clears the cached request and tab intent before the
		// account lookup picks a flow.
		recreateAuthorizationService();

		SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
			@Override
			public void onDatabaseSuccess(SsoAccount account) {
				onAccountLoaded(account);
			}
		});
	}

	private void onAccountLoaded(SsoAccount account) {
		Logger.debug("single-sign-on", "onInitializeAppAuth: account" + (account == null ? null : account.toJson()));
		// With a discovery URI the endpoints come from discovery; without one, no stored account
		// means the login page, and an account means fetching a code for its uid and opening
		// personal details.
		if (authConfig.getConfiguration().getDiscoveryUri() == null) {
			if (account == null) {
				initializeForLogin();
			} else {
				fetchAuthCode(account.getUid());
			}
		} else {
			fetchDiscoveryConfiguration();
		}
	}

	private void fetchAuthCode(String uuid) {
		SsoCodeFetcher.fetchAuthorizationCode(uuid, new AnySuccessCallback<String>() {
			@Override
			public void onAnySuccess(String code) {
				initializeForPersonalDetails(code);
			}
		});
	}

	private void initializeForLogin() {
		Logger.debug("single-sign-on", "initializeForLogin");
		Uri endpoint = Uri.parse(authConfig.getConfiguration().getAuthorizationEndpointUri().toString().replace("authorize", "authorize?ui_locale=zh-CN"));
		AuthorizationServiceConfiguration configuration = createServiceConfiguration(endpoint);
		authStore.replaceState(new AuthState(configuration));
		initializeClient(configuration);
	}

	private void initializeForPersonalDetails(String code) {
		Uri endpoint = Uri.parse(authConfig.getConfiguration().getAuthorizationEndpointUri().toString()
				.replace("authorize", "personal-details?menu_open=true&ui_locale=zh-CN"));

		// appendQueryParameter adds to the existing query, giving e.g.
		// .../personal-details?menu_open=true&ui_locale=zh-CN&code=abc.
		Uri params = endpoint.buildUpon()
				.appendQueryParameter("code", code)
				.build();


		AuthorizationServiceConfiguration configuration = createServiceConfiguration(params);
		initializeClient(configuration);
	}

	/**
	 * Only the authorization endpoint varies between flows; token and registration endpoints
	 * always come from the static configuration.
	 */
	private AuthorizationServiceConfiguration createServiceConfiguration(Uri authorizationEndpoint) {
		return new AuthorizationServiceConfiguration(authorizationEndpoint, authConfig.getConfiguration().getTokenEndpointUri(),
				authConfig.getConfiguration().getRegistrationEndpointUri());
	}

	private void fetchDiscoveryConfiguration() {
		// If the fetch fails, the error is logged, the error screen is shown and onDiscoveryLoaded
		// receives null, so the flow goes no further.
		AuthorizationServiceConfiguration.fetchFromUrl(
				authConfig.getConfiguration().getDiscoveryUri(),
				new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
					@Override
					public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration, AuthorizationException ex) {
						if (ex != null && isActivityAttached()) {
							Log.e(TAG, "Failed to fetch discovery configuration", ex);
							activity.showAccountLogin();
						}
						onDiscoveryLoaded(serviceConfiguration);
					}
				}, authConfig.getServiceConfiguration());
	}

	private void initializeClient(AuthorizationServiceConfiguration serviceConfiguration) {
		Logger.debug("single-sign-on", "initializeClient");
		// Client ID precedence is the static configuration, then the client ID of the last
		// registration kept in the stored state, and only then a new dynamic registration.
		if (authConfig.getConfiguration().getClientId() != null) {
			// use a statically configured client ID
			clientId.set(authConfig.getConfiguration().getClientId());
			prepareAuthRequest(serviceConfiguration);
		} else {
			RegistrationResponse lastResponse = authStore.getState().getLastRegistrationResponse();
			if (lastResponse != null) {
				// reuse the client ID of the last registration
				clientId.set(lastResponse.clientId);
				prepareAuthRequest(serviceConfiguration);
			} else {
				messageThird(serviceConfiguration);
			}
		}
	}

	private void messageThird(final AuthorizationServiceConfiguration serviceConfiguration) {
		// Registers the configured redirect URI and asks for client_secret_basic at the token
		// endpoint; onRegistrationCompleted stores whatever comes back.
		RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
				serviceConfiguration,
				Collections.singletonList(authConfig.getConfiguration().getRedirectUri())
		)

				.setTokenEndpointAuthenticationMethod("client_secret_basic")
				.build();

		// authService is null when the activity was detached at creation, and then the flow stops
		// here.
		if (authService != null) {
			authService.performRegistrationRequest(
					registrationRequest,
					new AuthorizationService.RegistrationResponseCallback() {
						@Override
						public void onRegistrationRequestCompleted(RegistrationResponse registrationResponse, AuthorizationException ex) {
							Logger.debug("single-sign-on", "RegistrationRequestCompleted: \n" + (registrationResponse == null ? null : registrationResponse.jsonSerializeString()));
							onRegistrationCompleted(serviceConfiguration, registrationResponse, ex);
						}
					});
		}
	}

	private void prepareAuthRequest(final AuthorizationServiceConfiguration serviceConfiguration) {
		Logger.debug("single-sign-on", "initializeAuthRequest: " + serviceConfiguration.toJsonString());
		if (isActivityAttached()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// release may run between posting and running this task, so attachment is
					// checked again on the UI thread.
					if (!isActivityAttached()) {
						return;
					}

					// The request must exist first because the warm-up task reads authRequest;
					// launchAuthIntent then blocks until that task has set authIntent.
					buildAuthRequest(serviceConfiguration);

					warmUpBrowser();

					launchAuthIntent();
				}
			});
		}
	}

	private void launchAuthIntent() {
		try {
			// On interruption the launch continues with whatever authIntent holds at that moment.
			intentLatch.await();
		} catch (InterruptedException ex) {
			Logger.warn(TAG, "Interrupted while waiting for auth intent");
		}

		final Intent intent = authService.getAuthorizationRequestIntent(authRequest.get(), authIntent.get());

		Logger.debug("single-sign-on", "doAuth: " + intent);
		if (isActivityAttached()) {
			// The result of this activity comes back through handleActivityResult, which does not
			// inspect the request code.
			activity.startActivityForResult(intent, 100);
		}
	}

	private void buildAuthRequest(AuthorizationServiceConfiguration serviceConfiguration) {
		Logger.debug("single-sign-on", "createAuthRequest");
		// Response type "code" selects the authorization code flow; the redirect URI and scope
		// come from the configuration.
		AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
				serviceConfiguration,
				clientId.get(),
				"code",
				authConfig.getConfiguration().getRedirectUri())
				.setScope(authConfig.getConfiguration().getAuthorizationScope());

		authRequest.set(authRequestBuilder.build());
	}

	private void warmUpBrowser() {
		Logger.debug("single-sign-on", "warmUpBrowser");
		intentLatch = new CountDownLatch(1);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				CustomTabsIntent.Builder intentBuilder =
						authService.createCustomTabsIntentBuilder(authRequest.get().toUri());
				authIntent.set(intentBuilder.build());
				intentLatch.countDown();
			}
		});
	}

	private void recreateAuthorizationService() {
		Logger.debug("single-sign-on", "recreateAuthorizationService");
		if (authService != null) {
			authService.dispose();
		}
		authService = createAuthorizationService();
		// Cleared so a new service never launches a request or tab intent built for the previous
		// one.
		authRequest.set(null);
		authIntent.set(null);
	}

	private AuthorizationService createAuthorizationService() {
		AuthorizationService service = null;

		if (isActivityAttached()) {
			AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
			// Uses the same connection builder that is passed to the discovery fetch.
			builder.setConnectionBuilder(authConfig.getServiceConfiguration());
			service = new AuthorizationService(activity, builder.build());
		}
		return service;
	}

	private void onDiscoveryLoaded(final AuthorizationServiceConfiguration configuration) {
		// A null configuration after a failed fetch ends the flow; otherwise the stored state
		// restarts from the discovered configuration and client setup moves onto the executor.
		if (configuration != null && isActivityAttached()) {
			authStore.replaceState(new AuthState(configuration));
			executor.submit(new Runnable() {
				@Override
				public void run() {
					initializeClient(configuration);
				}
			});
		}
	}

	private void onRegistrationCompleted(AuthorizationServiceConfiguration serviceConfiguration, RegistrationResponse response, AuthorizationException exception) {
		// The registration outcome is stored even on error, clientId changes only on success, and
		// the auth request is prepared either way with whatever clientId holds.
		authStore.updateAfterRegistration(response, exception);
		if (response != null) {
			clientId.set(response.clientId);
		}

		prepareAuthRequest(serviceConfiguration);
	}

	/**
	 * Handle the callback URL
	 *
	 * @param url the url
	 * @return true if it was handleable, false otherwise.
	 */
	protected boolean handleCallbackUrl(String url) {
		// Tries each SSOCallback in declaration order; a matching handler class is created
		// reflectively and given the URL with the schema text removed, e.g. schema "s:" and URL
		// "s:path" give "path". A thrown exception is logged and later callbacks are still tried.
		for (SSOCallback callback : SSOCallback.values()) {
			if (url.startsWith(callback.getSchema())) {
				try {
					UriCallback uriCallback = (UriCallback) callback.getClazz().newInstance();
					return uriCallback.handle(BaseActivity.getCurrentActivity(), activity, url.replace(callback.getSchema(), ""));
				} catch (Exception e) {
					Log.e(TAG, "Error handling callback", e);
				}
			}
		}
		return false;
	}

	private void handleRedirect(Intent data) {
		// A redirect can arrive before initialize has run, so store and configuration are loaded
		// here when missing.
		if (authConfig == null) {
			authStore = AuthStateStore.getInstance(activity);
			authConfig = AuthConfigManager.getInstance(activity);
		}
		if (authConfig.isConfigurationChanged()) {
			// A changed configuration signs out and finishes the activity instead of using the
			// redirect.
			handleSignOut(true);
		} else {
			// handleRedirect may run before the executor exists or after it was shut down, so a new one is created.
			if (executor == null || executor.isShutdown()) {
				executor = Executors.newSingleThreadExecutor();
			}
			if (authService == null) {
				authService = createAuthorizationService();
			}

			// Handle callback deep links
			if (data.getData() != null) {
				if (handleCallbackUrl(data.getDataString())) {
					// the deep link was handled by a callback
					return;
				}
			}
			// With an authorized state no code exchange is needed; only token expiry is checked.
			if (authStore.getState().isAuthorized()) {
				ensureValidToken();
			} else {
				// Both are read from the intent extras; the state records them when either is
				// present.
				AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
				AuthorizationException ex = AuthorizationException.fromIntent(data);
				if (response != null || ex != null) {
					authStore.updateAfterAuthorization(response, ex);
				}

				if (response != null && response.authorizationCode != null) {
					// authorization code exchange is required
					authStore.updateAfterAuthorization(response, ex);
					requestToken(response);
				} else if (ex != null && isActivityAttached()) {
					handleSignOut(false);
					activity.showAccountLogin();
				}
			}
		}
	}

	private void requestToken(AuthorizationResponse response) {

		// use the code to exchange it for a token.
		Map<String, String > m = new HashMap<>();
		performTokenRequest(
				response.createTokenExchangeRequest(m),
				new AuthorizationService.TokenResponseCallback() {
					@Override
					public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authException) {
						onTokenResponse(tokenResponse, authException);
					}
				});
	}

	private void performTokenRequest(TokenRequest request, AuthorizationService.TokenResponseCallback callback) {
		ClientAuthentication clientAuthentication;
		try {
			// Client authentication is built from the stored state; if its method is unsupported
			// the callback is never called and the flow stops.
			clientAuthentication = authStore.getState().getClientAuthentication();
		} catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
			Log.d(TAG, "Token request cannot be made, client authentication for the token "
					+ "endpoint could not be constructed (%s)", ex);
			return;
		}

		authService.performTokenRequest(request, clientAuthentication, callback);
	}

	private void onTokenResponse(TokenResponse tokenResponse, AuthorizationException authException) {
		authStore.updateAfterTokenResponse(tokenResponse, authException);
		// A failed exchange leaves the state unauthorized; sign-out and the error screen then run
		// on the UI thread.
		if (!authStore.getState().isAuthorized()) {
			// not authorized: sign out and show the error screen
			if (isActivityAttached()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						handleSignOut(false);
						activity.showAccountLogin();
					}
				});
			}
		} else {
			ensureValidToken();
		}
	}

	private void ensureValidToken() {
		if (isActivityAttached()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final Long expirationTime = authStore.getState().getAccessTokenExpirationTime();
					// Compares the stored expiry in epoch milliseconds with now; an expired token
					// is refreshed, and user info is fetched whether or not the refresh succeeds.
					if (expirationTime < System.currentTimeMillis()) {
						recreateAuthorizationService();
						Map<String, String > m = new HashMap<>();
						performTokenRequest(
								authStore.getState().createTokenRefreshRequest(m),
								new AuthorizationService.TokenResponseCallback() {
									@Override
									public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authException) {
										authStore.updateAfterTokenResponse(tokenResponse, authException);
										fetchUserInfo();
									}
								});
					} else {
						fetchUserInfo();
					}
				}
			});
		}
	}

	private void fetchUserInfo() {
		try {
			// A missing token response raises NullPointerException and finishes the activity; any
			// other exception shows the account login screen.
			final String accessToken = authStore.getState().getLastTokenResponse().accessToken;
			loadUserInfo(accessToken);
		} catch (NullPointerException e) {
			if (isActivityAttached()) {
				activity.finish();
			}
		} catch (Exception ex) {
			if (isActivityAttached()) {
				activity.showAccountLogin();
			}
		}
	}

	private void loadUserInfo(String accessToken) {
		SsoAccountHelper.loadUserInfo(System.currentTimeMillis(),
				accessToken, new AnySuccessCallback<CpUserInfoResponse>() {
                    @Override
                    public void onAnySuccess(CpUserInfoResponse userInfoResponse) {
						// The loyalty refresh flag is set on both success and failure.
						LoyaltyBusiness.markPendingRefresh();

                        if (isActivityAttached()) {
                            // Only an explicitly invalid user shows the login screen; a null
                            // response or user info still finishes, with a null username extra.
                            if (userInfoResponse != null && userInfoResponse.getCpUserInfo() != null && !userInfoResponse.getCpUserInfo().isUserValid()) {
                                activity.showAccountLogin();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("username", userInfoResponse != null && userInfoResponse.getCpUserInfo() != null ? userInfoResponse.getCpUserInfo().getChosenName() : null);
                                activity.finishWithDelay(intent);
                            }
                        }
                    }

                    @Override
					public void onFailure(WebServiceFailure failure) {
						super.onFailure(failure);

						LoyaltyBusiness.markPendingRefresh();

						if (isActivityAttached()) {
							// A user-info failure signs out without finishing and shows the
							// account login screen.
							handleSignOut(false);
							activity.showAccountLogin();
						}
					}
				});
	}

	/**
	 * Will clear the authorization state and clean stuff up.
	 *
	 * @param mustFinish true if you must finish the activity
	 */
	private void handleSignOut(final boolean mustFinish) {

		// Marked even when detached; sync success and failure are treated alike, finishing only
		// when mustFinish is true.
		LoyaltyBusiness.markPendingRefresh();

		if (isActivityAttached()) {
			AuthStateSyncer.syncAuthState(activity, new AuthStateSyncer.SyncCallback() {
				@Override
				public void onSuccess() {
					if (mustFinish) {
						finishActivity();
					}
				}

				@Override
				public void onFailure() {
					if (mustFinish) {
						finishActivity();
					}
				}
			});
		}
	}

	private void finishActivity() {
		if (isActivityAttached()) {
			activity.finish();
		}
	}

	/**
	 * Attachment just means release has not yet cleared the activity reference.
	 */
	private boolean isActivityAttached() {
		return activity != null;
	}

}
