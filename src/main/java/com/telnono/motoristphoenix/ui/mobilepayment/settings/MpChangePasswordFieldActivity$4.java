package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import com.dramebex.wallet.service.wallet.listener.IChangeWalletPassword;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * Callback for changeWalletPassword. On success it refreshes user info before the success view is
 * shown. All errors go to onChangePasswordError.
 */
class MpChangePasswordFieldActivity$4 implements IChangeWalletPassword {

    final MpChangePasswordFieldActivity this$0;

    MpChangePasswordFieldActivity$4(MpChangePasswordFieldActivity activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onComplete() {
        this$0.logWithTag("makeChangePasswordRequest compeleted");
        GAEvent.ChangePasswordSettingsChangePassword.send();
        this$0.requestUserInfo();
    }

    @Override
    public void onError(int walletError, Object extraInfo) {
        this$0.logWithTag("makeChangePasswordRequest onError " + walletError);
        // This overload casts extraInfo to RetryInfo, so any other type throws ClassCastException.
        // Null passes through.
        this$0.onChangePasswordError(walletError, (RetryInfo) extraInfo);
    }

    @Override
    public void onError(int walletError, RetryInfo extraInfo) {
        this$0.logWithTag("makeChangePasswordRequest onError " + walletError);
        this$0.onChangePasswordError(walletError, extraInfo);
    }
}
