/*
 * Hosts the BranoRix feedback flow: on creation it adds the first step fragment to the feedback
 * container and stores the launch extras, and when the flow reports completion it shows a
 * confirmation dialog that closes the screen. Connection callbacks are left empty, and the offline
 * text comes from the dashboard table.
 */
package com.telnono.motoristphoenix.ui.jalrevio.branorix;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;
import app.branorix.BranoRixStep1Fragment;

/**
 * Same structure as the loyalty screen, but it starts with BranoRixStep1Fragment. It has no
 * start() helper, so callers build the Intent themselves.
 */
public class BranoRixActivity extends JalreVioFeedbackActivity {

    /**
     * Both fields are filled from the launching Intent in onCreateBase; only gaScreen has a getter
     * here.
     */
    private boolean fromShake = false;
    private String gaScreen = null;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        BranoRixStep1Fragment feedbackMessageFragment = new BranoRixStep1Fragment();
        // The fragment goes into feedback_frament_container, which must exist in the
        // activity_app_feedback layout returned below.
        fragmentTransaction.add(R.id.feedback_frament_container, feedbackMessageFragment);
        fragmentTransaction.commit();

        // Missing extras give false and null, which is what the dashboard's plain Intent produces.
        fromShake = getIntent().getBooleanExtra("from_shake", false);
        gaScreen = getIntent().getStringExtra("gascreen");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_feedback;
    }

    @Override
    public void onFeedbackDone() {
        // Button press and dismissal both call finish(), so the activity ends however the dialog
        // is closed.
        DialogUtils.showDialog(this,
                new GenericDialogParam(null,
                        T.jalreVioBranoRix.alertFeedback,
                        T.jalreVioBranoRix.buttonOk,
                        null, Boolean.FALSE),
                new DialogListener() {

                    @Override
                    public void onButtonClicked() {
                        finish();
                    }

                    @Override
                    public void onDismissed() {
                        finish();
                    }
                });
    }

    @Override
    public void onConnected() {
        //not handling this
    }

    @Override
    public void onDisconnected() {
        //not handling this when no internet
    }

    @Override
    protected String getOfflineMessage() {
        return T.jalreVioDashboard.textNoConnectionTell;
    }

    /**
     * Returns null when the activity was started without a gascreen extra.
     */
    public String getGaScreen() {
        return gaScreen;
    }
}
