package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

/**
 * The choices offered by the dialogs at the end of a PIN reset.
 */
public interface ForgotPinSecurityQuestionListener {

    void onReturnToMainMenu();

    void onLogoutClicked();

    void onCallSupportClicked();

    void onTutorialClicked();
}
