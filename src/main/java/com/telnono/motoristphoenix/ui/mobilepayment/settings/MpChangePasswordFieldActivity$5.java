package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpLockedAccountByPasswordActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;

/**
 * Logout callback after too many password attempts. It carries the email, retry count and error
 * code to the locked-account screen.
 */
class MpChangePasswordFieldActivity$5 implements ILogoutUser {

    final MpChangePasswordFieldActivity this$0;
    final String                        email;
    final int                           maximumRetryCount;
    final int                           walletError;

    MpChangePasswordFieldActivity$5(MpChangePasswordFieldActivity activity, String email, int maximumRetryCount, int walletError) {
        super();
        this$0 = activity;
        this.email = email;
        this.maximumRetryCount = maximumRetryCount;
        this.walletError = walletError;
    }

    @Override
    public void onComplete() {
        this$0.logWithTag("logoutUser completed");
        this$0.showLoader(false);
        // The email was read before logout because the session is cleared here.
        MpUserSession.getInstance().clear();
        // Finishing after starting the locked screen returns result 12 to this screen's caller.
        this$0.setResult(12);
        MpLockedAccountByPasswordActivity.start(this$0, email, maximumRetryCount, walletError);
        this$0.finish();
    }

    @Override
    public void onError(int errorCode, Object errorData) {
        this$0.logWithTag("logoutUser error " + errorCode);
        this$0.showLoader(false);
        // The overlay is removed and the user stays on this screen with the error text.
        this$0.newPasswordView.showErrorText(WalletErrorMapper.getError(errorCode).getDialogText());
    }
}
