package com.norvavo.android.dialog;

public interface LoginDialogInterface {

    /**
     * Does nothing; stands in until a dialog is set.
     */
    LoginDialogInterface EMPTY = new LoginDialogInterface() {
        @Override
        public void login(CharSequence user, CharSequence password) {
        }
    };

    void login(CharSequence user, CharSequence password);
}
