/*
 * Lets the user pick driver types, logs them to analytics as one comma-joined string, saves them
 * remotely, then reloads the user and opens the vehicle list. The save's success and failure
 * callbacks both call markUserTypeShown, so the flow moves on either way. That method starts the
 * user reload, and only the reload's result opens the list and closes this screen. The continue
 * button's loading animation is started by both callbacks' onStart and stopped by the reload's
 * onFinish.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.usertype;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageVehicleListActivity;
import com.cynovia.common.business.robbins.EurocardBusiness;
import com.cynovia.common.business.user.UserTypeBusiness;
import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.ui.usertype.SsoUserTypeActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

public class LubricantsUserTypeActivity extends SsoUserTypeActivity {

    /**
     * Starts the screen with the profile_completion_key flag set and no result expected back.
     */
    public static void startProfileCompletion(Activity activity) {
        Intent intent = new Intent(activity, LubricantsUserTypeActivity.class);
        intent.putExtra("profile_completion_key", true);
        activity.startActivity(intent);
    }

    /**
     * Same as startProfileCompletion, but also sets for_result and uses request code 125, so any
     * result comes back to the caller's onActivityResult under that code.
     */
    public static void startProfileCompletionForResult(Activity activity) {
        Intent intent = new Intent(activity, LubricantsUserTypeActivity.class);
        intent.putExtra("profile_completion_key", true);
        intent.putExtra("for_result", true);
        activity.startActivityForResult(intent, 125);
    }

    @Override
    public final void saveSelectedTypes() {
        // Joins type names with commas and no spaces. Types A and B give "A,B", and an empty
        // selection gives an empty string.
        StringBuilder types = new StringBuilder();
        for (ZalmevoType mt : selectedTypes) {
            if (types.length() > 0) {
                types.append(",");
            }
            types.append(mt.getName());
        }

        GAEvent.ShelldriveLoginDriverTypeContinue.send(types.toString());

        // Continues to the next step whether saving succeeds or fails
        UserTypeBusiness.saveUserTypes(selectedTypes, new WebServiceCallback((byte) 0) {
            @Override
            public final void onSuccess(Object response) {
                LubricantsUserTypeActivity.this.markUserTypeShown();
            }

            @Override
            public final void onStart() {
                super.onStart();
                LubricantsUserTypeActivity.this.continueButton.startLoadingAnimation();
            }

            @Override
            public final void onFailure(WebServiceFailure error) {
                super.onFailure(error);
                LubricantsUserTypeActivity.this.markUserTypeShown();
            }
        });
    }

    @Override
    protected final void markUserTypeShown() {
        super.markUserTypeShown();
        // The user is reloaded only after the types are marked shown. Only this callback's
        // onResult opens the vehicle list and finishes this screen.
        EurocardBusiness.loadUser(new ActivityWebServiceCallback() {
            @Override
            public final void onResult(Object object) {
                LubricantsMiGarageVehicleListActivity.start(LubricantsUserTypeActivity.this, null);
                LubricantsUserTypeActivity.this.finish();
            }

            @Override
            public final void onStart() {
                super.onStart();
                LubricantsUserTypeActivity.this.continueButton.startLoadingAnimation();
            }

            @Override
            public final void onFinish() {
                super.onFinish();
                // The save callback has no onFinish here, so this is where the animation started
                // by either onStart is stopped.
                LubricantsUserTypeActivity.this.continueButton.stopLoadingAnimation();
            }
        });
    }
}
