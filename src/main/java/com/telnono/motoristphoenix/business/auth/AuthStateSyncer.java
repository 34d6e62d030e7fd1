/*
 * Resets the stored auth state to a new one that keeps only the service configuration and the last
 * registration response, which drops tokens and authorization results. It then clears the SSO
 * accounts and reports the outcome of that clearing to the callback. The state is replaced before
 * the accounts are cleared, so it stays reset even when clearing fails.
 */
package com.telnono.motoristphoenix.business.auth;

import android.content.Context;

import net.openid.appauth.AuthState;

import callback.DatabaseCallback;
import error.ApiError;

/**
 * Reset Auth State
 */
public class AuthStateSyncer {

    public interface SyncCallback {
        void onSuccess();

        void onFailure();
    }

    public static void syncAuthState(Context context, final SyncCallback callback) {
        AuthStateStore store = AuthStateStore.getInstance(context);
        AuthState state = store.getState();
        // Keep only the service configuration and the last registration
        AuthState newState = new AuthState(state.getAuthorizationServiceConfiguration());
        // Copied only when present; otherwise the new state has no registration.
        if (state.getLastRegistrationResponse() != null) {
            newState.update(state.getLastRegistrationResponse());
        }

        store.replaceState(newState);
        SsoAccountHelper.clearAccounts(new DatabaseCallback<Void>() {
            @Override
            public void onDatabaseSuccess(Void item) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure();
            }
        });
    }
}
