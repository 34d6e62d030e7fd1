/*
 * Tailors the inherited settings screen. It shows or hides account rows depending on whether
 * AppSession holds an account and on three LocalConfig allowances. It also adds a challenges
 * notifications toggle saved on that account, hands the offers block to SettingsOffersSection, and
 * asks for confirmation before badges or notifications are turned off. The static homeActivity is
 * shared with SettingsOffersSection, which reads it when onCreateView builds it, so
 * setHomeActivity must come first. onCreateView also creates offersSection and
 * challengesContainer, which updateSettingsViews and onResume use, so those must run after it.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.motoristphoenix.ui.start.ZalmevoLanguageActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.translations.Settings;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.settings.SettingsAboutActivity;
import com.cynovia.common.ui.settings.SettingsFragment;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;

import app.log.Logger;

import app.utils.ShareHelper;

import app.session.AppSession;

import app.robbins.RobbinsAccountManager;

public class ZalmevoSettingsFragment extends SettingsFragment {

    /**
     * Static, so every instance shares it; it stays null until setHomeActivity is called.
     * showSpinner and SettingsOffersSection both read it.
     */
    private static HomeActivity homeActivity;

    private View challengesContainer;
    private TextView challengesText;
    private SettingsOffersSection offersSection;
    /**
     * Per-instance guard that lets onUpdateLoyaltyAccount send its analytics event at most once;
     * nothing resets it.
     */
    private boolean detailsUpdateSent = false;

    /**
     * Shows loadingText now and posts the refresh to the calling thread's looper, so the refresh
     * runs on a later turn after this method returns. loadingText is hidden again once
     * refreshManager finishes.
     */
    private void showSpinner() {
        loadingText.setVisibility(View.VISIBLE);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                homeActivity.getDashboard().refreshManager();
                loadingText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the challenges row and sets the toggle from the account's stored value; onResume
     * repeats this each time.
     */
    private void showChallengesState(RobbinsAccount account) {
        challengesContainer.setVisibility(View.VISIBLE);
        challengesText.setText(T.settings.checkChallengesNotifications);
        setToggleState(challengesOnToggle, challengesOffToggle, account.areChallengesNotificationsEnabled());
    }

    /**
     * The toggle changes even when there is no account; the value is stored and saved only if
     * AppSession returns one.
     */
    private void setChallengesNotifications(boolean flag) {
        setToggleState(challengesOnToggle, challengesOffToggle, flag);
        RobbinsAccount account = AppSession.getRobbinsAccount();
        if (account != null) {
            account.setChallengesNotificationsEnabled(flag);
            RobbinsAccountManager.saveAccount(account);
        }
    }

    /**
     * Runs last in updateSettingsViews and can override the visibilities set there. A null
     * allowance counts as false.
     */
    private void applyChangeAllowances(LocalConfig settings) {
        boolean isUpdateLoyaltyAccountDetailAllowed = false, isUpdateLoyaltyAccountPasswordAllowed = false, isUpdateLoyaltyAccountEmailAllowed = false;
        // The null checks are needed because unboxing a null Boolean throws NullPointerException.
        if (settings.isPersonalDetailsChangeAllowed() != null) {
            isUpdateLoyaltyAccountDetailAllowed = settings.isPersonalDetailsChangeAllowed();
        }
        if (settings.isPasswordChangeAllowed() != null) {
            isUpdateLoyaltyAccountPasswordAllowed = settings.isPasswordChangeAllowed();
        }
        if (settings.isEmailChangeAllowed() != null) {
            isUpdateLoyaltyAccountEmailAllowed = settings.isEmailChangeAllowed();
        }

        // Set from the flags first; the account branches below may hide these labels again.
        updateLoyaltyAccountLabel.setVisibility(ViewUtils.visibilityOf(isUpdateLoyaltyAccountDetailAllowed));
        editPasswordLabel.setVisibility(ViewUtils.visibilityOf(isUpdateLoyaltyAccountPasswordAllowed));
        editEmailLabel.setVisibility(ViewUtils.visibilityOf(isUpdateLoyaltyAccountEmailAllowed));

        RobbinsAccount account = AppSession.getRobbinsAccount();

        if (account == null) {
            // Example: with no account and all three allowances false or null, the whole account
            // block is hidden.
            if (!isUpdateLoyaltyAccountDetailAllowed && !isUpdateLoyaltyAccountPasswordAllowed && !isUpdateLoyaltyAccountEmailAllowed) {
                accountContainer.setVisibility(View.GONE);
            }
        } else {
            // With an account but no allowance, the block stays visible while its header and each
            // edit row are hidden.
            if (!isUpdateLoyaltyAccountDetailAllowed && !isUpdateLoyaltyAccountPasswordAllowed && !isUpdateLoyaltyAccountEmailAllowed) {
                accountHeaderText.setVisibility(View.GONE);
                accountContainer.setVisibility(View.VISIBLE);
                updateLoyaltyAccountLabel.setVisibility(View.GONE);
                editEmailLabel.setVisibility(View.GONE);
                editPasswordLabel.setVisibility(View.GONE);
                twitterConnectionText.setVisibility(View.GONE);
                accountDriverTypeText.setVisibility(View.GONE);
            }
            // Whenever an account exists these rows are hidden, including challengesContainer,
            // which showChallengesState makes visible again on the next onResume.
            shellIdAccountContainer.setVisibility(View.GONE);
            challengesContainer.setVisibility(View.GONE);
            shellIdEditPasswordLabel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEditEmail() {
        // No email edit happens here; a short toast shows the update error text.
        Toast.makeText(activity, T.settings.updateAccountErrorText, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onLogout() {

    }

    protected void onChallengesToggleClicked(View view) {
        // Reads the selected state from the on-toggle's parent, so either label flips the current
        // state instead of choosing on or off.
        if (!((View) challengesOnToggle.getParent()).isSelected()) {
            turnChallengesOn();
        } else {
            turnChallengesOff();
        }
    }

    @Override
    protected void onBadgesToggleClick(View view) {
        // Enabling takes effect at once and starts the refresh; disabling goes through the
        // confirmation dialog in disableBadgesCollect.
        if (!((View) badgesOnToggle.getParent()).isSelected()) {
            enableBadgesCollect();
            showSpinner();
        } else {
            disableBadgesCollect();
        }
    }

    @Override
    protected void onEditPassword() {
        // The analytics event is sent before the toast, and no password change is started.
        GAEvent.SettingsSettingsChangePass.send();
        Toast.makeText(activity, T.settings.updateAccountErrorText, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void disableBadgesCollect() {
        Settings productText = T.settings;

        // A positive answer calls the parent's disable and then refreshes; a negative answer calls
        // the parent's enable to undo the toggle. Both calls go to super explicitly, because
        // calling disableBadgesCollect here would open this dialog again.
        DialogUtils.showDialog(activity, new GenericDialogParam(productText.acceptBadgesCollectTitle, productText.acceptBadgesCollectText, productText.acceptShellNotificationsTextYes, productText.acceptShellNotificationsTextNo, false), new DialogListener() {
            @Override
            public void onPositive() {
                ZalmevoSettingsFragment.super.disableBadgesCollect();
                showSpinner();
            }

            @Override
            public void onNegative() {
                ZalmevoSettingsFragment.super.enableBadgesCollect();
            }
        });
    }

    @Override
    protected void onTwitterConnection() {
    }

    @Override
    protected void disableShellNotifications() {
        Settings productText = T.settings;

        // Same confirmation pattern as disableBadgesCollect, but with no title and no refresh; the
        // super calls keep the override from calling itself.
        DialogUtils.showDialog(activity, new GenericDialogParam(null, productText.acceptShellNotificationsText, productText.acceptShellNotificationsTextYes, productText.acceptShellNotificationsTextNo, false), new DialogListener() {
            @Override
            public void onNegative() {
                ZalmevoSettingsFragment.super.enableShellNotifications();
            }

            @Override
            public void onPositive() {
                ZalmevoSettingsFragment.super.disableShellNotifications();
            }
        });
    }

    @Override
    protected void onCountryClick() {
        // Sends the analytics event, then opens the language screen with a null second argument
        // and the current market from AppSession.
        GAEvent.SettingsSettingsClickMarket.send();
        ZalmevoLanguageActivity.launch(getActivity(), null, AppSession.getMarket());
    }

    @Override
    protected void onUpdateLoyaltyAccount() {
        // Only the first call in this fragment's life sends the event; every later tap returns
        // here.
        if (detailsUpdateSent) {
            return;
        }
        detailsUpdateSent = true;
        GAEvent.SettingsSettingsUpdateDetails.send();
    }

    @Override
    protected void onUpdateDriveAccount() {
        // Needs both an authorization and an account; otherwise a login alert with only an OK
        // button is shown, using a DialogListener with no overrides.
        if (AppSession.getRobbinsAuthorization() != null && AppSession.getRobbinsAccount() != null) {
            GAEvent.ShelldriveOpenShelldriveSettings.send();
        } else {
            DialogUtils.showDialog(activity, new GenericDialogParam(null, T.migarageAlerts.alertLogin, T.generalAlerts.buttonOk, null, true), new DialogListener());
        }
    }

    @Override
    public void onClick(View v) {
        // ENTER is recorded before handling and EXIT sits in finally, so EXIT runs even if a
        // handler throws.
        com.dynatrace.android.callback.Callback.onClick_ENTER(v);
        try {
            switch (v.getId()) {
                case R.id.settings_shell_drivers_edit_password_label:
                    onEditPassword();
                    break;
                case R.id.settings_update_loyalty_account_label:
                    onUpdateLoyaltyAccount();
                    break;
                // Both challenge labels share one handler, which decides from the current selected
                // state.
                case R.id.settings_zalmevo_notifications_challenges_label_on:
                case R.id.settings_zalmevo_notifications_challenges_label_off:
                    onChallengesToggleClicked(v);
                    break;
                default:
                    // Any other id goes to the parent's onClick.
                    super.onClick(v);
            }
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }

    @Override
    protected String getLoyaltyLabel() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the view and binds the inherited fields first; everything below
        // depends on them.
        View resultView = super.onCreateView(inflater, container, savedInstanceState);
        Logger.logInfo("2729", "create SettingsLegalManager instance");
        // Built here, so setHomeActivity must already have been called for its legal links to get
        // a HomeActivity.
        offersSection = new SettingsOffersSection(this, resultView);

        twitterConnectionText.setVisibility(View.GONE);
        logoutContainer.setVisibility(View.GONE);
        loyaltyAccountContainer.setVisibility(View.VISIBLE);

        challengesContainer = resultView.findViewById(R.id.settings_zalmevo_challenges_notifications_container);
        // Looked up inside the container, not in the whole view.
        challengesText = challengesContainer.findViewById(R.id.settings_zalmevo_challenges_notifications);

        return resultView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // challengesContainer comes from onCreateView; the row is hidden whenever there is no
        // account.
        RobbinsAccount account = AppSession.getRobbinsAccount();

        if (account != null) {
            showChallengesState(account);
        } else {
            challengesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSettingsViews(LocalConfig settings) {
        // The parent runs first; populate needs offersSection, so this must run after
        // onCreateView.
        super.updateSettingsViews(settings);

        offersSection.populate();

        accountHeaderText.setText(T.settings.titleMenuDriversClub);
        updateLoyaltyAccountLabel.setText(T.settings.linkUpdatePersonalDetails);
        editPasswordLabel.setText(T.settings.linkChangePassword);
        shellIdAccountHeaderText.setText(T.ssoSocialAccount.titleMenuDrive);
        shellIdEditPasswordLabel.setText(T.ssoSocialAccount.linkChangePassword);

        // Example: with an account and all three allowances true, the else branch hides the
        // update, email and password labels, then applyChangeAllowances at the end shows them
        // again.
        if (AppSession.getRobbinsAccount() == null) {
            accountContainer.setVisibility(View.GONE);
            accountHeaderText.setVisibility(View.GONE);
            shellIdAccountHeaderText.setVisibility(View.GONE);
            updateDriveAccountLabel.setVisibility(View.GONE);
            shellIdEditPasswordLabel.setVisibility(View.GONE);
        } else {
            accountContainer.setVisibility(View.VISIBLE);
            accountHeaderText.setVisibility(View.VISIBLE);
            updateLoyaltyAccountLabel.setVisibility(View.GONE);
            editEmailLabel.setVisibility(View.GONE);
            editPasswordLabel.setVisibility(View.GONE);

            updateDriveAccountLabel.setVisibility(View.VISIBLE);
            shellIdEditPasswordLabel.setVisibility(View.GONE);
        }

        // Hidden in both cases, and hidden again by applyChangeAllowances when an account has no
        // allowance.
        twitterConnectionText.setVisibility(View.GONE);
        accountDriverTypeText.setVisibility(View.GONE);

        applyChangeAllowances(settings);
    }

    /**
     * Returns the shared static activity, or null if none was set.
     */
    public static HomeActivity getHomeActivity() {
        return homeActivity;
    }

    /**
     * Replaces the value for every instance; SettingsOffersSection objects already built keep the
     * old one.
     */
    public static void setHomeActivity(HomeActivity homeActivity) {
        ZalmevoSettingsFragment.homeActivity = homeActivity;
    }

    @Override
    protected Intent createAboutIntent() {
        return new Intent(activity, SettingsAboutActivity.class);
    }

    @Override
    protected ShareItem createShareItem() {
        return ShareHelper.buildAppShareItem(getActivity());
    }

    /**
     * Both wrappers update the toggle and the stored account through setChallengesNotifications.
     */
    protected void turnChallengesOff() {
        setChallengesNotifications(false);
    }

    protected void turnChallengesOn() {
        setChallengesNotifications(true);
    }
}
