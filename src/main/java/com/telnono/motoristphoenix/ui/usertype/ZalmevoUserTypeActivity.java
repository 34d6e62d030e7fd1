package com.telnono.motoristphoenix.ui.usertype;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.business.challenge.ProfileCompletionHelper;
import com.cynovia.common.ui.usertype.UserTypeActivity;

/**
 * This activity is used to update the zalmevo user type.
 *
 */
public class ZalmevoUserTypeActivity extends UserTypeActivity {

    /**
     * Launch the activity from the given activity.
     *
     * @param caller caller activity
     */
    public static void launch(Activity caller) {
        // Both user type screens put this extra as true, so this screen is always opened as a step
        // of profile completion.
        Intent intent = new Intent(caller, ZalmevoUserTypeActivity.class);
        intent.putExtra("profile_completion_key", true);
        caller.startActivity(intent);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.usertype.UserTypeActivity#goToNextStep()
     */
    @Override
    protected final void goToNextStep() {
        // The next profile completion step is started before this screen finishes.
        ProfileCompletionHelper.start(this);
        finish();
    }
}
