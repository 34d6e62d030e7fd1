/*
 * Binds the four views of the PIN-locked screen into the activity's fields. The continue click is
 * handled here in full: it sends the analytics event, opens MpAuthenticationActivity and finishes
 * the target, without calling any method on the activity. reset sets the four fields back to null.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpLockedAccountByPinActivity$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final MpLockedAccountByPinActivity target, Object source) {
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
		// The button is stored as a field and also receives the click listener attached just
		// below.
		target.continueButton = (PhoenixTextViewLoading) view;

		view.setOnClickListener(new android.view.View.OnClickListener() {
		  @Override
        public final void onClick(android.view.View view) {
			GAEvent.AccountLockedByPINLoginAndRegisterClickContinue.send();
				MpAuthenticationActivity.start(target);
				target.finish();
		  }
		});
	}

	public static void reset(MpLockedAccountByPinActivity target) {
		target.emptyImageView = null;
		target.emptyTitleView = null;
		target.emptyTextView = null;
		target.continueButton = null;
	}
}
