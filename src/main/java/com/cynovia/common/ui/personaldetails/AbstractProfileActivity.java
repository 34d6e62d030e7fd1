/*
 * Edits the current account's profile: name, date of birth, email, phone, gender and photo, with
 * subclasses binding the views and deciding what follows a save. onCreateBase asks the subclass to
 * bind views, sets hints, then fills the form from the account, or finishes when there is none. A
 * save starts the button animation, validates the form, then builds a RobbinsAccount from it and
 * sends it through AccountBusiness.updateAccount. The photo path chosen through ImagePickerUtil
 * lives in profilePhoto's tag until the account is built.
 */
package com.cynovia.common.ui.personaldetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.business.SessionBusiness;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.AccountBusiness;
import com.cynovia.common.model.common.Gender;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDatePickerSingleLine;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixToggleButton;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import app.imagepicker.ImagePickerUtil;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class AbstractProfileActivity extends BaseActionBarActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    protected MGTextView headerText;

    protected PhoenixImageView profilePhoto;
    protected ImageView editPhotoIcon;
    protected ViewGroup photoPlaceholderContainer;

    protected PhoenixToggleButton maleToggle;
    protected PhoenixToggleButton femaleToggle;

    protected FormInputView firstNameInput;
    protected FormInputView lastNameInput;
    protected FormInputView dateOfBirthInput;
    protected PhoenixDatePickerSingleLine datePicker;
    protected FormInputView emailInput;
    protected FormInputView phoneInput;

    protected PhoenixTextViewLoading saveButton;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Subclasses must assign every view field here, because the lines below use them at once.
        bindViews();

        firstNameInput.setHint(T.migarageProfileCompletion.firstnameHint);
        lastNameInput.setHint(T.migarageProfileCompletion.lastnameHint);
        dateOfBirthInput.setHint(T.migarageProfileCompletion.dobHint);
        emailInput.setHint(T.migarageProfileCompletion.emailHint);
        phoneInput.setHint(T.migarageProfileCompletion.phoneHint);

        headerText.setVisibility(View.GONE);

        // Without an account there is nothing to edit, so the screen closes.
        RobbinsAccount acc = getCurrentAccount();
        if (acc != null) {
            populateFields(acc);
        } else {
            finish();
        }
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        hideKeyboard(getCurrentFocus());
    }

    protected RobbinsAccount getCurrentAccount() {
        return AppSettings.getRobbinsAccount();
    }

    protected void populateFields(RobbinsAccount acc) {
        View viewLayoutAddVehicle = getCurrentFocus();
        if (viewLayoutAddVehicle != null) {
            viewLayoutAddVehicle.clearFocus();
        }

        firstNameInput.setText(acc.getFirstName());
        lastNameInput.setText(acc.getLastName());
        if (acc.getDateOfBirth() != null) {
            // Uses the date picker's own pattern with Locale.US so the shown text does not depend
            // on the device locale.
            SimpleDateFormat dateFormatter = new SimpleDateFormat(datePicker.getFormat(), Locale.US);
            dateOfBirthInput.setText(dateFormatter.format(acc.getDateOfBirth()));
        }
        emailInput.setText(acc.getEmailAddress());
        // Email is shown but cannot be edited, and validateInput still checks it.
        emailInput.setEnabled(false);
        phoneInput.setText(acc.getPhoneNumber());

        editPhotoIcon.setImageResource(R.drawable.icon_edit_photo);

        ErrorDialogHelper.loadProfilePicture(profilePhoto, R.drawable.no_profile_pic_image);

        // For a user who is not logged in, a stored local picture path goes into the tag so the
        // next save sends it back.
        if(!SessionBusiness.isLoggedIn()) {
            if(AppSettings.getRobbinsAccount() != null) {
                if (!StringUtils.isEmpty(AppSettings.getRobbinsAccount().getLocalPicture())) {
                    profilePhoto.setTag(AppSettings.getRobbinsAccount().getLocalPicture());
                }
            }
        }

        final View.OnClickListener innerListener = ImagePickerUtil.createCameraPermissionListener(this, T.migarageAddVehiclePhoto.addImageButton, T.migarageAddVehiclePhoto.addPhotoCamera, T.migarageAddVehiclePhoto.addPhotoLibrary, null, false);
        profilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddPhotoRequested();
                innerListener.onClick(v);
            }
        });
        // The same label is used for both states, so the text stays fixed while the toggle
        // changes.
        maleToggle.setTextOn(T.genderRobbins.genderRobbinsMale);
        maleToggle.setTextOff(T.genderRobbins.genderRobbinsMale);
        femaleToggle.setTextOn(T.genderRobbins.genderRobbinsFemale);
        femaleToggle.setTextOff(T.genderRobbins.genderRobbinsFemale);

        // Any gender value other than the female or male value leaves both toggles off.
        maleToggle.setChecked(false);
        femaleToggle.setChecked(false);
        if (Gender.FEMALE.getValue().equals(acc.getGender())) {
            femaleToggle.setChecked(true);
        } else if (Gender.MALE.getValue().equals(acc.getGender())) {
            maleToggle.setChecked(true);
        }

        // Listeners are attached only after the toggles are set, so filling the form does not call
        // onCheckedChanged.
        saveButton.setOnClickListener(this);
        maleToggle.setOnCheckedChangeListener(this);
        femaleToggle.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request code 0 is accepted as is, while 1 also needs a data Uri.
            if (requestCode == 0
                    || (data != null && data.getData() != null && requestCode == 1)) {
                String localPicture = ImagePickerUtil.getImagePathFromResult(this, requestCode, data, false);
                // The tag holds the new path until buildAccountFromForm reads it.
                profilePhoto.setTag(localPicture);

                AvatarUtils.loadImage(this, profilePhoto, localPicture, null, R.drawable.no_profile_pic_image, R.drawable.no_profile_pic_image, null);
                editPhotoIcon.setVisibility(View.GONE);
            }

            // A RESULT_OK for request 125 passes OK to this screen's caller and closes the screen.
            if(requestCode == 125) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == saveButton.getId()) {
            saveProfile();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two gender toggles mutually exclusive
        if (isChecked && (buttonView == maleToggle && femaleToggle.isChecked())) {
            // This re-enters onCheckedChanged with isChecked false, which changes nothing.
            // Unchecking is never blocked, so both toggles can end up off.
            femaleToggle.setChecked(false);
        } else if (isChecked && (buttonView == femaleToggle && maleToggle.isChecked())) {
            maleToggle.setChecked(false);
        }
    }

    protected boolean validateInput() {
        Boolean valid = false;

        // All three required checks run before the combined test, so every bad field gets marked,
        // not just the first.
        Boolean firstNameInvalid = !isFieldFilled(firstNameInput);
        Boolean lastNameInvalid = !isFieldFilled(lastNameInput);

        String email = emailInput.getText().toString();
        // The return value of setFieldValid is taken as the email's validity.
        Boolean emailInvalid = !emailInput.setFieldValid(
                !TextUtils.isEmpty(email) && StringUtils.isValidEmail(email));

        if (firstNameInvalid || lastNameInvalid || emailInvalid) {
            GenericDialogParam genericDialogParam = new GenericDialogParam(
                    T.migarageProfileCompletion.dialogTitle,
                    T.migarageProfileCompletion.dialogText,
                    T.generalAlerts.buttonOk, null, true);
            DialogUtils.showDialog(AbstractProfileActivity.this, genericDialogParam, new DialogListener() {});
        } else {
            // Date of birth is optional: an empty picker passes, and only a filled, invalid date
            // is rejected.
            boolean valid1 = TextUtils.isEmpty(datePicker.getValue()) || datePicker.isValidDate();
            if (!valid1) {
                GenericDialogParam genericDialogParam = new GenericDialogParam(null,
                        T.migarageProfileCompletion.wrongDobMessage, T.generalAlerts.buttonOk, null,
                        false);
                DialogUtils.showDialog(AbstractProfileActivity.this, genericDialogParam, null);
            } else {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Trims first, so a field holding only spaces fails. A filled field is never marked valid
     * here, only an empty one marked invalid.
     */
    private static Boolean isFieldFilled(FormInputView editText) {
        boolean valid = false;

        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            valid = true;
        } else {
            editText.setFieldValid(false);
        }

        return valid;
    }

    protected void saveProfile() {
        // Starts before validation. Each failing path stops it, while success leaves it to
        // onProfileSaved.
        saveButton.startLoadingAnimation();
        boolean validInput = validateInput();

        if (validInput) {
            RobbinsAccount acc = buildAccountFromForm();

            AccountBusiness.updateAccount(acc, new WebServiceCallback() {
                @Override
                public void onSuccess(Object result) {
                    onProfileSaved();
                }

                @Override
                public void onFailure(WebServiceFailure mgWebServiceError) {
                    saveButton.stopLoadingAnimation();
                    Toast.makeText(AbstractProfileActivity.this,
                            T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            saveButton.stopLoadingAnimation();
        }
    }

    protected RobbinsAccount buildAccountFromForm() {
        // Gender is null when neither toggle is checked.
        Gender gender = null;
        if (maleToggle.isChecked()) {
            gender = Gender.MALE;
        } else if (femaleToggle.isChecked()) {
            gender = Gender.FEMALE;
        }
        return new RobbinsAccount(
                gender,
                firstNameInput.getText().toString().trim(),
                lastNameInput.getText().toString().trim(),
                datePicker.getDate(),
                emailInput.getText().toString(),
                phoneInput.getText() != null ? phoneInput.getText().toString() : null,
                (String) profilePhoto.getTag(),
                null);
    }

    protected abstract void bindViews();

    /**
     * Called after updateAccount succeeds, with the save button still animating.
     */
    protected abstract void onProfileSaved();

    /**
     * Called on each photo tap before the image picker's own handling.
     */
    protected abstract void onAddPhotoRequested();
}
