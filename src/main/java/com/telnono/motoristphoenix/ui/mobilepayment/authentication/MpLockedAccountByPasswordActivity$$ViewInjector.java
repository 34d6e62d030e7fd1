/*
 * Binds the four views of the password-locked screen into the activity's fields, casting each to
 * its declared type, and sends continue clicks to onClickContinueButton. reset sets the same four
 * fields back to null. Each description string names the field or method the looked-up view
 * serves.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpLockedAccountByPasswordActivity$$ViewInjector {

	public static void inject(ButterKnife.Finder finder,
			final MpLockedAccountByPasswordActivity target, Object source) {
		View view;

		view = finder.findRequiredView(source, R.id.empty_image_view,
				"field 'emptyImageView'");
		target.emptyImageView = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.empty_title,
				"field 'emptyTitleView'");
		target.emptyTitleView = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
		view = finder.findRequiredView(source, R.id.empty_text,
				"field 'emptyTextView'");
		target.emptyTextView = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
		view = finder.findRequiredView(source, R.id.mpp_continue_button,
				"field 'continueButton' and method 'onClickContinueButton'");
		// The continue button is both a field and the click target, so the listener goes on the
		// same view just stored.
		target.continueButton = (PhoenixTextViewLoading) view;

		view.setOnClickListener(new android.view.View.OnClickListener() {
		  @Override
        public final void onClick(android.view.View view) {
		    target.onClickContinueButton();
		  }
		});
	}

	public static void reset(MpLockedAccountByPasswordActivity target) {
		target.emptyImageView = null;
		target.emptyTitleView = null;
		target.emptyTextView = null;
		target.continueButton = null;
	}
}
