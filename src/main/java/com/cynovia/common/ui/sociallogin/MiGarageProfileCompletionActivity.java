/*
 * Base profile-completion screen built on AbstractProfileActivity that adds a personalised-offers
 * checkbox, backed by the BANNER_OFFERS flag in RobbinsBusiness. onCreateBase reads the FOR_RESULT
 * extra, sets the titles and loads the flag asynchronously into the checkbox. onClick toggles the
 * checkbox locally. When the base class reports the profile saved, onProfileSaved records
 * completion, writes the checkbox state back to the flag, and then calls the subclass hooks.
 */
package com.cynovia.common.ui.sociallogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.RobbinsBusiness;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.ui.customviews.PhoenixDatePickerSingleLine;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixToggleButton;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.ui.personaldetails.AbstractProfileActivity;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import org.jsoup.parser.Parser;

public abstract class MiGarageProfileCompletionActivity extends AbstractProfileActivity implements View.OnClickListener {
	public MiGarageProfileCompletionActivity() {
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_migarage_profile_completion;
	}

	protected static String forResultExtra = "FOR_RESULT";
	protected Boolean forResult;
	protected ViewGroup legalTermsContainer;
	protected ImageView offersCheck;
	protected MGTextView offersCheckText;

	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);

		Intent intent = getIntent();
		// Defaults to false when the extra is absent. This class only stores the value for
		// subclasses.
		forResult = intent.getBooleanExtra(forResultExtra, false);
		
		legalTermsContainer = (ViewGroup) findViewById(R.id.settings_banner_offers_legal_terms_container);
		offersCheck = (ImageView) findViewById(R.id.settings_banner_offers_check);
		offersCheckText = (MGTextView) findViewById(R.id.settings_banner_offers_check_text);

		// finish() does not return early, so the rest of this setup still runs in this call.
		if (AppSettings.getLoggedInUser() == null) {
			
			finish();
		}

		setTitles(T.migarageProfileCompletion.actionbarTitle, T.migarageProfileCompletion.actionbarSubtitle);
		saveButton.setText(T.migarageProfileCompletion.okButton);

		// The checkbox starts unchecked and becomes checked only if the loaded flag equals
		// ACCEPTED. A null or any other state leaves it unchecked.
		offersCheck.setSelected(false);
		// Parsing with jsoup and taking text() strips HTML markup from the label, leaving plain
		// text.
		offersCheckText.setText(Parser.parse(T.settings.checkPersonalisedOffers, "").text());

		RobbinsBusiness.getFlag(RobbinsFlagEnum.BANNER_OFFERS, new ActivityWebServiceCallback() {

			@Override
			public void onSuccess(Object result) {

				// The cast throws ClassCastException if the callback delivers anything other than
				// a RobbinsFlagState.
				RobbinsFlagState value = (RobbinsFlagState) result;

				offersCheck.setSelected(RobbinsFlagState.ACCEPTED.equals(value));
			}
		});

		offersCheck.setOnClickListener(this);
	}

	@Override
	protected final void bindViews() {

		profilePhoto = (PhoenixImageView) findViewById(R.id.profile_picture);
		editPhotoIcon = (ImageView) findViewById(R.id.profile_picture_edit);
		photoPlaceholderContainer = (ViewGroup) findViewById(R.id.gender_label_container);
		maleToggle = (PhoenixToggleButton) findViewById(R.id.gender_label_on);
		femaleToggle = (PhoenixToggleButton) findViewById(R.id.gender_label_off);
		firstNameInput = (FormInputView) findViewById(R.id.profile_first_name);
		lastNameInput = (FormInputView) findViewById(R.id.profile_last_name);
		dateOfBirthInput = (FormInputView) findViewById(R.id.date_day);
		datePicker = new PhoenixDatePickerSingleLine(dateOfBirthInput, "US".equalsIgnoreCase(AppSettings.country.getCountryCode()));
		emailInput = (FormInputView) findViewById(R.id.profile_email);
		phoneInput = (FormInputView) findViewById(R.id.profile_phone);
		
		headerText = (MGTextView) findViewById(R.id.display_personal_details_text);
		saveButton = (PhoenixTextViewLoading) findViewById(R.id.continue_btn);

		legalTermsContainer = (ViewGroup) findViewById(R.id.settings_banner_offers_legal_terms_container);
		offersCheck = (ImageView) findViewById(R.id.settings_banner_offers_check);
		offersCheckText = (MGTextView) findViewById(R.id.settings_banner_offers_check_text);
	}

	@Override
	protected void onAddPhotoRequested() {
	}

	@Override
	public void onClick(View v) {
		// A tap on the offers checkbox flips its selected state. Every other click goes to the
		// base handler. The value is sent only when the profile is saved.
		if (v.getId() == R.id.settings_banner_offers_check) {
			offersCheck.setSelected(!offersCheck.isSelected());
		} else {
			super.onClick(v);
		}
	}

	protected abstract void onProfileCompleted();
	
	protected abstract void onProfileSubmitted();
	
	@Override
	protected final void onProfileSaved() {
		
		OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.MiGarageProfileCompleted);
		AppSettings.setProfileCompleted(Boolean.TRUE);

		RobbinsBusiness.setFlag(RobbinsFlagEnum.BANNER_OFFERS, offersCheck.isSelected(), null);
		
		onProfileSubmitted();
		saveButton.stopLoadingAnimation();
		
		onProfileCompleted();
	}
}
