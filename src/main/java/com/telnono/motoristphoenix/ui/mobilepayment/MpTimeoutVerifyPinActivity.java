/*
 * Re-checks the user's PIN through the inherited PIN screen and shows its logout button. When
 * retrieveUserInfo runs, it resets MpActivityHelper state and finishes without adding a result.
 * Any other finish reports result 12. Back navigation never returns to the caller and opens the
 * home activity instead.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpVerifyPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.cynovia.common.ui.BaseActivity;

public class MpTimeoutVerifyPinActivity extends MpVerifyPinActivity {
    /**
     * Set only in retrieveUserInfo and read by finish to decide whether result 12 is reported.
     */
    private boolean pinVerified = false;

    public static void start(BaseActivity parent) {
        Intent intent = new Intent(parent, MpTimeoutVerifyPinActivity.class);
        // Request code 201 is the same one MpAuthenticationActivity.start uses.
        parent.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        logWithTag("create");

        logoutButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void retrieveUserInfo() {
        logWithTag("PIN verified");

        MpActivityHelper.resetState();
        // Must be set before finish(), because the overridden finish reads it to skip
        // setResult(12).
        pinVerified = true;
        finish();
    }

    @Override
    public void finish() {
        logWithTag("finish");

        // Any finish without a verified PIN reports result 12 to the caller.
        if (!pinVerified)
            setResult(12);

        super.finish();
    }

    @Override
    public final void hideKeyboardAndGoBack() {
        // Routes the keyboard-dismiss back action through the same home redirect as the hardware
        // back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so this path neither finishes the activity nor sets
        // a result.
        ZalmevoHomeActivity.start(this, null);
    }
}
