package com.telnono.motoristphoenix.business;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageLoginActivity;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.shelldrive.personaldetails.ZalmevoPersonalDetailsActivity;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.util.StringUtils;

import app.session.AppSession;
import callback.DatabaseCallback;

/**
 * The signed-in user's profile on screen: the picture, the profile screen, the stored account
 * reloaded into the session, and the MiGarage entry of the home card.
 */
public class ErrorDialogHelper {

    private ErrorDialogHelper() {
    }

    /**
     * Shows the picture the user took for the account, or the placeholder when there is none.
     */
    public static void loadProfilePicture(ImageView view, int placeholderResId) {
        RobbinsAccount account = AppSession.getRobbinsAccount();
        String picture = account != null ? account.getLocalPicture() : null;
        if (StringUtils.isBlank(picture)) {
            view.setImageResource(placeholderResId);
        } else {
            view.setImageURI(Uri.parse(picture));
        }
    }

    public static void openProfile(Activity activity) {
        ZalmevoPersonalDetailsActivity.start(activity);
    }

    /**
     * Reloads the stored SSO account into the session, so screens show the profile as last saved.
     */
    public static void setupProfile(Activity activity) {
        SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
            @Override
            public void onDatabaseSuccess(SsoAccount account) {
                SsoData.setSsoAccount(account);
            }
        });
    }

    /**
     * Opens MiGarage: the vehicles of a linked account, else its login.
     */
    public static void showDialog(Activity activity) {
        if (SessionBusiness.hasLinkedAccount()) {
            ZalmevoMiGarageVehicleListActivity.start(activity);
        } else {
            ZalmevoMiGarageLoginActivity.start(activity);
        }
    }
}
