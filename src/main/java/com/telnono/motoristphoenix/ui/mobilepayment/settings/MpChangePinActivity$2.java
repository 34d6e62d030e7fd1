package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import com.dramebex.wallet.service.wallet.listener.IStorePinTouchId;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * Both outcomes close the screen. A cancel or failure only records its code in analytics.
 */
class MpChangePinActivity$2 implements IStorePinTouchId {

    final MpChangePinActivity this$0;

    MpChangePinActivity$2(MpChangePinActivity activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onComplete() {
        GAEvent.FingerprintAuthenticationSuccess.send();
        this$0.finish();
    }

    @Override
    public void onError(int errorCode, Object errorData) {
        GAEvent.FingerprintAuthenticationCancel.send(String.valueOf(errorCode));
        this$0.finish();
    }
}
