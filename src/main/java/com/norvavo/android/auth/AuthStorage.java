package com.norvavo.android.auth;

import com.norvavo.android.ui.util.PreferencesStore;

import javax.inject.Inject;

/**
 * The credentials of the last successful login, as kept in the preferences.
 */
public class AuthStorage {

    final PreferencesStore preferencesStore;

    @Inject
    public AuthStorage(PreferencesStore preferencesStore) {
        this.preferencesStore = preferencesStore;
    }

    public String getUsername() {
        return preferencesStore.getUsername();
    }

    public String getPassword() {
        return preferencesStore.getPassword();
    }
}
