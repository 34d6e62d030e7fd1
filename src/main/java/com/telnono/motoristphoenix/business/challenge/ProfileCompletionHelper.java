package com.telnono.motoristphoenix.business.challenge;

import android.app.Activity;

import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.ui.shelldrive.home.ShelldriveActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveTutorialActivity;
import com.telnono.motoristphoenix.ui.sso.view.SsoDriveDisplayNameActivity;
import com.telnono.motoristphoenix.ui.usertype.SsoZalmevoUserTypeActivity;
import com.telnono.motoristphoenix.ui.usertype.ZalmevoUserTypeActivity;

/**
 * The steps a Drive user completes the profile in: the driver type, then the Drive home; for SSO
 * accounts the driver type, the display name, then the Drive tutorial (which routes on by the SSO
 * account). Each step calls start when it is done; the caller finishes itself.
 */
public class ProfileCompletionHelper {

    public static void start(Activity activity) {
        if (activity instanceof SsoZalmevoUserTypeActivity) {
            SsoDriveDisplayNameActivity.start(activity);
        } else if (activity instanceof SsoDriveDisplayNameActivity) {
            ShelldriveTutorialActivity.launch(activity);
        } else if (activity instanceof ZalmevoUserTypeActivity) {
            ShelldriveActivity.start(activity, null);
        } else if (SsoData.getSsoAccount() != null) {
            SsoZalmevoUserTypeActivity.launch(activity);
        } else {
            ZalmevoUserTypeActivity.launch(activity);
        }
    }
}
