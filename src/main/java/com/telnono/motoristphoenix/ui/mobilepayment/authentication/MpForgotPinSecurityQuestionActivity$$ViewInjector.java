/*
 * Binds the forgot-PIN security-question screen. It first runs the parent screen's injector so the
 * inherited fields are bound, then sends clicks on the continue button to onClickContinueButton.
 * reset only passes through to the parent's reset.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class MpForgotPinSecurityQuestionActivity$$ViewInjector {

	public static void inject(ButterKnife.Finder finder,
			final MpForgotPinSecurityQuestionActivity target, Object source) {
		// Call into our super class.
		MpForgotPasswordActivity$$ViewInjector.inject(finder, target, source);

		View view;
		// Methods annotated with @OnClick
		view = finder.findRequiredView(source, R.id.mpp_continue_button,
				"method 'onClickContinueButton'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				target.onClickContinueButton();
			}
		});
	}

	public static void reset(MpForgotPinSecurityQuestionActivity target) {
		// Call into our super class.
		MpForgotPasswordActivity$$ViewInjector.reset(target);
	}
}
