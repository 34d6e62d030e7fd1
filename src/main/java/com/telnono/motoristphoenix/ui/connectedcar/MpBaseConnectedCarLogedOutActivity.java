package com.telnono.motoristphoenix.ui.connectedcar;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base activity for the connected car screens that do not allow screenshots
 */
public class MpBaseConnectedCarLogedOutActivity extends BaseConnectedCarActivity {



    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // FLAG_SECURE below blocks screenshots of every subclass screen and hides its content in
        // recent-apps previews.
        logWithTag("create");
        //DO NOT ALLOW SCREENSHOTS
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Set on every resume, after the base resume logic has run.
        loggedOutScreen = true;
    }

}
