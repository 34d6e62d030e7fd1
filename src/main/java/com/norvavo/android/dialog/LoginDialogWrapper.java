package com.norvavo.android.dialog;

import android.content.Context;

import com.norvavo.android.protocol.identify.IdentifyResponse;

import javax.inject.Inject;

/**
 * Opens the login that fits the identify answer: a list to pick from when it names testers,
 * otherwise the email and password form.
 */
public class LoginDialogWrapper {

    final Context context;

    @Inject
    public LoginDialogWrapper(Context context) {
        this.context = context;
    }

    public void show(IdentifyResponse identifyResponse) {
        LoginDialog dialog = identifyResponse.getUsers().isEmpty()
                ? new PasswordLoginDialog(context) : new QuickLoginDialog(context);
        dialog.setIdentifyResponse(identifyResponse);
        dialog.show();
    }
}
