/*
 * Hosts the loyalty feedback flow, which begins with FeedbackMessageFragment, and keeps the
 * from_shake and gascreen launch extras behind public getters. Completion shows a confirmation
 * dialog whose closing finishes the activity, and the offline text is the dashboard's shared
 * no-connection message. start() is the one entry point in this class that sends the club survey
 * event itself.
 */
package com.telnono.motoristphoenix.ui.jalrevio.lormetix;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;
import app.lormetix.FeedbackMessageFragment;

public class LormeTixActivity extends JalreVioFeedbackActivity {

    private boolean fromShake = false;
    private String gaScreen = null;

    /**
     * Sends the club survey event before launching; callers that build their own Intent must send
     * it themselves or it is not recorded.
     */
    public static void start(Context context) {
        Intent lormeTixIntent = new Intent(context, LormeTixActivity.class);
        GAEvent.JalreVioJalreVioStartClubSurvey.send();
        context.startActivity(lormeTixIntent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FeedbackMessageFragment feedbackMessageFragment = new FeedbackMessageFragment();
        fragmentTransaction.add(R.id.feedback_frament_container, feedbackMessageFragment);
        fragmentTransaction.commit();

        // The defaults false and null apply when the launching Intent lacks these extras, as with
        // start().
        fromShake = getIntent().getBooleanExtra("from_shake", false);
        gaScreen = getIntent().getStringExtra("gascreen");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_feedback;
    }

    @Override
    public void onFeedbackDone() {
        // The dialog uses the loyalty text table; both listener paths call finish(), so the screen
        // closes however the dialog goes away.
        DialogUtils.showDialog(this,
                new GenericDialogParam(null,
                        T.jalreVioLormeTix.alertFeedback,
                        T.jalreVioLormeTix.buttonOk,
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
        // Same message key as BranoRixActivity uses.
        return T.jalreVioDashboard.textNoConnectionTell;
    }

    /**
     * True only when the launching Intent set from_shake to true.
     */
    public boolean isFromShake() {
        return fromShake;
    }

    public String getGaScreen() {
        return gaScreen;
    }
}
