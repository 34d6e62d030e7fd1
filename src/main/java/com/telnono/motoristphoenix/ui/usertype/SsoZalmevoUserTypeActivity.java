/*
 * Saves the user's chosen user types to the SSO profile once the base screen marks them as shown.
 * If a B2B type is selected and the config enables the card selector, a two-button dialog first
 * records whether the user holds the card. Every path ends in saveSsoDriveProfile, which updates
 * the shared SsoData account and sends it to the profile web service. On success the selection is
 * copied onto the global user type list, profile completion starts and the activity closes. The
 * continue button animates from the start of the save until onLoadingFinished.
 */
package com.telnono.motoristphoenix.ui.usertype;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.business.UserProfileService;
import com.telnono.motoristphoenix.business.challenge.ProfileCompletionHelper;
import com.cynovia.common.util.DialogUtils;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.model.sso.SsoDriverType;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.ui.usertype.SsoUserTypeActivity;
import com.cynovia.common.util.CustomFragmentClickListener;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is used to update the zalmevo user type.
 *
 */
public class SsoZalmevoUserTypeActivity extends SsoUserTypeActivity {
	/**
	 * Launch the activity from the given activity.
     *
     * @param caller caller activity
	 */
	public static void launch(Activity caller) {
		Intent intent = new Intent(caller, SsoZalmevoUserTypeActivity.class);
        // Starts with profile_completion_key set to true, the same extra ZalmevoUserTypeActivity
        // passes.
        intent.putExtra("profile_completion_key", true);
		caller.startActivity(intent);
	}

    /*
     * (non-Javadoc)
     * @see com.cynovia.common.ui.usertype.SsoUserTypeActivity#onLoadingFinished()
     */
	@Override
	protected final void onLoadingFinished() {
		// The base handling runs first, then the animation started in saveSsoDriveProfile is
		// stopped.
		super.onLoadingFinished();
        continueButton.stopLoadingAnimation();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cynovia.common.ui.usertype.SsoUserTypeActivity#markUserTypeShown()
	 */
	@Override
	protected final void markUserTypeShown() {
		super.markUserTypeShown();
		// A null selection counts as having no B2B type. For example, a selection of B2B plus one
		// other type gives true.
		boolean hasB2BType = selectedTypes != null && selectedTypes.stream().anyMatch(p -> ZalmevoType.B2B_TYPE.equals(p.getType()));
        if (hasB2BType) {
            if (AppSettings.getConfig().getShowEuroshellCardSelector()) {
                // The save happens only from a button callback, so nothing is sent until the user
                // answers. The first button stores false and the second stores true on the
                // account's drive object.
                new CustomDialogBuilder(this).setImage(R.drawable.euroshellcard)
                        .setText(T.ssoDriveDriverType.getDialogEuroshellCardText())
                        .setButtonTexts(T.ssoDriveDriverType.getDialogEuroshellCardNo(), T.ssoDriveDriverType.getDialogEuroshellCardYes())
                        .setButtonOneStyle(R.color.white, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                        .setButtonTwoStyle(R.color.white, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                        .setListener(new CustomFragmentClickListener() {

                            @Override
                            public void onFirstButton() {
                                SsoData.getSsoAccount().getDrive().setEuroShellCardHolder(false);
                                saveSsoDriveProfile();
                            }

                            @Override
                            public void onSecondButton() {
                                SsoData.getSsoAccount().getDrive().setEuroShellCardHolder(true);
                                saveSsoDriveProfile();
                            }
                        }).show();
            } else {
                // The card selector is off, so the card holder flag keeps whatever value the
                // account already had.
                saveSsoDriveProfile();
            }
        } else {
            // No B2B type is selected, so no card question is asked and the flag is left
            // unchanged.
            saveSsoDriveProfile();
        }
	}

    /**
     * Saves the profile into the webservice and update driver types in local storage
     */
    protected final void saveSsoDriveProfile() {
        // Stopped again in onLoadingFinished.
        continueButton.startLoadingAnimation();
        // The drive part is marked activated on every save, before the account is sent.
        SsoData.getSsoAccount().getDrive().setActivated(true);
        List<SsoDriverType> driverTypes = new ArrayList<>();
        // Builds one SsoDriverType per selection, carrying only its id and keeping selection
        // order. For example, two selected types give a list of two, which replaces the drive's
        // whole list.
        for (ZalmevoType zalmevoType : selectedTypes) {
            driverTypes.add(new SsoDriverType(zalmevoType.getId()));
        }
        SsoData.getSsoAccount().getDrive().setDriveType(driverTypes);

        // Copies the profile email onto the drive part so the account carries the same address in
        // both places.
        SsoData.getSsoAccount().getDrive().setEmailAddress(SsoData.getSsoAccount().getProfile().getEmail());
        // Sends the whole account under the profile's general user id. The result object is not
        // used.
        UserProfileService.updateProfile(SsoData.getSsoAccount().getProfile().getGeneralUserId(), SsoData.getSsoAccount(), new ActivityWebServiceCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                // update zalmevo type value
                for (ZalmevoType type : AppSettings.getGlobal().getUserTypeList()) {
                    // Each global type whose id matches a selection is marked selected, and break
                    // stops at the first match. Types that are not selected are cleared first.
                    type.setSelected(false);
                    for (ZalmevoType selectedType : selectedTypes) {
                        if (selectedType.getId().equals(type.getId())) {
                            type.setSelected(true);
                            break;
                        }
                    }
                }
                // Runs after the global list is updated, so the list shows the saved selection
                // before the next step. finish then removes this screen from the back stack.
                ProfileCompletionHelper.start(SsoZalmevoUserTypeActivity.this);
                // close the activity
                finish();
            }

            @Override
            public void onFailure(WebServiceFailure serviceError) {
                // On failure the activity stays open and the global type list is left as it was.
                DialogUtils.showGenericErrorDialog(SsoZalmevoUserTypeActivity.this);
            }
        });
    }
}
