package com.telnono.motoristphoenix.ui.shelldrive.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cynovia.common.AppConfig;
import com.telnono.motoristphoenix.ui.shelldrive.home.ShelldriveActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.usertype.EuroCardActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * Drive variant of the EuroCard question. It records the answer and chooses the next Drive screen.
 */
public class ShelldriveEurocardActivity extends EuroCardActivity {

    /**
     * Starts the activity.
     *
     * @param context              the context for the activity
     * @param forProfileCompletion not used; the extra is always set to true
     */
    public static void start(Context context, boolean forProfileCompletion) {
        Intent intent = new Intent(context, ShelldriveEurocardActivity.class);
        intent.putExtra("for_profile_completion", true);
        context.startActivity(intent);
    }

    @Override
    protected final void submit() {
        // track the google analytics
        GAEvent.ShelldriveLoginEurocardContinue.send(Boolean.TRUE.equals(selectedAnswer) ? "true" : "false");

        // Tracking runs before the base submit so the event is sent with the answer as submitted.
        super.submit();
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
    }

    @Override
    protected final void goToNextScreen() {
        /**
         * Checks if existing Drive user has answered Yes, then navigate to Drive
         * select Business Screen else, navigate to Drive Home Screen
         */
        if (AppConfig.isB2BEnabled() && AppSettings.isFeatureEnabled(FeatureEnum.ShellDriveB2BGroups) && Boolean.TRUE.equals(selectedAnswer)) {
            ShelldriveB2BGroupSelectionActivity.start(this);
        } else if (AppSettings.getGlobalConfig() != null && AppSettings.getGlobalConfig().getShelldrive() != null) {
            ShelldriveActivity.start(this, null);
        } else {
            Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
        }
        // The screen closes in every branch, including after the error toast.
        finish();
    }
}
