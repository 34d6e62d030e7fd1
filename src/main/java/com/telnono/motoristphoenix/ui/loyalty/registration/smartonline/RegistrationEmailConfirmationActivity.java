/*
 * Shows the third step of card registration. It reads the card number, name and email from the
 * launch intent and fills the labels. On continue it sends an analytics event and returns to the
 * authentication screen.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class RegistrationEmailConfirmationActivity extends BaseNoOfflineActionBarActivity {


	@InjectView(R.id.email_confirmation_label)
	protected MGTextView stepLabel;
	@InjectView(R.id.email_confirmation_text)
	protected MGTextView adviceText;
	@InjectView(R.id.email_confirmation_card_number_text)
	protected MGTextView cardNumberText;
	@InjectView(R.id.email_confirmation_name_text)
	protected MGTextView nameText;
	@InjectView(R.id.email_confirmation_email_text)
	protected MGTextView emailText;
	@InjectView(R.id.continue_button)
	protected MGTextView continueButton;


	public RegistrationEmailConfirmationActivity() {
		super();
		// The helper is added in the constructor, so it is attached before any lifecycle callback
		// runs.
		addActivityHelper(new ActivityHelper(this));
	}

	/**
	 * The four values are stored under fixed keys that onCreateBase reads back; only the second
	 * card part is shown on screen.
	 */
	public static void start(Context context, String cardFirstPart, String cardSecondPart, String name, String email) {
		Intent registern = new Intent(context, RegistrationEmailConfirmationActivity.class);
		registern.putExtra("card_prefix_key", cardFirstPart);
		registern.putExtra("card_number_key", cardSecondPart);
		registern.putExtra("user_name_key", name);
		registern.putExtra("user_email_key", email);
		context.startActivity(registern);
	}

	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		// Binding follows super.onCreateBase, which must have set the layout from getLayoutResId,
		// since every bound view is required.
		ButterKnife.inject(this);
		titleView.setText(T.solRegisterCard.topTitle);
		subTitleView.setText(T.solRegisterCard.topSubtitle);
		subTitleView.setVisibility(View.VISIBLE);

		stepLabel.setText(T.solRegisterCard.titleCardStepThree);
		adviceText.setText(T.solRegisterCard.textStepThree);

		getIntent().getStringExtra("card_prefix_key");
		String cardSecondPart = getIntent().getStringExtra("card_number_key");
		String name = getIntent().getStringExtra("user_name_key");
		String email = getIntent().getStringExtra("user_email_key");

		// The second card part is filled into the localized card number template.
		cardNumberText.setText(StringUtils.format(T.solRegisterCard.textCardNumber, cardSecondPart));
		nameText.setText(name);
		emailText.setText(email);

		continueButton.setText(T.solRegisterCard.buttonContinue);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_registration_email_confirmation;
	}

	@OnClick(R.id.continue_button)
	public void onclickRegister() {
		GAEvent.EmailConfirmationLoyaltyContinue.send();
		Intent i = new Intent(RegistrationEmailConfirmationActivity.this, AuthenticationActivity.class);
		// CLEAR_TOP closes the activities above an existing authentication screen, and SINGLE_TOP
		// reuses that instance instead of creating a new one. This screen then finishes itself.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();

	}

    @Override
    protected String getOfflineMessage() {
        return T.solRegisterCard.textNoConnectionRegister;
    }
}
