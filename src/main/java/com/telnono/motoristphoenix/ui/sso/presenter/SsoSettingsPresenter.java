/*
 * Fills one setting set of the settings screen. The "Country" set holds the distance and volume
 * unit choices; any other set holds the general rows. Rows shown only to signed-in users appear
 * only when SessionBusiness.isLoggedIn(). The click handlers open web flows, the Country set, or
 * MiGarage, or sign the user out. RobbinsSettingsManager's updated flag, set when the Drive opt-in
 * changes, decides in onFinish whether the caller gets RESULT_OK.
 */
package com.telnono.motoristphoenix.ui.sso.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.telnono.motoristphoenix.business.SessionBusiness;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.sso.util.SsoHtmlWidgetFlow;
import com.telnono.motoristphoenix.ui.sso.view.SsoHtmlWidgetActivity;
import com.telnono.motoristphoenix.ui.sso.view.SsoSettingsActivity;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import app.robbins.RobbinsSettingsManager;
import com.cynovia.sitibv.zalmevo.china.R;

import callback.DatabaseCallback;

/**
 * Fills one setting set of the screen: "Country" holds the units, every other set ("General") the
 * links to the country set, the profile, MiGarage and signing out. The row ids are the ones the
 * screen's onClick dispatches on.
 */
public class SsoSettingsPresenter {

    /**
     * onCountryClicked also passes this name when it opens the Country set, so the new screen's
     * presenter takes the units branch.
     */
    private static final String COUNTRY = "Country";

    private final SsoSettingsActivity activity;
    private final String settingSet;

    public SsoSettingsPresenter(SsoSettingsActivity activity, String settingSet) {
        this.activity = activity;
        this.settingSet = settingSet;
    }

    public void loadSettings() {
        if (COUNTRY.equals(settingSet)) {
            activity.addHeader(T.settings.headerMetricsMeasurements);
            // 2 and 3 are the kilometre and mile row ids. The first boolean is true when the
            // stored distance unit equals AppConfig.imperialUnit.
            activity.addTwoColumnItem(T.settings.buttonKilometers, 2, T.settings.buttonMiles, 3,
                    AppConfig.imperialUnit.equals(AppSettings.getInstance().getDistanceUnit()), true);
            // 4 and 5 are the litre and gallon row ids, chosen the same way from the stored volume
            // unit.
            activity.addTwoColumnItem(T.settings.buttonLitres, 4, T.settings.buttonGallons, 5,
                    AppConfig.imperialUnit.equals(AppSettings.getInstance().getVolumeUnit()), false);
            // The Country set shows only the unit rows, with no close icon and no general links.
            return;
        }
        // Every set other than "Country" gets the general layout.
        activity.setCloseIcon(R.drawable.close_tapbar);
        activity.addHeader(T.settings.titleGeneralSettings);
        activity.addSubmenuItem(T.settings.headerCountryLanguage, 1, SessionBusiness.isLoggedIn());
        if (SessionBusiness.isLoggedIn()) {
            // 13, 12 and 11 are the ids for the profile, MiGarage and sign-out rows; a signed-out
            // user sees only the Country row.
            activity.addSubmenuItem(T.settings.linkUpdatePersonalDetails, 13, true);
            activity.addSubmenuItem(T.settings.titleMenuDriversClub, 12, true);
            activity.addSubmenuItem(T.settings.logOutSuccess, 11, false);
        }
    }

    public void onTownClicked() {
        // Opens the same PROFILE flow as onEditionClicked.
        SsoHtmlWidgetActivity.start(activity, SsoHtmlWidgetFlow.PROFILE);
    }

    public void onCountryClicked() {
        SsoSettingsActivity.start(activity, COUNTRY);
    }

    /**
     * The Drive notifications opt-in of the signed-in user.
     */
    public void onToggleChanged(boolean checked) {
        // When the user is signed in, the SSO account is assumed to be present; only a missing
        // Drive part is checked. Without it the toggle changes nothing.
        if (SessionBusiness.isLoggedIn() && SsoData.getSsoAccount().getDrive() != null) {
            SsoData.getSsoAccount().getDrive().setOptIn(checked);
            // Marks the change so onFinish reports RESULT_OK to the caller.
            RobbinsSettingsManager.setSettingsUpdated(true);
        }
    }

    /**
     * Signs the user out: the stored SSO account is removed and the session forgets it.
     */
    public void onExitClicked() {
        // The in-memory account is cleared, and the screen closes, only from the success callback.
        SsoAccountHelper.clearAccounts(new DatabaseCallback<Void>() {
            @Override
            public void onDatabaseSuccess(Void result) {
                SsoData.setSsoAccount(null);
                // The toast reuses the logOutSuccess text, which is also the sign-out row's label.
                Toast.makeText(activity, T.settings.logOutSuccess, Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    public void onGarageClicked() {
        ZalmevoMiGarageVehicleListActivity.start(activity);
    }

    public void onEditionClicked() {
        SsoHtmlWidgetActivity.start(activity, SsoHtmlWidgetFlow.PROFILE);
    }

    /**
     * Tells the caller whether a setting changed.
     */
    public void onFinish() {
        // The flag comes from RobbinsSettingsManager, not from this presenter, so any code that
        // sets it also makes the screen report a change.
        if (RobbinsSettingsManager.getSettingsUpdated()) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Passes RESULT_OK on from a child screen, such as the Country set or a web flow, so the
     * caller of this screen also sees the change.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
        }
    }
}
