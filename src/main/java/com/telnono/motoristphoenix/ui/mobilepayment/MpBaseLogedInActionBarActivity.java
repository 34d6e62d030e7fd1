package com.telnono.motoristphoenix.ui.mobilepayment;

import android.os.Bundle;
import android.view.WindowManager;

import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.ui.common.BaseActionBarActivity;

/**
 * Logged-in base for action-bar screens. As MpBaseLogedInActivity, the window is marked secure,
 * and the screen closes when the session has no user.
 */
public abstract class MpBaseLogedInActionBarActivity extends BaseActionBarActivity
{
    @Override protected void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        logWithTag("create");
        // FLAG_SECURE flag prevents user from taking screenshots and recording activity contents
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // finish() only schedules closing. Subclasses still run the rest of their onCreateActivity
        // after super returns.
        if(MpUserSession.getInstance().getWalletUser() == null)
        {
            logWithTag("USER NEEDED");
            finish();
        }
    }
}
