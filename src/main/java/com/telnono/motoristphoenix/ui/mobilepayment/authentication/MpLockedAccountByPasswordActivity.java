/*
 * Shows the locked-account screen after too many password attempts. start puts the email, attempt
 * count and wallet error into the intent, and onCreateBase reads them back under the same keys.
 * When a wallet error was passed, the title and message come from WalletErrorMapper; otherwise
 * fixed locked-account text is shown. Continue, when online, opens the forgot-password screen with
 * the stored email and closes this one.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * This activity displays the maximum number of attempts error message.
 */
public class MpLockedAccountByPasswordActivity extends MpBaseLogedOutActionBarActivity {

	@InjectView(R.id.mpp_continue_button) protected PhoenixTextViewLoading continueButton;
	@InjectView(R.id.empty_image_view) protected ImageView emptyImageView;
	@InjectView(R.id.empty_text) protected MGTextView emptyTextView;
	@InjectView(R.id.empty_title) protected MGTextView emptyTitleView;
	private String email = "";
	private WalletErrorMapper.WalletError dynamoError;
	private int prefilledAttempts = 0;
	/**
	 * -10000001 marks that no wallet error was passed, so the default texts are used.
	 */
	private int walletError = -10000001;

	/**
	 * Puts the needed information to start the activity into its intent and starts it.
	 *
	 * @param context Activity context.
	 * @param email The email address used in the previously failed attempts.
	 * @param prefilledAttempts Previously failed attempts.
	 */
	public static void start(Context context, String email, int prefilledAttempts, int walletError) {
		Intent intent = new Intent(context, MpLockedAccountByPasswordActivity.class);
		intent.putExtra("prefilled_email_key", email);
		intent.putExtra("prefilled_attempts_key", prefilledAttempts);
		intent.putExtra("wallet_error", walletError);
		context.startActivity(intent);
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		ButterKnife.inject(this);
		setTitles(T.paymentsAccountLocked.topTitle, T.paymentsAccountLocked.topSubtitle);
		Bundle extras = getIntent().getExtras();
		// With no extras the field defaults stay. With extras but no "wallet_error" key,
		// Bundle.getInt yields 0, which is not the marker, so code 0 gets mapped.
		if(extras != null) {
			email = extras.getString("prefilled_email_key");
			prefilledAttempts = extras.getInt("prefilled_attempts_key");
			walletError = extras.getInt("wallet_error");
		}

		if (walletError != -10000001) {
			dynamoError = WalletErrorMapper.getError(walletError);
		}

		// With walletError 1030 the mapped error's title and message are shown; with the marker
		// left in place the title is textNoAttemptsLeft and the text is the subtitle.
		String title = dynamoError != null ?
				dynamoError.title :
				T.paymentsAccountLocked.textNoAttemptsLeft;

		emptyTitleView.setText(title);
		emptyImageView.setImageResource(R.drawable.mpp_failed_icon);
		emptyTextView.setText(dynamoError != null ?
				dynamoError.message :
				T.paymentsAccountLocked.subtitle);
		continueButton.setText(T.paymentsAccountLocked.buttonContinue);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_mp_locked_account;
	}

	/**
	 * On Click event for the Continue button.
	 */
	@OnClick(R.id.mpp_continue_button)
	public final void onClickContinueButton() {
		// Moves on only when checkInternetWithDialog reports a connection; no listener is passed
		// for the dialog it may show.
		if (checkInternetWithDialog((DialogListener) null)) {
			GAEvent.AccountLockedByPasswordLoginAndRegisterClickContinue.send();
			MpForgotPasswordActivity.start(MpLockedAccountByPasswordActivity.this, email, true);
			// finish removes the locked screen so back from the forgot-password screen does not
			// return here.
			finish();
		}
	}

}
