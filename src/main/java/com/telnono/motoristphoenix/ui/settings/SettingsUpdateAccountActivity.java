/*
 * Account details screen. After the base onCreateBase it looks up the registration container, the
 * reward selection container, the save button and a loading view, then fills the title, the
 * subtitle and the save button text from T.settingsAccountPersonalDetails and makes the subtitle
 * visible. The layout comes from getLayoutResId, the offline text from getOfflineMessage, and the
 * keyboard is hidden on pause.
 */
package com.telnono.motoristphoenix.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

public class SettingsUpdateAccountActivity extends BaseNoOfflineActionBarActivity {

    protected ViewGroup registrationContainer;

    protected PhoenixTextViewLoading saveButton;

    protected ViewGroup rewardContainer;

    PhoenixTextViewLoading loadingImage;

    @Override
    protected void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // These lookups come after super.onCreateBase and find views only if the layout from
        // getLayoutResId is in place by then.
        registrationContainer = (ViewGroup) findViewById(R.id.registration_container);
        rewardContainer = (ViewGroup) findViewById(R.id.reward_selection_container);
        saveButton = (PhoenixTextViewLoading) findViewById(R.id.save_changes_button);
        loadingImage = (PhoenixTextViewLoading) findViewById(R.id.loadingContentImage);
        titleView.setText(T.settingsAccountPersonalDetails.titleMyAccount);
        subTitleView.setText(T.settingsAccountPersonalDetails.subtitlePersonalDetails);
        subTitleView.setVisibility(View.VISIBLE);
        saveButton.setText(T.settingsAccountPersonalDetails.buttonSaveChanges);

    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();
        // Hides the keyboard when the screen pauses, with loadingImage as the reference view.
        hideKeyboard(loadingImage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings_update_account;
    }

    @Override
    protected String getOfflineMessage() {
        // Supplies the offline text from the same T section as the other labels.
        return T.settingsAccountPersonalDetails.noInternet;
    }
}
