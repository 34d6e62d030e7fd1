package com.cynovia.common.ui.sociallogin;

import com.cynovia.common.ui.customviews.sso.FormInputView;

import listener.InputChangeListener;

/**
 * An SSO form: its fields report each change, so the continue button follows their state, and
 * their focus, so the form scrolls the focused field into view.
 */
public interface SSOFormListener extends InputChangeListener, FormInputView.FocusListener {

    void updateContinueButtonState();
}
