/*
 * Builds a login request from the injector's shared session and request objects and sends it
 * through ApiInterface. The session and the stored credentials change only after an OK answer; any
 * other result leaves them as they were.
 */
package com.norvavo.android.logic;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.session.Session;
import com.norvavo.android.ui.util.PreferencesStore;

import javax.inject.Inject;

/**
 * Logs a tester in. On success the session takes the server's key and the credentials are kept
 * for the next start; a failed call answers API_EXCEPTION.
 */
public class AbstractClient {

    final ApiInterface apiInterface;
    final PreferencesStore preferencesStore;

    @Inject
    public AbstractClient(ApiInterface apiInterface, PreferencesStore preferencesStore) {
        this.apiInterface = apiInterface;
        this.preferencesStore = preferencesStore;
    }

    public LoginResponse login(String email, String password) {
        Session session = DaggerInjector.get().getSession();
        LoginRequest request = DaggerInjector.get().getLoginRequest();
        // The request carries the condition the current session started in, so the server gets it
        // together with the credentials.
        request.setInitialCondition(session.getInitialCondition());
        LoginResponse response;
        try {
            response = apiInterface.login(request, email, password);
        } catch (ApiInterface.ApiException e) {
            return new LoginResponse(LoginResponse.Status.API_EXCEPTION);
        }
        // Any status but OK, such as BAD_CREDENTIALS, is handed back unchanged without touching
        // the session or the stored credentials.
        if (response.status == LoginResponse.Status.OK) {
            session.updateSessionInfo(response, email);
            preferencesStore.putUsernameAndPassword(email, password);
        }
        return response;
    }
}
