/*
 * Coalesces token refresh requests. The first request starts a refresh, and later ones only queue
 * their callback, held weakly, until the outcome is known. A refresh needs the user agreement, a
 * stored AuthState and supported client authentication. AppAuth then refreshes if forced or
 * needed, the updated state is saved, and the new access token is written into the SSO account.
 * Success sends onSuccess to every queued callback. Failure paths first reset the auth state
 * through AuthStateSyncer when online, then send onError. Both outcomes clear the queue, which
 * lets the next request start a new refresh.
 */
package com.telnono.motoristphoenix.business.auth;

import android.content.Context;

import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.cynovia.common.util.crashreporting.CrashReporting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;

import app.business.UserAgreementDialog;
import callback.AnySuccessCallback;
import error.ApiError;
import app.log.Logger;
import app.log.NetworkMonitor;

/**
 * Utility class for request to SSO service and update Auth State
 */
public class SsoTokenRefresher {

    public interface RefreshCallback {
        void onSuccess();

        void onError();
    }

    private static final String TAG = SsoTokenRefresher.class.getSimpleName();
    private static final Object LOCK = new Object();
    /**
     * A non-empty list means a refresh is in flight; a callback whose owner was collected is
     * skipped at notification time.
     */
    private static List<WeakReference<RefreshCallback>> pendingCallbacks = new ArrayList<>();

    private static void refreshToken(final Context context, boolean force) {
        AuthStateStore authStateStore = AuthStateStore.getInstance(context);
        AuthState state = authStateStore.getState();
        boolean isAgree = UserAgreementDialog.isAgreedLocally(context);
        if (!isAgree) {
            return;
        }
        AuthConfigManager configManager = AuthConfigManager.getInstance(context);
        final AuthorizationService authorizationService = new AuthorizationService(
                context,
                new AppAuthConfiguration.Builder()
                        .setConnectionBuilder(configManager.getServiceConfiguration())
                        .build());

        // No stored state counts as success: there is nothing to refresh, so queued callbacks get
        // onSuccess.
        if (state == null) {
            authorizationService.dispose();
            notifySuccess();
            return;
        }

        ClientAuthentication clientAuth;
        try {
            // If the client authentication method is unsupported, an error is reported, the
            // service is disposed and the failure path runs.
            clientAuth = state.getClientAuthentication();
        } catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
            Logger.logException(TAG, "Token request can not be made", ex);
            reportRefreshError();
            authorizationService.dispose();
            notifyAfterSync(context);
            return;
        }

        // A forced request stays forced; otherwise the state's own flag decides. For example,
        // force false with a state that needs refresh gives true, which is written back so AppAuth
        // refreshes even if the token has not expired.
        force = force ? force : state.getNeedsTokenRefresh();

        state.setNeedsTokenRefresh(force);

        // When offline no request is made, and the failure path, being offline too, skips the
        // reset and goes straight to onError.
        if (NetworkMonitor.isOnline()) {
            try {
                state.performActionWithFreshTokens(authorizationService, clientAuth, new AuthState.AuthStateAction() {
                    @Override
                    public void execute(String accessToken, String idToken,
                                        AuthorizationException ex) {
                        // The service is disposed and the state saved on both success and error,
                        // since AppAuth records the refresh result in the state.
                        authorizationService.dispose();
                        authStateStore.replaceState(state);
                        // Counts as success only with a non-null token and no exception.
                        fetchSsoAccount(context, accessToken, ex == null);

                        if (ex != null) {
                            // The AppAuth error code is recorded as a string in the crash
                            // reporting event.
                            String errorCode = Integer.toString(ex.code);
                            CrashReporting.getInstance().recordMppEvent("CPSSOAccessTokenRefreshError",
                                    "refreshToken", "error", errorCode);
                            String msg = "onRefreshToken: " + ex.errorDescription;
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while starting the action leads to the failure path.
                e.printStackTrace();
                authorizationService.dispose();
                notifyAfterSync(context);
            }
        } else {
            authorizationService.dispose();
            notifyAfterSync(context);
        }
    }

    private static boolean hasPendingCallbacks() {
        synchronized (LOCK) {
            return pendingCallbacks.size() > 0;
        }
    }

    private static void notifyErrors() {
        synchronized (LOCK) {
            // The list is copied and cleared before callbacks run, so a callback that calls
            // requestRefresh starts a new refresh instead of joining this one.
            List<WeakReference<RefreshCallback>> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (WeakReference<RefreshCallback> callbackRef : callbacks) {
                RefreshCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onError();
                }
            }
        }
    }

    private static void notifySuccess() {
        synchronized (LOCK) {
            // Same copy-then-clear order as notifyErrors, but calls onSuccess.
            List<WeakReference<RefreshCallback>> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (WeakReference<RefreshCallback> callbackRef : callbacks) {
                RefreshCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

    private static void notifyAfterSync(final Context context) {
        // When online, both outcomes of the reset end in onError.
        if (NetworkMonitor.isOnline()) {
            AuthStateSyncer.syncAuthState(context, new AuthStateSyncer.SyncCallback() {
                @Override
                public void onSuccess() {
                    notifyErrors();
                }

                @Override
                public void onFailure() {
                    notifyErrors();
                }
            });
        } else {
            notifyErrors();
        }
    }

    private static void fetchSsoAccount(final Context context, String accessToken, boolean isSuccess) {
        // A successful token update leads to onSuccess; a failed update or a missing token leads
        // to the failure path.
        if (accessToken != null && isSuccess) {
            SsoAccountHelper.updateAccessToken(accessToken, new AnySuccessCallback<SsoAccount>() {
                @Override
                public void onAnySuccess(SsoAccount ssoAccount) {
                    notifySuccess();
                }

                @Override
                public void onFailure(ApiError error) {
                    notifyAfterSync(context);
                }
            });
        } else {
            notifyAfterSync(context);
        }
    }

    public static void requestRefresh(Context context, boolean force, RefreshCallback callback) {
        //no agree user agreement, do not request token
        if (!UserAgreementDialog.isAgreedLocally(context)) {
            return;
        }
        try {
            // Checking and queuing under one lock stops two concurrent requests from both starting
            // a refresh; the nested synchronized blocks in the helpers work because Java monitors
            // are reentrant.
            synchronized (LOCK) {
                if (hasPendingCallbacks()) {
                    addCallback(callback);
                } else {
                    addCallback(callback);
                    // refreshToken starts while LOCK is held, so anything it calls synchronously,
                    // including callbacks, also runs under the lock.
                    refreshToken(context, force);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addCallback(RefreshCallback callback) {
        synchronized (LOCK) {
            pendingCallbacks.add(new WeakReference<SsoTokenRefresher.RefreshCallback>(callback));
        }
    }

    public static void requestRefreshDefault(Context context, RefreshCallback callback) {
        // Not forced: a refresh happens only when the state marks one as needed or AppAuth finds
        // the token expired.
        requestRefresh(context, false, callback);
    }

    private static void reportRefreshError() {
        // Records the refresh error event with no action or error code.
        CrashReporting.getInstance().recordMppEvent("CPSSOAccessTokenRefreshError",
                null, "error", null);
    }
}
