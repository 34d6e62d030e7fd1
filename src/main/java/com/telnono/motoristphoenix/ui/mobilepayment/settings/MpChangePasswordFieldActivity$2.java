package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.view.View;

/**
 * Sends continue-button clicks to onContinueClicked.
 */
class MpChangePasswordFieldActivity$2 implements View.OnClickListener {

    final MpChangePasswordFieldActivity this$0;

    MpChangePasswordFieldActivity$2(MpChangePasswordFieldActivity activity) {
        super();
        this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        this$0.onContinueClicked();
    }
}
