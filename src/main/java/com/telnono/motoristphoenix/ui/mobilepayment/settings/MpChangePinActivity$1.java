package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import com.dramebex.wallet.service.wallet.listener.IChangeWalletPin;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * changePin callback. On success it hides the loader, then offers fingerprint storage. An untyped
 * error shows the generic message, and a RetryInfo error shows the mapped one.
 */
class MpChangePinActivity$1 implements IChangeWalletPin {

    final MpChangePinActivity this$0;
    final String pin;

    MpChangePinActivity$1(MpChangePinActivity activity, String pin) {
        super();
        this$0 = activity;
        this.pin = pin;
    }

    @Override
    public void onComplete() {
        this$0.logWithTag("makeChangePinRequest completed");
        GAEvent.EnterNewPINChangePINConfirmNewPIN.send();
        this$0.hideLoading();
        this$0.storePinForFingerprint(pin);
    }

    @Override
    public void onError(int errorCode, Object errorData) {
        this$0.logWithTag("makeChangePinRequest onError " + errorCode);
        this$0.onChangePinFailed();
    }

    @Override
    public void onError(int errorCode, RetryInfo retryInfo) {
        this$0.logWithTag("makeChangePinRequest onError " + errorCode);
        this$0.onChangePinError(errorCode);
    }
}
