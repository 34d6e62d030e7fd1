/*
 * Base for logged-out action-bar screens. The window is marked secure on create, and each resume
 * sets the inherited loggedOutScreen flag to true.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import android.os.Bundle;
import android.view.WindowManager;

import com.cynovia.common.ui.common.BaseActionBarActivity;

public abstract class MpBaseLogedOutActionBarActivity extends BaseActionBarActivity
{
    @Override protected void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        logWithTag("create");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override protected void onResumeBase()
    {
        super.onResumeBase();
        // Set on every resume rather than once on create, so the flag holds whenever this screen
        // comes back to the front.
        loggedOutScreen = true;
    }

}
