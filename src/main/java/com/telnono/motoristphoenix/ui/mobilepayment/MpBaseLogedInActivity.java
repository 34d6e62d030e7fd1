/*
 * Base for screens that need a logged-in wallet user. On create it marks the window secure, and it
 * finishes at once when the session holds no wallet user. Every activity result is logged and
 * passed on to ActivityResultHandler.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.ui.BaseActivity;

public abstract class MpBaseLogedInActivity extends BaseActivity
{
    @Override protected void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        logWithTag("create");
        // FLAG_SECURE flag prevents user from taking screenshots and recording activity contents
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // finish() does not return early from the call chain, so a subclass's code after
        // super.onCreateBase still runs even without a user.
        if(MpUserSession.getInstance().getWalletUser() == null)
        {
            logWithTag("USER NEEDED");
            finish();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        logWithTag("requestCode = " + requestCode + " resultCode = " + resultCode);
        // Runs after super, so every subclass that calls super.onActivityResult, such as
        // MpAndroidPayActionActivity, has its results routed here.
        ActivityResultHandler.handleResult(this, requestCode, resultCode);
    }

}
