/*
 * Hosts the app feedback wizard and starts it by adding the recommend step to the fragment
 * container; the step fragments then replace each other through the inherited showFragment and
 * share the inherited appFeedback object. The launching intent supplies whether the flow began
 * from a shake and which analytics screen it came from, and later steps read both through the
 * getters. When the feedback is done, a high average score with a network connection leads to a
 * dialog offering to open the store page; otherwise a thank-you dialog closes the screen on any
 * button.
 */
package com.cynovia.common.ui.jalrevio.appfeedback;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.DialogActionListener;
import com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.DialogUtils;
import app.log.NetworkMonitor;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class AppFeedbackActivity extends JalreVioFeedbackActivity {

    /**
     * Set from the launching intent in onCreateBase; false when the extra is absent.
     */
    private boolean fromShake = false;

    /**
     * Analytics screen name from the intent; null when the extra is absent.
     */
    private String gaScreen = null;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        fromShake = getIntent().getBooleanExtra("from_shake", false);
        gaScreen = getIntent().getStringExtra("gascreen");
        // The recommend step is the first page of the flow.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.feedback_frament_container, new RecommendAppFragment());
        ft.commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_feedback;
    }

    /**
     * Connectivity changes need no reaction on this screen.
     */
    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    protected String getOfflineMessage() {
        return T.jalreVioDashboard.textNoConnectionTell;
    }

    @Override
    public void onFeedbackDone() {

        // A score of exactly 4.00 qualifies; 3.99 or an offline device gets the thank-you dialog
        // instead.
        if (appFeedback.getAverageScore() >= 4.00f && NetworkMonitor.isOnline()) {

            DialogActionListener rateListener = new DialogActionListener() {

                @Override
                public void onPositive() {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse(AppState.getLocalConfig().getGooglePlayUrl()));
                    // Opens the store URL from the local config; 999 is the request code passed
                    // with it.
                    startActivityForResult(goToMarket, 999);
                }

                @Override
                public void onNegative() {
                    AppFeedbackActivity.this.finish();
                }
            };
            // The dialog has no title and takes the rating prompt with OK and Cancel buttons.
            GenericDialogParam param = new GenericDialogParam(null, T.jalreVioApplicationFeedback.alertFeedback, T.jalreVioApplicationFeedback.buttonOk, T.jalreVioApplicationFeedback.buttonCancel,
                    false);
            DialogUtils.showGenericDialog(this, param, rateListener);
        } else {
            DialogActionListener listener = new DialogActionListener() {

                @Override
                public void onPositive() {
                    AppFeedbackActivity.this.finish();
                }

                @Override
                public void onNegative() {
                    AppFeedbackActivity.this.finish();
                }
            };
            // With a null negative label only the OK button carries text, and both callbacks close
            // the activity, so the flow ends whichever way the dialog is dismissed.
            GenericDialogParam param = new GenericDialogParam(null, T.jalreVioApplicationFeedback.textThankYou, T.jalreVioApplicationFeedback.buttonOk, null, false);
            DialogUtils.showGenericDialog(this, param, listener);
        }
    }

    public boolean isFromShake() {
        return fromShake;
    }

    public String getGaScreen() {
        return gaScreen;
    }
}
