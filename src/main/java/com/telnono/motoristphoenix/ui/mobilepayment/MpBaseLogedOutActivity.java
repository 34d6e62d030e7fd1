/*
 * Base for logged-out screens without an action bar. It marks the window secure on create and sets
 * loggedOutScreen to true on each resume.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import android.os.Bundle;
import android.view.WindowManager;

import com.cynovia.common.ui.BaseActivity;

public abstract class MpBaseLogedOutActivity extends BaseActivity
{
    @Override protected void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        logWithTag("create");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Final here, so subclasses cannot skip setting loggedOutScreen when they resume.
     */
    @Override protected final void onResumeBase()
    {
        super.onResumeBase();
        loggedOutScreen = true;
    }
}
