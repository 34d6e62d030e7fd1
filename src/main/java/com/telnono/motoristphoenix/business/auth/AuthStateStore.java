/*
 * Persists the AppAuth AuthState as JSON in a private preferences file and caches it in memory.
 * The store is a weakly held singleton built from the application context. Reads and writes of
 * preferences share one lock. getState fills the cache lazily and replaceState overwrites it after
 * each successful write. The update methods apply an authorization, registration or token result
 * to the current state and then save it.
 */
package com.telnono.motoristphoenix.business.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import app.log.Logger;

public class AuthStateStore {

    /**
     * If the store is collected when unused, the next getInstance builds a new one whose empty
     * cache is refilled from preferences.
     */
    private static final AtomicReference<WeakReference<AuthStateStore>> instanceRef =
            new AtomicReference<>(new WeakReference<AuthStateStore>(null));

    private static final String TAG = AuthStateStore.class.getSimpleName();

    private final SharedPreferences prefs;
    private final AtomicReference<AuthState> cachedState;
    private final ReentrantLock lock;

    private AuthStateStore(Context context) {
        prefs = context.getSharedPreferences("AuthState", Context.MODE_PRIVATE);
        cachedState = new AtomicReference<>();
        lock = new ReentrantLock();
    }

    public static AuthStateStore getInstance(Context context) {
        AtomicReference<WeakReference<AuthStateStore>> ref = instanceRef;
        AuthStateStore stateStore = ref.get().get();
        if (stateStore == null) {
            // Uses the application context so the singleton does not keep the caller's context
            // alive.
            stateStore = new AuthStateStore(context.getApplicationContext());
            ref.set(new WeakReference<>(stateStore));
        }
        return stateStore;
    }

    private AuthState readState() {
        lock.lock();
        try {
            String currentState = prefs.getString("state", null);
            // Nothing stored yields null.
            if (currentState == null) {
                return null;
            }
            try {
                return AuthState.jsonDeserialize(currentState);
            } catch (JSONException ex) {
                Logger.logError(TAG, "Error deserializing Auth State");
                return new AuthState();
            }
        } finally {
            lock.unlock();
        }
    }

    private void writeState(AuthState state) {
        lock.lock();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            if (state == null) {
                editor.remove("state");
            } else {
                editor.putString("state", state.jsonSerializeString());
            }

            // commit is synchronous and its failure throws, so replaceState never caches a state
            // that did not reach disk.
            if (!editor.commit()) {
                throw new IllegalStateException("Falied to write state to shared prefs");
            }
        } finally {
            lock.unlock();
        }
    }

    public AuthState getState() {
        // Returns the cached state if present; otherwise reads preferences. compareAndSet makes
        // concurrent first callers return the same instance. A stored null leaves the cache empty,
        // so the next call reads again.
        if (cachedState.get() != null) {
            return cachedState.get();
        }

        AuthState state = readState();
        if (cachedState.compareAndSet(null, state)) {
            return state;
        } else {
            return cachedState.get();
        }
    }

    public AuthState replaceState(AuthState state) {
        // Requires a non-null state, since its configuration is read for the log line before
        // anything is written.
        Logger.logInfo("single-sign-on", "replace AuthState: " + state.getAuthorizationServiceConfiguration());
        writeState(state);
        // The cache is updated only after writeState has committed without throwing.
        cachedState.set(state);
        return state;
    }

    public AuthState updateAfterAuthorization(
            net.openid.appauth.AuthorizationResponse response,
            AuthorizationException ex) {
        // Expects a stored state; getState returns null when preferences hold none.
        AuthState current = getState();
        current.update(response, ex);
        return replaceState(current);
    }

    public AuthState updateAfterRegistration(
            RegistrationResponse response,
            AuthorizationException ex) {
        Logger.logInfo("single-sign-on", "updateAfterRegistration");
        AuthState current = getState();
        // A registration error returns the state unchanged and writes nothing. The authorization
        // and token methods instead pass the exception into the state and save it.
        if (ex != null) {
            return current;
        }
        current.update(response);
        return replaceState(current);
    }

    public AuthState updateAfterTokenResponse(
            TokenResponse response,
            AuthorizationException ex) {
        AuthState current = getState();
        current.update(response, ex);
        return replaceState(current);
    }
}
