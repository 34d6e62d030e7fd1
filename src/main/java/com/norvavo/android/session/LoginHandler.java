package com.norvavo.android.session;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.login.LoginResponse;

/**
 * Performs login interaction with server.
 */
public class LoginHandler implements Runnable {

    private static final String TAG = LoginHandler.class.getSimpleName();

    private AbstractClient client;

    public LoginHandler(AbstractClient client) {
        this.client = client;
    }

    protected String email;
    private String password;

    /**
     * Each thread receives its own copy of the credentials, so concurrent calls do not mix them.
     * Each call starts a new low-priority thread and returns at once.
     */
    public void login(final String email, final String password) {
        LibLog.v(TAG, "Logging in as " + email);
        this.email = email;
        this.password = password;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                postResult(client.login(email, password));
            }
        });
        thread.setName("ApplauseLogin");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Only an OK status registers the contextual feedback receiver; any other status is ignored
     * here.
     */
    void postResult(LoginResponse loginResponse) {
        if (loginResponse.status == LoginResponse.Status.OK) {
            DaggerInjector.get().getContextualFeedbackReceiver().register();
        }
    }

    @Override
    public void run() {
        LoginResponse loginResponse = client.login(email,password);
        postResult(loginResponse);
    }
}
