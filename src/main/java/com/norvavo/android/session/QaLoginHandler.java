/*
 * Extends the login handler so that, after the base class has handled a result, the registered
 * listener gets the same response through the injected handler.
 */
package com.norvavo.android.session;

import android.os.Handler;

import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.login.LoginResponse;

import javax.inject.Inject;

/**
 * Login for the tester's dialog: the result, whatever its status, is handed to the listener on the
 * main thread.
 */
public class QaLoginHandler extends LoginHandler {

    public interface OnLoginFinishedListener {
        void onLoginFinished(LoginResponse loginResponse);
    }

    final Handler handler;
    OnLoginFinishedListener listener;

    @Inject
    public QaLoginHandler(AbstractClient client, Handler handler) {
        super(client);
        this.handler = handler;
    }

    public void setOnLoginFinishedListener(OnLoginFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    void postResult(final LoginResponse loginResponse) {
        // The base handling runs first, on the calling thread, before the listener's callback is
        // queued.
        super.postResult(loginResponse);
        // Read once into a local, so a listener set or cleared after this point doesn't change who
        // gets this response; with no listener set, nothing is posted.
        final OnLoginFinishedListener target = listener;
        if (target != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onLoginFinished(loginResponse);
                }
            });
        }
    }
}
