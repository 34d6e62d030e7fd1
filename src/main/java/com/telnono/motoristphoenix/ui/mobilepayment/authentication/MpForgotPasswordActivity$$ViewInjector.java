/*
 * Binds MpForgotPasswordActivity's six view fields from a view source, casting each to its field
 * type, and gives the question and continue views click listeners that call the target's handler
 * methods. reset clears the same six fields, and inject has to run before the activity reads any
 * of them.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.FloatLabel;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixEditTextUnderlined;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpForgotPasswordActivity$$ViewInjector {

	/**
	 * Binds the injected views; the question field and the continue button also get their click
	 * methods.
	 */
	public static void inject(ButterKnife.Finder finder,
			final MpForgotPasswordActivity target, Object source) {
		View view;

		// findRequiredView fails, naming the field from the description string, when the id is
		// missing from the source, so every one of these views must exist in the layout.
		view = finder.findRequiredView(source, R.id.mpp_content_text, "field 'contentTextView'");
		target.contentTextView = (MGTextView) view;
		view = finder.findRequiredView(source, R.id.mpp_username, "field 'usernameView'");
		target.usernameView = (FloatLabel) view;
		view = finder.findRequiredView(source, R.id.mpp_question, "field 'questionView' and method 'onClickQuestionView'");
		target.questionView = (PhoenixEditTextUnderlined) view;
		// The listener captures the final target, so each click is forwarded to
		// onClickQuestionView on that same activity instance.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				target.onClickQuestionView();
			}
		});
		view = finder.findRequiredView(source, R.id.mpp_answer, "field 'answerView'");
		target.answerView = (FloatLabel) view;
		view = finder.findRequiredView(source, R.id.mpp_continue_button, "field 'continueButton' and method 'onClickContinueButton'");
		target.continueButton = (PhoenixDoubleStateTextViewLoading) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				target.onClickContinueButton();
			}
		});
		// loaderView is declared as a plain View, so no cast is needed.
		view = finder.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
		target.loaderView = view;
	}

	/**
	 * Drops only the field references; the click listeners set in inject stay on the views.
	 */
	public static void reset(MpForgotPasswordActivity target) {
		target.contentTextView = null;
		target.usernameView = null;
		target.questionView = null;
		target.answerView = null;
		target.continueButton = null;
		target.loaderView = null;
	}
}
