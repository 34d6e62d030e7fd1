/*
 * Keeps the login button's enabled state in step with two fields; one instance can watch both of
 * them.
 */
package com.norvavo.android.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables the login button only while both the email and the password are filled in.
 */
public class LoginDialogTextWatcher implements TextWatcher {

    final EditText emailEditText;
    final EditText passwordEditText;
    final Button loginButton;

    public LoginDialogTextWatcher(EditText emailEditText, EditText passwordEditText, Button loginButton) {
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.loginButton = loginButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Both fields are checked on every edit, not only s, so clearing either one disables the
     * button: email "a" with an empty password gives false, while whitespace alone counts as
     * filled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        loginButton.setEnabled(!TextUtils.isEmpty(emailEditText.getText()) && !TextUtils.isEmpty(passwordEditText.getText()));
    }
}
