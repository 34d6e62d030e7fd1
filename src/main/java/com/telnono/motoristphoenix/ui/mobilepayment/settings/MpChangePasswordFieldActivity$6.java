package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.os.Handler;

import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;

class MpChangePasswordFieldActivity$6 implements MpRetrieveInfoManager.RetrieveInfoListener {

    final MpChangePasswordFieldActivity this$0;

    MpChangePasswordFieldActivity$6(MpChangePasswordFieldActivity activity) {
        super();
        this$0 = activity;
    }

    @Override
    public final void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
        this$0.logWithTag("makeGetUserInfoRequest completed");
        WalletUser user = retrievedInfo.getUser();
        // With a null user the overlay is hidden and the screen stays open.
        if (user != null) {
            this$0.showSuccess();
            // The success view stays for 500 ms before closing. Handler() posts to the looper of
            // the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    this$0.finish();
                }
            }, 500L);
        } else {
            this$0.showLoader(false);
        }
    }

    @Override
    public final void onError(int errorCode) {
        this$0.logWithTag("makeGetUserInfoRequest onError " + errorCode);
        this$0.showLoader(false);
        this$0.newPasswordView.showErrorText(WalletErrorMapper.getError(errorCode).getDialogText());
    }
}
