/*
 * Extends the shared profile form with a selectable list of zalmevo types, a Yes/No Eurocard
 * choice and account deletion. On create it labels the views, hides sections this screen does not
 * use and fills the type list from the global config. It then makes two user loads: one marks the
 * stored types as selected and records them as the initial set, and the other sets the Eurocard
 * choice. Saving sends analytics events for each changed value and defers to the superclass.
 * onProfileSaved then saves the types and the Eurocard choice in sequence before finishing with
 * RESULT_OK. Deletion asks for confirmation, deletes the account and then the access token, and
 * finishes with a "delete_account" extra.
 */
package com.cynovia.common.ui.personaldetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.AccessTokenBusiness;
import com.cynovia.common.business.robbins.AccountBusiness;
import com.cynovia.common.business.robbins.EurocardBusiness;
import com.cynovia.common.business.user.UserTypeBusiness;
import com.cynovia.common.model.common.Gender;
import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDatePickerSingleLine;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixToggleButton;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.ui.usertype.adapter.ZalmevoTypeAdapter;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.RequestCallback;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen that adds zalmevo type selection, a yes/no Eurocard choice and account deletion
 * to the shared profile form.
 */
public class PersonalDetailsActivity extends AbstractProfileActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener
{

   @Override
   protected final int getLayoutResId()
   {
      return R.layout.activity_personal_details;
   }


   @Override
   protected void onCreateBase(Bundle savedInstanceState)
   {
      // Called first so the shared form is set up before this screen applies its own labels,
      // visibility and listeners to the fields assigned in bindViews.
      super.onCreateBase(savedInstanceState);

      this.subTitleView.setText(T.migarageProfileCompletion.actionbarSubtitle);
      this.eurocardText.setText(T.settingsAccountPersonalDetails.eurocardTitle);
      this.yesCheckText.setText(T.settingsAccountPersonalDetails.checkEurocardYes);
      this.noCheckText.setText(T.settingsAccountPersonalDetails.checkEurocardNo);
      this.userTypesText.setText(T.settingsAccountPersonalDetails.zalmevoTypesTitle);
      // Html.fromHtml turns the wrapped text into underlined styled text, so the delete action
      // reads like a link rather than a button.
      this.deleteAccountButton.setText(Html.fromHtml("<u>" + T.settingsAccountPersonalDetails.deleteProfile + "</u>"));
      this.saveButton.setText(T.settingsAccountPersonalDetails.buttonSaveChanges);

      // These views are bound in bindViews but kept hidden on this screen.
      this.b2bContainer.setVisibility(View.GONE);
      this.logoutButton.setVisibility(View.GONE);
      this.autoPauseResumeText.setVisibility(View.GONE);

      // The form is shown only when a user account is stored; without one, saveProfile just
      // finishes the screen.
      if (AppSettings.getUserAccount() != null)
         this.profileFormContainer.setVisibility(View.VISIBLE);
      else
         this.profileFormContainer.setVisibility(View.GONE);

      // Both lists must exist before the load callback below adds to them.
      this.selectedUserTypes = new ArrayList<>();
      this.initialUserTypes = new ArrayList<>();
      userTypeAdapter = new ZalmevoTypeAdapter(this);
      // Selection is kept in two places: a flag on each ZalmevoType element, which the adapter
      // draws, and membership in selectedUserTypes. The load callback and onItemClick update both
      // together.
      userTypes = AppSettings.getGlobalConfig().getUserTypeList();
      userTypeAdapter.setItems(userTypes);
      this.userProfilingListView.setAdapter(userTypeAdapter);
      this.userProfilingListView.setOnItemClickListener(this);

      // Marks the user's stored zalmevo types as selected and remembers them as the initial selection
      EurocardBusiness.loadUser(new ActivityWebServiceCallback()
      {

         @Override
         public final void onResult(Object result)
         {
            // The result is expected to be a RobbinsAnonymousUser; any other type throws
            // ClassCastException here.
            final RobbinsAnonymousUser userProfile = (RobbinsAnonymousUser) result;
            // Every configured type gets its flag set explicitly. A type becomes selected only if
            // its id matches a stored zalmevoTypeId, so a leftover flag from an earlier visit is
            // reset.
            for (int indexSel = 0; indexSel < userTypes.size(); indexSel++)
            {
               boolean isSel = false;
               for (RobbinsUserType userType : userProfile.getUserZalmevoTypes())
                  if (userType.getZalmevoTypeId().equals(userTypes.get(indexSel).getId()))
                  {
                     userTypes.get(indexSel).setSelected(true);
                     // Worked example: config types A, B, C and stored ids for B only leave B
                     // flagged and both lists holding [B]. The break means each config type is
                     // added at most once, even if a stored id repeats.
                     selectedUserTypes.add(userTypes.get(indexSel));
                     initialUserTypes.add(userTypes.get(indexSel));
                     isSel = true;
                     break;
                  }
               if (!isSel)
                  userTypes.get(indexSel).setSelected(false);
            }
            // Re-applies the market-config check; when the selector is hidden this also resets
            // eurocardSelection to null.
            updateEurocardVisibility();
            userTypeAdapter.notifyDataSetChanged();
         }
      });

      // Runs immediately so the Eurocard section's visibility is correct before either response
      // arrives.
      updateEurocardVisibility();

      // EuroCardId is read as a string; only "true" and "false" change the selection, and any
      // other non-null value leaves it as it is.
      EurocardBusiness.loadUser(new ActivityWebServiceCallback()
      {

         @Override
         public final void onResult(Object result)
         {
            final RobbinsAnonymousUser anonymousUser = (RobbinsAnonymousUser) result;
            // The raw stored string is kept so saveProfile can tell whether the choice changed.
            eurocardId = anonymousUser.getEuroCardId();
            if (anonymousUser.getEuroCardId() == null)
            {
               // A null id clears only the highlights; eurocardSelection itself is not reset here.
               clearEurocardSelection();
            }
            else if (anonymousUser.getEuroCardId().equals("true"))
            {
               // This goes through the toggle, so it is skipped when eurocardSelection is already
               // true, for example from a tap before this response, which would drop it to null.
               if (!Boolean.TRUE.equals(eurocardSelection))
                  toggleEurocardYes();
            }
            else if (anonymousUser.getEuroCardId().equals("false"))
            {
               if (!Boolean.FALSE.equals(eurocardSelection))
                  toggleEurocardNo();
            }
         }
      });

      this.yesCheckText.setOnClickListener(this);
      this.noCheckText.setOnClickListener(this);
      this.deleteAccountButton.setOnClickListener(this);
   }


   @Override
   protected final void bindViews()
   {
      this.profilePhoto = (PhoenixImageView) findViewById(R.id.profile_picture);
      this.editPhotoIcon = (ImageView) findViewById(R.id.profile_picture_edit);
      this.photoPlaceholderContainer = (ViewGroup) findViewById(R.id.gender_label_container);
      this.maleToggle = (PhoenixToggleButton) findViewById(R.id.gender_label_on);
      this.femaleToggle = (PhoenixToggleButton) findViewById(R.id.gender_label_off);
      this.firstNameInput = (FormInputView) findViewById(R.id.profile_first_name);
      this.lastNameInput = (FormInputView) findViewById(R.id.profile_last_name);
      this.dateOfBirthInput = (FormInputView) findViewById(R.id.date_day);
      // Must come after dateOfBirthInput is bound, because the picker wraps that input. The flag
      // is true only when the current country code is "US", ignoring case.
      this.datePicker = new PhoenixDatePickerSingleLine(this.dateOfBirthInput, "US".equalsIgnoreCase(AppSettings.currentCountry.getCountryCode()));
      this.emailInput = (FormInputView) findViewById(R.id.profile_email);
      this.phoneInput = (FormInputView) findViewById(R.id.profile_phone);
      this.headerText = (MGTextView) findViewById(R.id.display_personal_details_text);
      this.saveButton = (PhoenixTextViewLoading) findViewById(R.id.continue_btn);

      this.profileFormContainer = (ViewGroup) findViewById(R.id.profile_form_container);
      this.eurocardContainer = (ViewGroup) findViewById(R.id.personal_details_eurocard_container);
      this.eurocardText = (MGTextView) findViewById(R.id.personal_details_eurocard);
      this.yesCheckText = (MGTextView) findViewById(R.id.yes_check_text);
      this.noCheckText = (MGTextView) findViewById(R.id.no_check_text);
      this.userTypesText = (MGTextView) findViewById(R.id.personal_details_usertypes);
      this.deleteAccountButton = (PhoenixTextViewLoading) findViewById(R.id.delete_account_btn);
      this.b2bContainer = (ViewGroup) findViewById(R.id.personal_details_b2b_container);
      this.b2bTitle = (MGTextView) findViewById(R.id.personal_details_b2b_title);
      this.businessItemContainer = (ViewGroup) findViewById(R.id.layout_bussines_item);
      this.businessItemText = (MGTextView) findViewById(R.id.business_item_text);
      this.businessItemIcon = (PhoenixImageView) findViewById(R.id.business_item_icon);
      this.logoutButton = (PhoenixTextViewLoading) findViewById(R.id.logout_btn);
      this.autoPauseResumeText = (MGTextView) findViewById(R.id.auto_pause_resume_text);
      this.userProfilingListView = (ListView) findViewById(R.id.userprofiling_listview);

   }


   @Override
   protected final RobbinsAccount getCurrentAccount()
   {
      // The account is fetched asynchronously. The superclass value is returned at once, and
      // populateFields later overwrites the form with the fetched account.
      AccountBusiness.getAccount(new WebServiceCallback((byte) 0)
      {
         @Override
         public final void onSuccess(Object result)
         {
            populateFields((RobbinsAccount) result);
         }
      });

      return super.getCurrentAccount();
   }


   @Override
   protected final void saveProfile()
   {
      // Without a stored account nothing is saved and the screen simply closes.
      if (AppSettings.getUserAccount() != null)
      {
         GAEvent.ShelldriveSettingsSaveShellDriveSettings.send();
         if (!this.firstNameInput.getText().toString().equals(AppSettings.getUserAccount().getFirstName()))
            GAEvent.ShelldriveSettingsChangeFirstName.send();

         if (!this.lastNameInput.getText().toString().equals(AppSettings.getUserAccount().getLastName()))
            GAEvent.ShelldriveSettingsChangeSurname.send();

         if (!this.phoneInput.getText().toString().equals(AppSettings.getUserAccount().getPhoneNumber()))
            GAEvent.ShelldriveSettingsChangePhone.send();

         // Fires when a date is set and differs from the stored one, or when the date was cleared
         // while one is stored; when both are null no event is sent.
         if (this.datePicker.getDate() != null && !this.datePicker.getDate().equals(AppSettings.getUserAccount().getDateOfBirth()) || this.datePicker.getDate() == null && AppSettings.getUserAccount().getDateOfBirth() != null)
            GAEvent.ShelldriveSettingsChangeDateOfBirth.send();

         // Example: Male checked while the stored gender is the FEMALE value sends the event.
         // Neither toggle checked sends it only when a gender was stored.
         if (this.maleToggle.isChecked() && !Gender.MALE.getValue().equals(AppSettings.getUserAccount().getGender()) || this.femaleToggle.isChecked() && !Gender.FEMALE.getValue().equals(AppSettings.getUserAccount().getGender())
                  || (!this.maleToggle.isChecked() && !this.femaleToggle.isChecked() && AppSettings.getUserAccount().getGender() != null))
            GAEvent.ShelldriveSettingsChangeGender.send();

         // One driver-type event is sent per added type, and the loop below sends one per removed
         // type. Both checks use ZalmevoType.equals through contains.
         for (ZalmevoType mt : this.selectedUserTypes)
            if (!this.initialUserTypes.contains(mt))
               GAEvent.ShelldriveSettingsChangeDriverType.send(mt.getName());
         for (ZalmevoType mt : this.initialUserTypes)
            if (!this.selectedUserTypes.contains(mt))
               GAEvent.ShelldriveSettingsChangeDriverType.send(mt.getName());

         // Example: selection true and a stored "false" sends "Yes". Because equalsIgnoreCase is
         // used, a stored "TRUE" counts as unchanged, and no choice at all sends nothing.
         if (eurocardSelection != null && (this.eurocardId == null || !this.eurocardId.equalsIgnoreCase(this.eurocardSelection ? "true" : "false")))
            GAEvent.ShelldriveSettingsChangeCardHolderStatus.send(this.eurocardSelection ? "Yes" : "No");

         // The analytics events above are sent before the actual save, which is left to the
         // superclass.
         super.saveProfile();
      }
      else
      {
         finish();
      }
   }


   @Override
   protected final boolean validateInput()
   {
      // Checks run in order and stop at the first failure, so at most one alert is shown. The
      // superclass checks come first, then at least one zalmevo type, then a Eurocard choice when
      // the selector is shown.
      boolean valid = false;

      if (!super.validateInput())
         valid = false;
      else if (selectedUserTypes.size() <= 0)
      {
         DialogUtils.showDialog(this, new GenericDialogParam(null, T.migarageProfileCompletion.userTypesAlert, T.generalAlerts.buttonOk, null, false), null);
         valid = false;
      }
      else if (isEurocardSelectorShown() && eurocardSelection == null)
      {
         DialogUtils.showDialog(this, new GenericDialogParam(null, T.migarageProfileCompletion.eurocardAlert, T.generalAlerts.buttonOk, null, false), null);
         valid = false;
      }
      else
         valid = true;

      return valid;
   }


   @Override
   protected final void onProfileSaved()
   {
      // The Eurocard save starts only after the type save succeeds. Only when both succeed does
      // the spinner stop, RESULT_OK get set and the screen finish.
      UserTypeBusiness.saveUserTypes(selectedUserTypes, new WebServiceCallback((byte) 0)
      {
         @Override
         public final void onSuccess(Object result)
         {
            // eurocardSelection may be null, for example when the selector is hidden or nothing
            // was chosen, and is passed on as it is.
            EurocardBusiness.saveEurocard(eurocardSelection, new WebServiceCallback((byte) 0)
            {

               @Override
               public final void onSuccess(Object result)
               {
                  saveButton.stopLoadingAnimation();
                  // Subclass hook, run after both saves succeed and before the result is set.
                  onSaveCompleted();
                  PersonalDetailsActivity.this.setResult(RESULT_OK);
                  finish();
               }
            });
         }
      });
   }


   /**
    * Empty by default; subclasses override it to act after a successful save.
    */
   protected void onSaveCompleted()
   {
   }


   protected boolean isEurocardSelectorShown()
   {
      // A missing market setting is treated as false, which hides the selector.
      Boolean value = AppSettings.getMarketConfig().getShowEuroshellCardSelector();
      return value == null ? false : value;
   }


   protected void updateEurocardVisibility()
   {
      if (isEurocardSelectorShown())
         this.eurocardContainer.setVisibility(View.VISIBLE);
      else
      {
         // Hiding the selector also drops any choice, so validateInput does not ask for one and
         // the save sends null.
         this.eurocardContainer.setVisibility(View.GONE);
         eurocardSelection = null;
         clearEurocardSelection();
      }
   }


   /**
    * Changes only the highlight state; eurocardSelection is left untouched.
    */
   protected final void clearEurocardSelection()
   {
      this.yesCheckText.setSelected(false);
      this.noCheckText.setSelected(false);
   }


   @Override
   protected final void onAddPhotoRequested()
   {
      // The avatar event is sent only in the ZALMEVO app.
      if (AppConfig.currentApp == PhoenixApp.ZALMEVO)
         GAEvent.ShelldriveSettingsChangeAvatar.send();
   }


   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
      // The id check ensures only taps in the type list toggle a selection.
      if (parent.getId() == R.id.userprofiling_listview)
      {
         final ZalmevoType mt = userTypeAdapter.getZalmevoType(position);
         // The flag and the list membership are flipped together, with contains and remove relying
         // on ZalmevoType.equals. Example: tapping a selected B clears its flag and removes it
         // from selectedUserTypes.
         mt.setSelected(!mt.getSelected());
         if (this.selectedUserTypes.contains(mt))
            this.selectedUserTypes.remove(mt);
         else
            this.selectedUserTypes.add(mt);
         updateEurocardVisibility();
         userTypeAdapter.notifyDataSetChanged();
      }
   }


   @Override
   public void onClick(View v)
   {
      // Dispatches by view id; unmatched ids fall through to the superclass handler.
      int id = v.getId();
      if (id == R.id.delete_account_btn)
      {
         // The delete event is sent before the network check, so it fires even when the device is
         // offline.
         GAEvent.ShelldriveSettingsDeleteShellDriveProfile.send();
         // When offline, a toast is shown instead of the confirmation dialog and no request is
         // made.
         if (NetworkUtils.isNetworkAvailable())
         {
            DialogUtils.showDialog(this, new GenericDialogParam(null, T.settingsAccountPersonalDetails.deleteProfileAlert, T.generalAlerts.buttonOk, T.generalAlerts.buttonCancel, true), new DialogListener()
            {
               @Override
               public final void onPositiveClick()
               {
                  if (AppConfig.currentApp == PhoenixApp.ZALMEVO)
                     GAEvent.ShelldriveSettingsConfirmDeleteShellDriveProfile.send();
                  // onStart starts the spinner. On a response the access token is deleted next,
                  // and only after that does onDeleteAccountSuccess close the screen.
                  AccountBusiness.deleteAccount(new RequestCallback()
                  {
                     @Override
                     public final void onResponse(Object response)
                     {
                        AccessTokenBusiness.deleteAccessToken(new RequestCallback()
                        {
                           @Override
                           public final void onResponse(Object response)
                           {
                              onDeleteAccountSuccess();
                           }
                        });

                     }


                     @Override
                     public final void onStart()
                     {
                        deleteAccountButton.startLoadingAnimation();
                     }


                     @Override
                     public final void onFailure(WebServiceFailure error)
                     {
                        // On failure the spinner stops, a generic error toast is shown and the
                        // screen stays open.
                        deleteAccountButton.stopLoadingAnimation();
                        Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                     }
                  });
               }


               @Override
               public final void onNegativeClick()
               {
                  if (AppConfig.currentApp == PhoenixApp.ZALMEVO)
                     GAEvent.ShelldriveSettingsCancelDeleteShellDriveProfile.send();
                  // Keeps the default negative-click behaviour of DialogListener after sending the
                  // cancel event.
                  super.onNegativeClick();
               }
            });
         }
         else
            Toast.makeText(getApplicationContext(), T.generalAlerts.alertNoInternet, Toast.LENGTH_LONG).show();
      }
      else if (id == R.id.yes_check_text)
         toggleEurocardYes();
      else if (id == R.id.no_check_text)
         toggleEurocardNo();
      else
         super.onClick(v);
   }


   /**
    * Three-state cycle: null or false becomes true with Yes highlighted, and true becomes null
    * with nothing highlighted. Clearing both highlights first means at most one of Yes and No is
    * ever highlighted.
    */
   protected void toggleEurocardYes()
   {
      clearEurocardSelection();
      if (this.eurocardSelection == null || Boolean.FALSE.equals(this.eurocardSelection))
      {
         this.yesCheckText.setSelected(true);
         this.eurocardSelection = true;
      }
      else
         this.eurocardSelection = null;
   }


   /**
    * Mirror of toggleEurocardYes: null or true becomes false with No highlighted, and false
    * becomes null.
    */
   protected void toggleEurocardNo()
   {
      clearEurocardSelection();
      if (this.eurocardSelection == null || Boolean.TRUE.equals(this.eurocardSelection))
      {
         this.noCheckText.setSelected(true);
         this.eurocardSelection = false;
      }
      else
         this.eurocardSelection = null;
   }


   /**
    * The caller can tell a deletion apart from a normal save, because both return RESULT_OK but
    * only this one adds "delete_account" set to true.
    */
   protected void onDeleteAccountSuccess()
   {
      deleteAccountButton.stopLoadingAnimation();
      final Intent intent = new Intent();
      intent.putExtra("delete_account", true);
      setResult(RESULT_OK, intent);
      finish();
   }

   protected ViewGroup profileFormContainer;

   protected PhoenixTextViewLoading deleteAccountButton;

   protected MGTextView autoPauseResumeText;

   protected ViewGroup eurocardContainer;

   protected ViewGroup b2bContainer;

   protected MGTextView eurocardText;

   protected MGTextView yesCheckText;

   protected MGTextView noCheckText;

   protected MGTextView userTypesText;

   protected MGTextView b2bTitle;

   protected ViewGroup businessItemContainer;

   protected MGTextView businessItemText;

   protected PhoenixImageView businessItemIcon;

   /**
    * null means no choice, true means Yes and false means No.
    */
   protected Boolean eurocardSelection;

   public PhoenixTextViewLoading logoutButton;

   ZalmevoTypeAdapter userTypeAdapter;

   List<ZalmevoType> userTypes;

   /**
    * The current selection, changed by list taps and sent to saveUserTypes.
    */
   protected List<ZalmevoType> selectedUserTypes;

   /**
    * The types selected when the user loaded; saveProfile compares against them to send one event
    * per added or removed type.
    */
   protected List<ZalmevoType> initialUserTypes;

   /**
    * The stored Eurocard value as a string, null when the user has none.
    */
   String eurocardId;

   protected ListView userProfilingListView;
}
