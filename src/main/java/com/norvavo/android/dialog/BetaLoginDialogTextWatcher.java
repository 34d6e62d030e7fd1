/*
 * Keeps the beta login button's enabled state in step with the email field.
 */
package com.norvavo.android.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables the login button while the email is filled in; the beta login asks for no password.
 */
public class BetaLoginDialogTextWatcher implements TextWatcher {

    final EditText emailEditText;
    final Button loginButton;

    public BetaLoginDialogTextWatcher(EditText emailEditText, Button loginButton) {
        this.emailEditText = emailEditText;
        this.loginButton = loginButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Reads the email field, not s, so the result is the same whichever field the watcher is
     * attached to; TextUtils.isEmpty is true only for null or zero length, so one space already
     * enables the button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        loginButton.setEnabled(!TextUtils.isEmpty(emailEditText.getText()));
    }
}
