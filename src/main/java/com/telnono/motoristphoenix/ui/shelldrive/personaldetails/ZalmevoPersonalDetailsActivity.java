/*
 * Extends the shared personal-details screen with a public-profile toggle, an auto pause/resume
 * toggle, a logout button and a business-group (B2B) section. populateFields reads the toggles'
 * selected states from the accounts, and buildAccountFromForm writes them back. updateB2BSection
 * recomputes the B2B section after resume, field population and each eurocard change, because its
 * visibility depends on the current eurocard selection and account. Logout and account deletion
 * both end in RatingTierResolver.logout, followed by opening the home screen.
 */
package com.telnono.motoristphoenix.ui.shelldrive.personaldetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveB2BGroupSelectionActivity;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.group.GroupBusiness;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ShelldriveGroup;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.personaldetails.PersonalDetailsActivity;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * This activity controls the personal details screen and will enable a user to update his
 * information.
 */
public class ZalmevoPersonalDetailsActivity extends PersonalDetailsActivity implements View
    .OnClickListener {

  /**
   * Starts the activity.
   *
   * @param activity The calling activity.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, ZalmevoPersonalDetailsActivity.class);
    // Started for a result with request code 654, so the caller receives the outcome in
    // onActivityResult under that code.
    activity.startActivityForResult(intent, 654);
  }

  @Override
  protected final void onCreateBase(Bundle savedInstanceState) {
    super.onCreateBase(savedInstanceState);

    setTitle(T.driveSettings.settingsTitle);

    deleteAccountButton.setText(T.driveSettings.deleteButton);
    deleteAccountButton.setTextColorResource(R.color.red);
    // The two toggles appear only when the ShellDrive feature is enabled, while the logout button
    // is always shown.
    if (AppSettings.isFeatureEnabled(FeatureEnum.ShellDrive)) {
      headerText.setVisibility(View.VISIBLE);
      headerText.setText(T.driveSettings.showPersonalDetails);
      headerText.setOnClickListener(this);

      autoPauseResumeText.setVisibility(View.VISIBLE);
      autoPauseResumeText.setText(T.driveSettings.autoPauseResume);
      autoPauseResumeText.setOnClickListener(this);
    }
    logoutButton.setVisibility(View.VISIBLE);
    logoutButton.setText(T.driveSettings.logoutButton);
    logoutButton.setOnClickListener(this);
  }


  @Override
  protected final void onResumeBase() {
    super.onResumeBase();
    // Runs on every resume, for example after returning from the group selection screen, so the
    // section matches the stored account's group.
    updateB2BSection();
  }


  @Override
  protected final boolean isEurocardSelectorShown() {
    // A config without a ShellDrive section counts as hidden, so the euroshell flag is read only
    // when that section exists.
    return AppSettings.getConfig().getShelldrive() != null && AppSettings.getConfig().getShelldrive()
        .getEuroshellCard();
  }

  @Override
  protected final void updateEurocardVisibility() {
    if (isEurocardSelectorShown()) {
      eurocardContainer.setVisibility(View.VISIBLE);
    } else {
      eurocardContainer.setVisibility(View.GONE);
      // Setting the selection to null also makes updateB2BSection hide the B2B section, since that
      // section needs eurocardSelection to be TRUE.
      eurocardSelection = null;
      clearEurocardSelection();
      updateB2BSection();
    }
  }

  @Override
  protected final void populateFields(RobbinsAccount acc) {
    super.populateFields(acc);
    if (acc != null && acc.getDisplayProfile() != null) {
      headerText.setSelected(acc.getDisplayProfile());
    } else {
      // If nothing is set, the profile is displayed.
      headerText.setSelected(true);
    }
    // The auto pause/resume state comes from the stored account, not from acc. With no stored
    // account, the toggle keeps its current state.
    if (AppSettings.getAccount() != null) {
      autoPauseResumeText.setSelected(AppSettings.getAccount().getAutoPauseResume());
    }
    updateB2BSection();
  }


  private void updateB2BSection() {
    // All five conditions must hold. eurocardSelection must be exactly TRUE, so both null and
    // FALSE hide the section.
    if (AppConfig.isLoggedIn() && Boolean.TRUE.equals(eurocardSelection) &&
        AppSettings.isFeatureEnabled(FeatureEnum.ShellDriveB2BGroups) &&
        AppSettings.getConfig().getShelldrive() != null &&
        AppSettings.getConfig().getShelldrive().getEuroshellCard()) {
      b2bContainer.setVisibility(View.VISIBLE);
      businessItemContainer.setOnClickListener(this);
      b2bTitle.setText(T.driveSettings.b2bProfile);

      // Calculate the selected group
      List<ShelldriveGroup> availableShelldriveGroups =
          AppSettings.getConfig().getAvailableShelldriveGroups();
      // Stays null unless the account's business group id equals the id of an available group. The
      // first match wins.
      ShelldriveGroup selectedShelldriveGroup = null;
      if (AppSettings.getAccount() != null && AppSettings.getAccount().getUserBusinessGroup() != null &&
          AppSettings.getAccount().getUserBusinessGroup().getBusinessGroup() != null) {
        for (ShelldriveGroup group : availableShelldriveGroups) {
          if (AppSettings.getAccount().getUserBusinessGroup().getBusinessGroup().equals(group.getId())) {
            selectedShelldriveGroup = group;
            break;
          }
        }
      }
      // With a match, the row shows the group's name and loads its icon URL, with the check icon
      // resource passed alongside. Without a match, it prompts to select a company and shows the
      // plain check icon.
      if (selectedShelldriveGroup != null) {
        businessItemText.setText(selectedShelldriveGroup.getName());
        businessItemIcon.setImageUrl(R.drawable.check_listview_image_icon,
            selectedShelldriveGroup.getIconUrl());
      } else {
        businessItemText.setText(T.driveSettings.selectCompany);
        businessItemIcon.setImageResource(R.drawable.check_listview_image_icon);
      }
    } else {
      b2bContainer.setVisibility(View.GONE);
    }
  }

  @Override
  protected final RobbinsAccount buildAccountFromForm() {
    RobbinsAccount acc = super.buildAccountFromForm();
    // Adds the two toggle states to the account built from the base form's fields.
    acc.setDisplayProfile(headerText.isSelected());
    acc.setAutoPauseResume(autoPauseResumeText.isSelected());
    return acc;
  }

  @Override
  public void onClick(View view) {
    final int id = view.getId();
    if (id == R.id.layout_bussines_item) {
      GAEvent.ShelldriveSettingsChangeB2BProfile.send();
      ShelldriveB2BGroupSelectionActivity.start(this, true);
    } else if (id == R.id.logout_btn) {
      GAEvent.ShelldriveSettingsLogoutShellDrive.send();
      // Logout asks for confirmation first. Only onConfirm sends the logout request, and onCancel
      // records the cancel event.
      DialogUtils.showDialog(this,
          new GenericDialogParam(null, T.driveSettings.logoutAccountMessage,
              T.generalAlerts.buttonOk, T.generalAlerts.buttonCancel,
              Boolean.TRUE),
          new DialogListener() {
            @Override
            public void onConfirm() {
              String userGuid = "Logged out " +
                  ActivityUtils.getUserGuid(ZalmevoPersonalDetailsActivity.this);
              // There is a user
              if (!ActivityUtils.getUserGuid(ZalmevoPersonalDetailsActivity.this).equals("")) {
              }
              GAEvent.ShelldriveSettingsConfirmShellDriveLogout.send();
              // The logout button's loading animation runs between onStart and onFinish. On
              // success, a dialog reports the logout, and its OK button opens the home screen.
              RatingTierResolver.logout(new SingleResponseCallback() {
                // If it fails...
                @Override
                public void onFailure(WebServiceFailure failure) {
                }

                @Override
                public void onStart() {
                  logoutButton.startLoadingAnimation();
                }

                @Override
                public void onFinish() {
                  logoutButton.stopLoadingAnimation();
                }

                // If it succeeds...
                @Override
                public void onSuccess(Object data) {
                  final GenericDialogParam param = new GenericDialogParam(null,
                      T.settings.logOutSuccess, T.generalAlerts.buttonOk,
                      null, false);
                  DialogUtils.showDialog(ZalmevoPersonalDetailsActivity.this, param, new DialogListener() {
                    @Override
                    public void onConfirm() {
                      ZalmevoHomeActivity.start(ZalmevoPersonalDetailsActivity.this, null);
                    }
                  });
                }
              });
            }

            @Override
            public void onCancel() {
              GAEvent.ShelldriveSettingsCancelShellDriveLogout.send();
              super.onCancel();
            }
          });
    } else if (id == R.id.display_personal_details_text) {
      // Flips the public-display toggle and sends the new value to analytics as the text true or
      // false.
      boolean selected = !headerText.isSelected();
      GAEvent.ShelldriveSettingsPublicDisplay.send(selected ? "true" : "false");
      headerText.setSelected(selected);
    } else if (id == R.id.auto_pause_resume_text) {
      // Changes only the view state. The value reaches the account later through
      // buildAccountFromForm.
      autoPauseResumeText.setSelected(!autoPauseResumeText.isSelected());
    } else {
      // Any other view id goes to the base class's click handling.
      super.onClick(view);
    }
  }

  @Override
  protected final void toggleEurocardYes() {
    super.toggleEurocardYes();
    // Both eurocard toggles refresh the section: yes may show it if the other conditions hold, and
    // no hides it.
    updateB2BSection();
  }

  @Override
  protected final void toggleEurocardNo() {
    super.toggleEurocardNo();
    updateB2BSection();
  }

  @Override
  protected final void onDeleteAccountSuccess() {
    // After the base class reports the account deleted, the session is logged out too. The home
    // screen opens only when that logout succeeds.
    RatingTierResolver.logout(new SingleResponseCallback() {
      @Override
      public void onSuccess(Object data) {
        ZalmevoHomeActivity.start(ZalmevoPersonalDetailsActivity.this, null);
      }
    });
  }

  @Override
  protected final void onSaveCompleted() {
    // The group is cleared with null arguments only when eurocardSelection is exactly FALSE, so a
    // null selection leaves it unchanged.
    if (AppConfig.isLoggedIn() && Boolean.FALSE.equals(eurocardSelection)) {
      // The user has unselected the euroshell card.
      GroupBusiness.updateUserGroup(null, null);
    }
  }
}
