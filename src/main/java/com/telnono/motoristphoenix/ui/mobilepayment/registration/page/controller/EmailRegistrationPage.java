/*
 * Adds an email check to the plain text controller for the email step. checkEmail sends the
 * trimmed email to the wallet service, and the result comes back only through the listener passed
 * in: onStepAdvanced when the address is free, and handleWalletError with the already-registered
 * code, with the service's own error code, or with the unknown-error code.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller;

import android.widget.TextView;

import com.dramebex.wallet.service.wallet.listener.IIsEmailRegistered;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory;

/**
 * The email step: before moving on, the wallet is asked whether the email is already registered
 * (wallet error 2007 when it is).
 */
public class EmailRegistrationPage extends TextFieldController {

    public interface EmailRegistrationPageListener {
        void onStepAdvanced();

        void handleWalletError(int errorId);
    }

    public EmailRegistrationPage(TextView field) {
        super(RegistrationStepFactory.RegistrationStep.EMAIL, field);
    }

    public void checkEmail(final EmailRegistrationPageListener listener) {
        // The same trimmed text that storeData would write to the model is the text that gets
        // checked.
        IMcsaResult result = MpWalletServices.walletService.isEmailRegistered(field.getText().toString().trim(), new IIsEmailRegistered() {
            @Override
            public void onComplete(boolean isRegistered) {
                if (isRegistered) {
                    listener.handleWalletError(WalletError.ERR_ALREADY_REGISTERED);
                } else {
                    listener.onStepAdvanced();
                }
            }

            @Override
            public void onError(int resultCode, Object resultObject) {
                listener.handleWalletError(resultCode);
            }
        });
        // A call that the wallet service does not accept is reported as an unknown error.
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            listener.handleWalletError(WalletError.ERR_UNKNOWN_ERROR);
        }
    }
}
