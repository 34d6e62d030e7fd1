package com.cynovia.common.ui.sociallogin;

/**
 * A screen that shows the SSO service's answers (errors, confirmations) in a dialog whose positive
 * button triggers the given action.
 */
public interface SSOErrorListener {

    void showDialog(String title, String text, String buttonOk, String buttonNo, int actionType, boolean cancel);
}
