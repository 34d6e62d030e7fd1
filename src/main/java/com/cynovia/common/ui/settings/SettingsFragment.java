/*
 * Base settings screen: it inflates the settings layout, binds its views, and routes every click
 * through one view-ID switch to handlers that subclasses can override. Unit and toggle choices are
 * written to the session's local config and the Robbins managers. Account cancellation is a chain:
 * confirm dialog, delete web call, one token refresh and retry when the server reports code
 * CMS001024, then a success or failure dialog. The field ssoAccount is loaded asynchronously by
 * updateSettingsViews, which onResume calls, and it gates both the cancellation row and
 * deleteAccount. onCreateView must bind the views before onResume touches them.
 */
package com.cynovia.common.ui.settings;

import com.cynovia.common.ui.BaseFragment;
import app.business.AppConfigHelper;
import app.business.UserAgreementDialog;
import callback.DatabaseCallback;
import app.log.Logger;
import app.garrotia.AsyncGarroTia;
import error.ApiError;
import app.permissions.PermissionManager;
import app.robbins.RobbinsAnonymousUserManager;
import app.robbins.RobbinsSettingsManager;
import app.session.AppEnvironment;
import app.session.AppSession;
import json.gson.GsonFactory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.business.auth.SsoTokenRefresher;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.service.sso.SSODeleteUserWebService;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.settings.MockLocationActivity;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.LegalTermsActivity_New;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixToggleButton;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.CustomFragmentClickListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import ralsatra.GlobalH5ContainerFragment;

import java.sql.SQLException;
import java.util.List;

/**
 * Subclasses supply the about intent, logout, the connection action, the share item and the logout
 * label. They may also override the no-op click hooks.
 */
@Instrumented
public abstract class SettingsFragment extends BaseFragment implements View.OnClickListener {

    protected MGTextView countryLabel, countryValue;
    protected MGTextView badgesCollectText;
    protected PhoenixToggleButton badgesOnToggle, badgesOffToggle;
    protected MGTextView shellNotificationsText;
    protected PhoenixToggleButton shellNotificationsOffToggle, shellNotificationsOnToggle;
    protected MGTextView challengesNotificationsText;
    protected PhoenixToggleButton challengesOffToggle, challengesOnToggle;
    protected MGTextView accountDriverTypeText;
    protected MGTextView privacyPolicyLabel, privacyPolicyText;
    protected RelativeLayout personalInfoLayout;
    protected MGTextView personalInfoCollectionText;
    protected RelativeLayout thirdPartyLayout;
    protected MGTextView thirdPartyCollectionText;
    protected MGTextView appHeaderText;
    protected MGTextView accountHeaderText;
    protected MGTextView notificationsHeaderText;
    protected ScrollView scrollView;
    protected MGTextView shareAppLabel;
    protected RelativeLayout shareAppContainer;
    protected ViewGroup logoutContainer;
    protected MGTextView connectWithShellText;
    protected MGTextView loadingText;
    protected ViewGroup buttonsContainer;
    protected MGTextView editEmailLabel;
    protected PhoenixTextViewLoading logoutLoading;
    protected MGTextView updateLoyaltyAccountLabel;
    protected RelativeLayout callRow;
    protected MGTextView updateDriveAccountLabel;
    protected RelativeLayout permissionsRow;
    protected MGTextView editPasswordLabel;
    /**
     * Set in onAttach. openHelp, openMoreApps, shareApp and a few onClick branches use this
     * instead of getActivity().
     */
    protected Activity activity;
    protected MGTextView shellIdAccountHeaderText;
    protected MGTextView shellIdEditPasswordLabel;
    protected MGTextView twitterConnectionText;
    /**
     * Stays null until the async lookup in updateSettingsViews returns a non-null account.
     * deleteAccount does nothing while it is null.
     */
    private SsoAccount ssoAccount;
    protected MGTextView helpLabel;
    /**
     * Replaced each time showCancelConfirmDialog runs. dismissCancelDialog works on whichever
     * dialog was created last.
     */
    private Dialog cancelDialog;
    protected MGTextView aboutLabel;
    protected MGTextView termsLabel;
    protected RelativeLayout appsContainer;
    protected MGTextView appsLabel;
    protected MGTextView volumeLitresButton, volumeGallonsButton, distanceMilesButton, distanceKmButton;

    /**
     * These three debug rows are shown and made clickable only in the QA, UAT and PRE environment
     * groups. In every other group they are hidden.
     */
    private MGTextView mockLocationText;
    private MGTextView testX5Text;
    private MGTextView resetPrivacyText;

    protected LinearLayout countryRow;
    protected LinearLayout accountContainer;
    protected LinearLayout loyaltyAccountContainer;
    protected LinearLayout shellIdAccountContainer;
    /**
     * Hidden in onCreateView and shown only once a stored SSO account is found, so the user cannot
     * start cancellation without an account to delete.
     */
    protected RelativeLayout cancellationRow;

    /**
     * Set after a share target is dispatched, and reset to false on the next onResume.
     */
    private boolean shareCompleted = false;

    /**
     * Maps a server result code to the dialog text. A null code gives the generic retry text with
     * A563. The success code gives the success text. CMS001022 and CMS001023 give customer-service
     * texts. Any other code is embedded in the generic text, so "X1" yields "...(X1)".
     */
    private String getCancelMessage(String message) {
        if (message == null) {
            return "很抱歉，系统断开了，请您稍后重试(A563)\n";
        }
        if (isSuccessCode(message)) {
            return "注销成功\n";
        } else if (message.equals("CMS001022")) {
            return "很抱歉，检测到您的账户存在充值异常流水，请联系客服 400-000-0000 注销账号\n";
        } else if (message.equals("CMS001023")) {
            return "很抱歉，检测到您的智享卡账户中尚有余额，请联系客服 400-000-0000 注销账号\n";
        }
        return "很抱歉，系统断开了，请您稍后重试(" + message + ")\n";
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
     * it needs no call permission.
     */
    private void dialSupport() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:4000000000"));
        startActivity(callIntent);
    }

    // A retry after refreshing the SSO token is only attempted once
    private boolean needsTokenRefresh(boolean isTokenRefreshable, String responseCode) {
        return isTokenRefreshable && "CMS001024".equals(responseCode);
    }

    /**
     * Handles a failed delete call by parsing the error body as a delete response. If parsing
     * throws, or yields null so getMessage throws, the catch closes the dialog and shows the
     * generic A457 failure. After a successful refresh, the retry passes false, so a second
     * CMS001024 goes straight to the error dialog instead of looping. If the refresh fails, the
     * error from the first response is shown.
     */
    private void handleDeleteError(ApiError error, boolean isTokenRefreshable, PhoenixTextViewLoading logoutUserButton) {
        try {
            logoutUserButton.stopLoadingAnimation();
            Gson gson = GsonFactory.getGson();
            String json = error.getResponseBody();
            SSODeleteUserWebService.SSODeleteUserResponse deleteUserResponse = gson.fromJson(json, SSODeleteUserWebService.SSODeleteUserResponse.class);
            if (needsTokenRefresh(isTokenRefreshable, deleteUserResponse.getMessage())) {
                SsoTokenRefresher.requestRefresh(getActivity(), false, new SsoTokenRefresher.RefreshCallback() {
                    @Override
                    public void onSuccess() {
                        deleteAccount(false, logoutUserButton);
                    }

                    @Override
                    public void onError() {
                        showCancelError(deleteUserResponse);
                    }
                });
            } else {
                showCancelError(deleteUserResponse);
                dismissCancelDialog();
            }
        } catch (Exception e) {
            dismissCancelDialog();
            showCancelFailureDialog("很抱歉，系统断开了，请您稍后重试(A457)", false);
        }
    }

    /**
     * Called on the UI thread with the delete result. It stops the button spinner when it is still
     * running and always closes the confirm dialog first. A null response then ends silently.
     */
    private void handleDeleteResponse(SSODeleteUserWebService.SSODeleteUserResponse response, PhoenixTextViewLoading logoutUserButton) {
        try {
            if (logoutUserButton != null) {
                if (logoutUserButton.isLoading()) {
                    logoutUserButton.stopLoadingAnimation();
                }
            }
            dismissCancelDialog();
            if (response == null) return;
            // On success, the locally stored SSO accounts are cleared. The callbacks are empty, so
            // a failure to clear is not reported to the user.
            if (isSuccessCode(response.getMessage())) {
                showCancelSuccessDialog("注销成功");
                SsoAccountHelper.clearAccounts(new DatabaseCallback<Void>() {
                    @Override
                    public void onDatabaseSuccess(Void item) {

                    }

                    @Override
                    public void onFailure(ApiError error) {

                    }
                });
            } else {
                // Any non-success code goes through getCancelMessage. CMS001022 and CMS001023 also
                // get a dial button.
                showCancelError(response);
            }
        } catch (Exception e) {
            dismissCancelDialog();
            showCancelFailureDialog("很抱歉，系统断开了，请您稍后重试(A491)", false);
        }
    }

    /**
     * Sends the delete request for the loaded account. The isTokenRefreshable flag is true only
     * for the first attempt from the confirm button and false for the retry after a token refresh.
     */
    private void deleteAccount(boolean isTokenRefreshable, PhoenixTextViewLoading logoutUserButton) {
        if (ssoAccount == null) return;
        // Send Parameter
        SSODeleteUserWebService.Parameter param = new SSODeleteUserWebService.Parameter();
        // The request carries the encrypted device ID, the OS release string and the current
        // access token. After a refresh, the retry reads the access token from ssoAccount again.
        param.setDeviceFingerprint(AppDeviceInfo.getEncryptedDeviceId());
        param.setOperatingSysVersion(Build.VERSION.RELEASE);
        param.setToken(ssoAccount.getAccessToken());
        // The spinner runs on the button that was passed in, normally the dialog's confirm button.
        // Both result handlers stop it.
        logoutUserButton.startLoadingAnimation();
        SSODeleteUserWebService service = new SSODeleteUserWebService();
        service.execute(param, new AsyncGarroTia<SSODeleteUserWebService.SSODeleteUserResponse>() {
            @Override
            public void onFailure(ApiError error) {
                // The base failure handling runs before the cancellation-specific handling.
                super.onFailure(error);
                handleDeleteError(error, isTokenRefreshable, logoutUserButton);
            }

            @Override
            public SSODeleteUserWebService.SSODeleteUserResponse transformResponse(SSODeleteUserWebService.SSODeleteUserResponse ssoDeleteUserResponse, Boolean isEncrypted) throws SQLException {
                return ssoDeleteUserResponse;
            }

            @Override
            public void onSuccessUi(SSODeleteUserWebService.SSODeleteUserResponse result) {
                handleDeleteResponse(result, logoutUserButton);
            }
        });


    }

    /**
     * Builds the confirmation dialog by hand from a two-button layout. Cancel just closes it.
     * Confirm starts the delete with a token refresh allowed.
     */
    private void showCancelConfirmDialog() {
        cancelDialog = new Dialog(getActivity());
        // The dialog is shown before its content view is set. The content is attached further down
        // in this same call.
        cancelDialog.show();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View frameDialog = inflater.inflate(R.layout.fragment_custom_dialog_two_buttons_horizontal_loading, null);
        TextView title = (TextView) frameDialog.findViewById(R.id.mcx_error_title);
        title.setGravity(Gravity.CENTER);
        title.setText("提示");
        TextView message = (TextView) frameDialog.findViewById(R.id.mcx_error_additional_text);
        message.setText("注销后，您的会员信息和历史交易记录将无法恢复，请确认是否注销？\n");
        message.setVisibility(View.VISIBLE);
        TextView cancel = (TextView) frameDialog.findViewById(R.id.mcx_error_button);
        cancel.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.yellow));
        cancel.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dark_grey));
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCancelDialog();
            }
        });
        PhoenixTextViewLoading confirm = (PhoenixTextViewLoading) frameDialog.findViewById(R.id.mcx_error_button_alt);
        confirm.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.white));
        confirm.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dark_grey));
        confirm.setText("确认");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The confirm button itself is handed over, so it shows the loading animation
                // while the request is running.
                deleteAccount(true, confirm);

            }
        });
        cancelDialog.setContentView(frameDialog);
        // Not cancelable, so back or outside taps do not close it. Only the cancel button or the
        // result handlers dismiss it.
        cancelDialog.setCancelable(false);
    }

    /**
     * Shows the failure dialog. With callButton true it offers cancel and a second button that
     * opens the support dialer. With false it shows one acknowledge button that only closes the
     * dialog.
     */
    private void showCancelFailureDialog(String message, boolean callButton) {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(getActivity())
                .setTitle("注销失败").setText(message);
        if (callButton) {
            dialogBuilder
                    .setButtonTexts("取消", "拨打电话")
                    .setButtonOneStyle(R.color.white, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book)
                    .setButtonTwoStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                    .setListener(new CustomFragmentClickListener() {
                        @Override
                        public void onFirstButton() {
                        }

                        @Override
                        public void onSecondButton() {
                            dialSupport();
                        }
                    });
        } else {
            dialogBuilder.setButtonOneText("好的")
                    .setButtonOneStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book)
                    .setListener(new CustomFragmentClickListener() {
                        @Override
                        public void onFirstButton() {
                        }

                        @Override
                        public void onSecondButton() {
                        }
                    });
        }
        dialogBuilder.show();
    }

    /**
     * Only the exact string CMS001000 counts as success. Null is false.
     */
    private boolean isSuccessCode(String message) {
        return "CMS001000".equals(message);
    }

    /**
     * These two codes mean the account must be closed through customer service, so the failure
     * dialog adds a dial button.
     */
    private boolean isCustomerServiceCode(String message) {
        return "CMS001022".equals(message) || "CMS001023".equals(message);
    }

    /**
     * A null response shows nothing.
     */
    private void showCancelError(SSODeleteUserWebService.SSODeleteUserResponse response) {
        if (response == null) return;
        String message = response.getMessage();
        showCancelFailureDialog(getCancelMessage(message), isCustomerServiceCode(message));
    }

    /**
     * Confirming the success dialog finishes the host activity, which leaves the settings screen
     * after the account is deleted.
     */
    private void showCancelSuccessDialog(String message) {
        new CustomDialogBuilder(getActivity())
                .setTitle("提示").setText(message)
                .setButtonOneText("好的")
                .setButtonOneStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book)
                .setListener(new CustomFragmentClickListener() {
                    @Override
                    public void onFirstButton() {
                        closeActivity();
                    }

                    @Override
                    public void onSecondButton() {
                    }
                })
                .show();
    }

    /**
     * If the fragment is already detached, getActivity returns null. The resulting exception is
     * swallowed, so the dialog button still closes cleanly.
     */
    private void closeActivity() {
        try {
            getActivity().finish();
        } catch (Exception e) {

        }
    }

    private void callSupport() {
        dialSupport();
    }

    private void openPermissionSettings() {
        PermissionManager.openAppSettings(getActivity());
    }

    /**
     * Updates the toggle pair first, then logs the matching analytics event, then pushes the
     * choice to the anonymous user manager with no callback.
     */
    private void setBadgesCollect(boolean isEnable) {
        setToggleState(badgesOnToggle, badgesOffToggle, isEnable);
        if (isEnable) {
            GAEvent.SettingsCollectBadgesEnable.send();
        } else {
            GAEvent.SettingsCollectBadgesDisable.send();
        }
        RobbinsAnonymousUserManager.updateCollectBadges(isEnable, null);
    }

    /**
     * Same order as setBadgesCollect: view state, analytics event, then the new value is passed to
     * the anonymous user settings.
     */
    private void setShellNotifications(boolean isEnable) {
        setToggleState(shellNotificationsOnToggle, shellNotificationsOffToggle, isEnable);
        GAEvent.SettingsSettingsNotificationsState.send(isEnable);
        RobbinsSettingsManager.initAnonymousUserSettings(isEnable);
    }

    private void dismissCancelDialog() {
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
        }
    }

    /**
     * contentType 1 selects the TC document. Any other value selects the DP document under the
     * same loyalty base URL, so openPrivacyPolicy's 2 gets DP.html.
     */
    public String getDocUrl(int contentType) {
        if (contentType == 1) {
            return AppConfigHelper.getLoyaltyBaseUrl() + "/wechat/doc/TC.html";
        } else {
            return AppConfigHelper.getLoyaltyBaseUrl() + "/wechat/doc/DP.html";
        }
    }

    /**
     * The intent that openAbout starts.
     */
    protected abstract Intent createAboutIntent();

    /**
     * Runs when the logout container is tapped. That container's listener is attached in onResume.
     */
    protected abstract void onLogout();

    protected abstract void onTwitterConnection();


    /**
     * The next state is decided by the selected flag on the on-toggle's parent, which
     * setToggleState sets. A tap on either toggle flips the current state.
     */
    protected void onBadgesToggleClick(View view) {
        if (!((View) badgesOnToggle.getParent()).isSelected()) {
            enableBadgesCollect();
        } else {
            disableBadgesCollect();
        }
    }

    /**
     * No-op default, like the other empty hooks below. onClick still routes to it, so a subclass
     * only has to override it.
     */
    protected void onDriverTypeClick(View view) {
        return;
    }

    protected void onCountryClick() {
        return;
    }

    /**
     * One handler serves both distance buttons. The button's ID selects it alone and stores unit 1
     * for miles or 0 for km. For example, a km tap gives miles unselected, km selected and unit 0.
     */
    protected void onDistanceClick(View view) {
        GAEvent.SettingsSettingsUpdateDistanceDistance.send(view.getId() == R.id.settings_distance_miles ? "miles" : "km");
        distanceMilesButton.setSelected(view.getId() == R.id.settings_distance_miles);
        distanceKmButton.setSelected(view.getId() == R.id.settings_distance_km);
        Logger.logInfo("dani", "localConfig.getId = " + AppSession.getLocalConfig().getId());
        Logger.logInfo("dani", "localConfig.getDistanceUnit = " + (view.getId() == R.id.settings_distance_km ? "Kilometers" : "Miles"));
        AppSession.getLocalConfig().setDistanceUnit(view.getId() == R.id.settings_distance_miles ? 1 : 0);
        // Marks the settings as changed so the Robbins settings manager knows the local config
        // differs from what it last had.
        RobbinsSettingsManager.setSettingsUpdated(true);
    }

    protected void onEditEmail() {
        return;
    }

    protected void onEditPassword() {
        return;
    }

    /**
     * May return null. shareApp then does nothing after logging its analytics event.
     */
    protected abstract ShareItem createShareItem();

    /**
     * Uses the same parent-selected rule as onBadgesToggleClick to decide whether to switch
     * notifications on or off.
     */
    protected void onShellNotificationsClick(View view) {
        if (!((View) shellNotificationsOnToggle.getParent()).isSelected()) {
            enableShellNotifications();
        } else {
            disableShellNotifications();
        }
    }

    /**
     * Mirrors onDistanceClick. A gallons tap stores 1 and any other tap stores 0.
     * updateSettingsViews reads these values back against INT_ONE and INT_ZERO.
     */
    protected void onVolumeClick(View view) {
        GAEvent.SettingsSettingsUpdateVolumeVolume.send(view.getId() == R.id.settings_volume_litres ? "liters" : "galons");
        volumeLitresButton.setSelected(view.getId() == R.id.settings_volume_litres);
        volumeGallonsButton.setSelected(view.getId() == R.id.settings_volume_galons);
        Logger.logInfo("dani", "localConfig.getId = " + AppSession.getLocalConfig().getId());
        Logger.logInfo("dani", "localConfig.getVolumeUnit = " + (view.getId() == R.id.settings_volume_litres ? "Litres" : "Gallons"));
        AppSession.getLocalConfig().setVolumeUnit(view.getId() == R.id.settings_volume_galons ? 1 : 0);
        RobbinsSettingsManager.setSettingsUpdated(true);
    }

    protected void onUpdateLoyaltyAccount() {
        return;
    }

    /**
     * Text that onResume puts on the logout button when a Robbins authorization exists.
     */
    protected abstract String getLoyaltyLabel();

    protected void onUpdateDriveAccount() {
        return;
    }

    protected void openAbout() {
        GAEvent.SettingsSettingsAbout.send();
        startActivity(createAboutIntent());
    }

    protected void openHelp() {
        GAEvent.SettingsSettingsHelp.send();
        startActivity(new Intent(activity, SettingsFaqActivity.class));
    }

    protected void openMoreApps() {
        GAEvent.SettingsSettingsMoreApps.send();
        startActivity(new Intent(activity, SettingsMoreAppsActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    protected void openPrivacyPolicy() {
        GAEvent.SettingsSettingsOpenPP.send();
        // Opens the privacy document URL built by getDocUrl(2) without a title.
        // openPrivacyPolicyDocument instead opens content type 2 with the global config title.
        LegalTermsActivity_New.startWithoutTitle(getActivity(), getDocUrl(2));
    }

    protected void openPrivacyPolicyDocument() {
        LegalTermsActivity.startWithContentType(getActivity(), AppSession.getGlobalConfig().getContent().getPrivacyPolicy().getTitle(), 2);
    }

    protected void openTermsAndConditions() {
        GAEvent.SettingsSettingsOpenTC.send();
        LegalTermsActivity.startWithContentType(getActivity(), AppSession.getGlobalConfig().getContent().getTermsAndConditions().getTitle(), 1);
    }

    /**
     * The URL comes from the view tag that updateSettingsViews sets. The row is visible only when
     * that stored URL is non-empty.
     */
    protected void openPersonalInfoCollection(View view) {
        String url = view.getTag().toString();
        LegalTermsActivity_New.start(getActivity(), url, "已收集个人信息清单");
    }

    protected void openThirdPartyCollection(View view) {
        String url = view.getTag().toString();
        LegalTermsActivity_New.start(getActivity(), url, "第三方共享个人信息清单");
    }

    protected void shareApp() {
        GAEvent.SettingsSettingsShareApp.send();
        final ShareItem share = createShareItem();
        if (share != null) {
            // The chooser subclass delegates the actual dispatch first and only then records that
            // a share happened.
            ShareManager shareSelector = new ShareManager(activity, share, false) {
                @Override
                public void dispatchShare(ResolveInfo shareOption, ShareItem item) {
                    super.dispatchShare(shareOption, item);
                    shareCompleted = true;
                }
            };
            shareSelector.showChooser();
        }
    }

    /**
     * A null state counts as off. On sets the on-toggle's parent selected, and off clears the
     * off-toggle's parent selection. The click handlers read that selected flag from the
     * on-toggle's parent.
     */
    protected void setToggleState(PhoenixToggleButton toggleOnOnOff, PhoenixToggleButton toggeOffOnOff, Boolean state) {
        if (Boolean.TRUE.equals(state)) {
            toggleOnOnOff.setChecked(true);
            toggeOffOnOff.setChecked(false);
            ((View) toggleOnOnOff.getParent()).setSelected(true);
        } else {
            toggeOffOnOff.setChecked(true);
            toggleOnOnOff.setChecked(false);
            ((View) toggeOffOnOff.getParent()).setSelected(false);
        }
    }

    protected void disableBadgesCollect() {
        setBadgesCollect(false);
    }

    protected void enableBadgesCollect() {
        setBadgesCollect(true);
    }

    protected void disableShellNotifications() {
        setShellNotifications(false);
    }

    protected void enableShellNotifications() {
        setShellNotifications(true);
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the host for handlers that use the field instead of getActivity().
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settings_help_label) {
            openHelp();
        } else if (id == R.id.settings_about_label) {
            openAbout();
        } else if (id == R.id.settings_apps_label) {
            openMoreApps();
        } else if (id == R.id.settings_country_row) {
            onCountryClick();
        } else if (id == R.id.settings_terms_label) {
            openTermsAndConditions();
        } else if (id == R.id.settings_privacy_policy_label) {
            openPrivacyPolicy();
        } else if (id == R.id.settings_privacy_policy) {
            openPrivacyPolicyDocument();
        } else if (id == R.id.settings_personal_info_collection) {
            openPersonalInfoCollection(v);
        } else if (id == R.id.settings_third_party_collection) {
            openThirdPartyCollection(v);
        } else if (id == R.id.settings_volume_galons || id == R.id.settings_volume_litres) {
            onVolumeClick(v);
        } else if (id == R.id.settings_distance_km || id == R.id.settings_distance_miles) {
            onDistanceClick(v);
        } else if (id == R.id.settings_zalmevo_badges_collect_label_on || id == R.id.settings_zalmevo_badges_collect_label_off) {
            onBadgesToggleClick(v);
        } else if (id == R.id.settings_zalmevo_notifications_shell_label_on || id == R.id.settings_zalmevo_notifications_shell_label_off) {
            onShellNotificationsClick(v);
        } else if (id == R.id.settings_account_driver_type) {
            onDriverTypeClick(v);
        } else if (id == R.id.settings_country_value) {
            onCountryClick();
        } else if (id == R.id.settings_update_loyalty_account_label) {
            onUpdateLoyaltyAccount();
        } else if (id == R.id.settings_shell_drivers_edit_password_label) {
            onEditPassword();
        } else if (id == R.id.settings_share_app_label) {
            shareApp();
        } else if (id == R.id.settings_shell_drivers_edit_email_label) {
            onEditEmail();
        } else if (id == R.id.settings_twitter_connection) {
            onTwitterConnection();
        } else if (id == R.id.logout_container) {
            onLogout();
        } else if (id == R.id.settings_update_drive_account_label) {
            onUpdateDriveAccount();
        } else if (id == R.id.settings_mock_location) {
            MockLocationActivity.start(activity);
        } else if (id == R.id.settings_test_x5) {
            // Opens the test URL in the in-app web container. This row only gets this listener in
            // the test environment groups.
            GlobalH5ContainerActivity.start(getActivity(), GlobalH5ContainerFragment.class, "http://debugtbs.qq.com/");
        } else if (id == R.id.settings_reset_privacy) {
            // Clears the locally stored agreement state so the user agreement can be shown again.
            UserAgreementDialog.clearAgreedLocally(activity);
        } else if (id == R.id.settings_cancellation) {
            showCancelConfirmDialog();
        } else if (id == R.id.settings_call) {
            callSupport();
        } else if (id == R.id.settings_permissions) {
            openPermissionSettings();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are bound and their click listeners attached here, before onResume calls
        // updateSettingsViews.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        loadingText = (MGTextView) view.findViewById(R.id.settings_loading_text);
        twitterConnectionText = (MGTextView) view.findViewById(R.id.settings_twitter_connection);
        helpLabel = (MGTextView) view.findViewById(R.id.settings_help_label);
        aboutLabel = (MGTextView) view.findViewById(R.id.settings_about_label);
        termsLabel = (MGTextView) view.findViewById(R.id.settings_terms_label);
        appsContainer = (RelativeLayout) view.findViewById(R.id.settings_apps_container);
        appsLabel = (MGTextView) view.findViewById(R.id.settings_apps_label);
        volumeLitresButton = (MGTextView) view.findViewById(R.id.settings_volume_litres);
        volumeGallonsButton = (MGTextView) view.findViewById(R.id.settings_volume_galons);
        distanceMilesButton = (MGTextView) view.findViewById(R.id.settings_distance_miles);
        distanceKmButton = (MGTextView) view.findViewById(R.id.settings_distance_km);
        countryRow = (LinearLayout) view.findViewById(R.id.settings_country_row);
        countryLabel = (MGTextView) view.findViewById(R.id.settings_country_label);
        countryValue = (MGTextView) view.findViewById(R.id.settings_country_value);
        badgesCollectText = (MGTextView) view.findViewById(R.id.settings_zalmevo_badges_collect);
        badgesOnToggle = (PhoenixToggleButton) view.findViewById(R.id.settings_zalmevo_badges_collect_label_on);
        badgesOffToggle = (PhoenixToggleButton) view.findViewById(R.id.settings_zalmevo_badges_collect_label_off);
        shellNotificationsText = (MGTextView) view.findViewById(R.id.settings_zalmevo_shell_notifications);
        shellNotificationsOffToggle = (PhoenixToggleButton) view.findViewById(R.id.settings_zalmevo_notifications_shell_label_off);
        shellNotificationsOnToggle = (PhoenixToggleButton) view.findViewById(R.id.settings_zalmevo_notifications_shell_label_on);
        challengesNotificationsText = (MGTextView) view.findViewById(R.id.settings_zalmevo_challenges_notifications);
        challengesOffToggle = (PhoenixToggleButton) view.findViewById(R.id.settings_zalmevo_notifications_challenges_label_off);
        challengesOnToggle = (PhoenixToggleButton) view.findViewById(R.id.settings_zalmevo_notifications_challenges_label_on);
        accountDriverTypeText = (MGTextView) view.findViewById(R.id.settings_account_driver_type);
        privacyPolicyLabel = (MGTextView) view.findViewById(R.id.settings_privacy_policy_label);
        privacyPolicyText = (MGTextView) view.findViewById(R.id.settings_privacy_policy);
        personalInfoCollectionText = (MGTextView) view.findViewById(R.id.settings_personal_info_collection);
        personalInfoLayout = (RelativeLayout) view.findViewById(R.id.layout_personal_info_collection);
        thirdPartyLayout = (RelativeLayout) view.findViewById(R.id.layout_third_party_collection);
        thirdPartyCollectionText = (MGTextView) view.findViewById(R.id.settings_third_party_collection);
        appHeaderText = (MGTextView) view.findViewById(R.id.settings_app_header);
        accountContainer = (LinearLayout) view.findViewById(R.id.settings_account_container);
        notificationsHeaderText = (MGTextView) view.findViewById(R.id.settings_notifications_header);
        scrollView = (ScrollView) view.findViewById(R.id.settings_container);
        shareAppLabel = (MGTextView) view.findViewById(R.id.settings_share_app_label);
        shareAppContainer = (RelativeLayout) view.findViewById(R.id.settings_share_app_container);
        // The share row is forced visible, while the cancellation row below starts hidden until an
        // SSO account is found.
        shareAppContainer.setVisibility(View.VISIBLE);
        logoutContainer = (ViewGroup) view.findViewById(R.id.logout_container);
        connectWithShellText = (MGTextView) view.findViewById(R.id.connect_with_shell_text);
        buttonsContainer = (ViewGroup) view.findViewById(R.id.buttons_container);
        logoutLoading = (PhoenixTextViewLoading) view.findViewById(R.id.logout);
        loyaltyAccountContainer = (LinearLayout) view.findViewById(R.id.settings_account_container_loyalty);
        accountHeaderText = (MGTextView) view.findViewById(R.id.settings_account_header);
        updateLoyaltyAccountLabel = (MGTextView) view.findViewById(R.id.settings_update_loyalty_account_label);
        editPasswordLabel = (MGTextView) view.findViewById(R.id.settings_shell_drivers_edit_password_label);
        editEmailLabel = (MGTextView) view.findViewById(R.id.settings_shell_drivers_edit_email_label);
        shellIdAccountContainer = (LinearLayout) view.findViewById(R.id.settings_account_container_shellid);
        shellIdAccountHeaderText = (MGTextView) view.findViewById(R.id.settings_shellid_account_header);
        updateDriveAccountLabel = (MGTextView) view.findViewById(R.id.settings_update_drive_account_label);
        shellIdEditPasswordLabel = (MGTextView) view.findViewById(R.id.settings_zalmevo_shell_id_edit_password_label);
        cancellationRow = (RelativeLayout) view.findViewById(R.id.settings_cancellation);
        cancellationRow.setVisibility(View.GONE);
        callRow = (RelativeLayout) view.findViewById(R.id.settings_call);
        permissionsRow = (RelativeLayout) view.findViewById(R.id.settings_permissions);
        updateLoyaltyAccountLabel.setOnClickListener(this);
        updateDriveAccountLabel.setOnClickListener(this);
        twitterConnectionText.setOnClickListener(this);
        helpLabel.setOnClickListener(this);
        aboutLabel.setOnClickListener(this);
        appsLabel.setOnClickListener(this);
        countryRow.setOnClickListener(this);
        termsLabel.setOnClickListener(this);
        privacyPolicyLabel.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        personalInfoCollectionText.setOnClickListener(this);
        thirdPartyCollectionText.setOnClickListener(this);
        volumeGallonsButton.setOnClickListener(this);
        volumeLitresButton.setOnClickListener(this);
        distanceKmButton.setOnClickListener(this);
        distanceMilesButton.setOnClickListener(this);
        badgesOnToggle.setOnClickListener(this);
        badgesOffToggle.setOnClickListener(this);
        shellNotificationsOnToggle.setOnClickListener(this);
        shellNotificationsOffToggle.setOnClickListener(this);
        challengesOnToggle.setOnClickListener(this);
        challengesOffToggle.setOnClickListener(this);
        cancellationRow.setOnClickListener(this);
        accountDriverTypeText.setOnClickListener(this);
        countryValue.setOnClickListener(this);
        editPasswordLabel.setOnClickListener(this);
        shellIdEditPasswordLabel.setOnClickListener(this);
        shareAppLabel.setOnClickListener(this);
        editEmailLabel.setOnClickListener(this);
        callRow.setOnClickListener(this);
        permissionsRow.setOnClickListener(this);
        // The three debug rows are looked up after the listener block because their visibility and
        // listeners depend on the environment group.
        loadingText.setText(T.generalAlerts.loading);
        mockLocationText = (MGTextView) view.findViewById(R.id.settings_mock_location);
        testX5Text = (MGTextView) view.findViewById(R.id.settings_test_x5);
        resetPrivacyText = (MGTextView) view.findViewById(R.id.settings_reset_privacy);
        // debug entries are only offered in the test environments
        if (!AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)
                && !AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT)
                && !AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            mockLocationText.setVisibility(View.GONE);
            testX5Text.setVisibility(View.GONE);
            resetPrivacyText.setVisibility(View.GONE);
        } else {
            mockLocationText.setVisibility(View.VISIBLE);
            mockLocationText.setOnClickListener(this);
            testX5Text.setVisibility(View.VISIBLE);
            testX5Text.setOnClickListener(this);
            resetPrivacyText.setVisibility(View.VISIBLE);
            resetPrivacyText.setOnClickListener(this);
        }
        ((View) badgesCollectText.getParent()).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo("Danny", "SettingsFragment.onResume");
        // Labels, units and the SSO account are refreshed on every resume, so changes made on
        // other screens show up when the user returns.
        updateSettingsViews(AppSession.getLocalConfig());
        if (shareCompleted) {
            shareCompleted = false;
        }
        // The logout container is visible only when a Robbins authorization exists, and its label
        // then comes from getLoyaltyLabel.
        logoutContainer.setOnClickListener(this);
        if (AppSession.getRobbinsAuthorization() != null) {
            logoutLoading.setText(getLoyaltyLabel());
            logoutContainer.setVisibility(View.VISIBLE);
        } else {
            logoutContainer.setVisibility(View.GONE);
        }
        // show/hide links to other apps based on configuration
        List<ShellApp> apps = AppSession.getLocalConfig().getOtherShellApps();
        // A null or empty list of other apps hides the more-apps row.
        if (apps == null || apps.isEmpty()) {
            appsContainer.setVisibility(View.GONE);
        } else {
            appsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the labels from the T strings and selects the unit buttons from localConfig. A null
     * localConfig leaves their selection unchanged. The method then starts the async account
     * lookup.
     */
    public void updateSettingsViews(LocalConfig localConfig) {

        countryLabel.setText(T.settings.linkSelectLanguage);
        aboutLabel.setText(T.settings.linkAbout);
        helpLabel.setText(T.settings.linkHelp);
        termsLabel.setText(T.settings.linkTermsConditions);
        privacyPolicyText.setText(T.settings.linkPrivacy);

        // The personal-info and third-party rows depend on URLs stored under these keys. A missing
        // key defaults to empty, which hides the row.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("ssoInfoDomain", Context.MODE_PRIVATE);
        String personal_info_collection_url = sharedPref.getString("personal_info_collection", "");
        if (personal_info_collection_url.isEmpty()) {
            personalInfoLayout.setVisibility(View.GONE);
        } else {
            personalInfoLayout.setVisibility(View.VISIBLE);
            // The URL is kept in the view tag, which openPersonalInfoCollection reads on click.
            personalInfoCollectionText.setTag(personal_info_collection_url);
            personalInfoCollectionText.setText("已收集个人信息清单");
        }
        String third_party_collection_url = sharedPref.getString("third_party_collection", "");
        if (third_party_collection_url.isEmpty()) {
            thirdPartyLayout.setVisibility(View.GONE);
        } else {
            thirdPartyLayout.setVisibility(View.VISIBLE);
            thirdPartyCollectionText.setTag(third_party_collection_url);
            thirdPartyCollectionText.setText("第三方共享个人信息清单");
        }


        appsLabel.setText(T.settings.linkMoreApps);
        appHeaderText.setText(T.settings.titleAppSettings);
        notificationsHeaderText.setText(T.settings.titleNotifications);
        editEmailLabel.setText(T.settings.linkChangeEmail);

        twitterConnectionText.setText(T.settings.linkTwitterConnection);
        distanceMilesButton.setText(T.settings.buttonMiles);
        distanceKmButton.setText(T.settings.buttonKilometers);
        if (localConfig != null) {
            // 1 selects miles or gallons and 0 selects km or litres, matching what onDistanceClick
            // and onVolumeClick store.
            distanceMilesButton.setSelected(localConfig.getDistanceUnit().equals(AppEnvironment.INT_ONE));
            distanceKmButton.setSelected(localConfig.getDistanceUnit().equals(AppEnvironment.INT_ZERO));
            volumeGallonsButton.setSelected(localConfig.getVolumeUnit().equals(AppEnvironment.INT_ONE));
            volumeLitresButton.setSelected(localConfig.getVolumeUnit().equals(AppEnvironment.INT_ZERO));
        }
        volumeGallonsButton.setText(T.settings.buttonGallons);
        volumeLitresButton.setText(T.settings.buttonLitres);
        badgesCollectText.setText(T.settings.acceptBadgesCollectSwitchLabel);
        badgesOnToggle.setTextOn(T.settings.switchOn);
        badgesOffToggle.setTextOn(T.settings.switchOff);
        shellNotificationsText.setText(T.settings.checkShellNotifications);
        shareAppLabel.setText(T.settings.linkShareApp);
        shellNotificationsOffToggle.setTextOn(T.settings.switchOff);
        shellNotificationsOnToggle.setTextOn(T.settings.switchOn);
        challengesOffToggle.setTextOn(T.settings.switchOff);
        challengesOnToggle.setTextOn(T.settings.switchOn);
        // update model based views
        if (AppSession.getRobbinsUser() != null) {
            // Syncs the badge toggles with the logged-in user's setting only when a Robbins user
            // exists.
            setToggleState(badgesOnToggle, badgesOffToggle, AppSession.getRobbinsUser().areCollectBadgesEnabled());
        }
        if (AppSession.getMarket() != null) {
            countryValue.setText(AppSession.getMarket().getDisplayLabel());
        }
        // The callback can arrive after this method returns. A found account is cached for
        // deleteAccount and reveals the cancellation row. A null result leaves both unchanged.
        SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
            @Override
            public void onDatabaseSuccess(SsoAccount account) {
                if (account != null) {
                    ssoAccount = account;
                    cancellationRow.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * No extra setup beyond what onCreateView and onResume already do.
     */
    @Override
    protected void configureFragment() {
    }
}
