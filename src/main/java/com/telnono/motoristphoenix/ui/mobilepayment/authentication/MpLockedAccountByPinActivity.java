/*
 * Shows the locked-account screen after too many PIN attempts. start stores the attempt count
 * under "prefilled_email_key" and the error under "iwallet_error", and onCreateBase reads those
 * same keys, so the two must stay in step. The title is a format string filled with the attempt
 * count and comes from WalletErrorMapper when an error was passed.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * This activity displays the maximum number of attempts error message for PIN.
 */
public class MpLockedAccountByPinActivity extends MpBaseLogedOutActionBarActivity {

	/**
	 * Marks that no wallet error was passed; it is a different number from the password screen's
	 * marker.
	 */
	private static int DEFAULT_WALLET_ERROR = -1000000001;

	@InjectView(R.id.mpp_continue_button) protected PhoenixTextViewLoading continueButton;
	@InjectView(R.id.empty_image_view) protected ImageView emptyImageView;
	@InjectView(R.id.empty_text) protected MGTextView emptyTextView;
	@InjectView(R.id.empty_title) protected MGTextView emptyTitleView;
	private int walletError = DEFAULT_WALLET_ERROR;
	private int prefilledAttempts = 0;
	private WalletErrorMapper.WalletError dynamoError;

	public static void start(Context context, int prefilledAttempts, int walletError) {
		Intent intent = new Intent(context, MpLockedAccountByPinActivity.class);
		intent.putExtra("prefilled_email_key", prefilledAttempts);
		intent.putExtra("iwallet_error", walletError);
		context.startActivity(intent);
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		ButterKnife.inject(this);
		setTitles(T.paymentsAccountLocked.topTitle, T.paymentsAccountLocked.topSubtitle);
		Bundle extras = getIntent().getExtras();
		// A present Bundle without "iwallet_error" gives 0, not the marker, so error 0 would be
		// mapped.
		if(extras != null) {
			prefilledAttempts = extras.getInt("prefilled_email_key");
			walletError = extras.getInt("iwallet_error");
		}

		if (walletError != DEFAULT_WALLET_ERROR) {
			dynamoError = WalletErrorMapper.getError(walletError);
		}

		String title = dynamoError != null ?
				dynamoError.title :
				T.paymentsAccountLocked.title;

		// With 3 attempts the title format is filled with 3 through StringUtils.format; with 0
		// attempts, including a missing extra, the title is left empty.
		String attemptsTitle = prefilledAttempts != 0 ?
				StringUtils.format(title, prefilledAttempts) : "";

		emptyTitleView.setText(attemptsTitle);
		emptyImageView.setImageResource(R.drawable.mpp_failed_icon);
		// The body text follows the same choice as the title: mapped message when an error was
		// passed, otherwise the default subtitle.
		emptyTextView.setText(dynamoError != null ?
				dynamoError.message :
				T.paymentsAccountLocked.subtitle);
		continueButton.setText(T.paymentsAccountLocked.buttonContinue);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_mp_locked_account;
	}

}
