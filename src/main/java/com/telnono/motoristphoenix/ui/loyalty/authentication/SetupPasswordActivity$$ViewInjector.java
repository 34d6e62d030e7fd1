/*
 * Fills SetupPasswordActivity's four view fields with the views found by id in the given source,
 * and sends clicks on the continue button to the activity's onClickContinue. Each lookup is
 * required and fails with the quoted field description when its id is absent, so inject must run
 * once the layout is in place. reset sets the same four fields back to null.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SetupPasswordActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.authentication.SetupPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setup_advice_text, "field 'adviceText'");
    target.adviceText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.setup_password, "field 'passwordEdit'");
    target.passwordEdit = (FormInputView) view;
    view = finder.findRequiredView(source, R.id.setup_confirm_password, "field 'confirmPasswordEdit'");
    target.confirmPasswordEdit = (FormInputView) view;
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onClickContinue'");
    target.continueButton = (PhoenixTextViewLoading) view;
    // The listener ignores the clicked view and calls onClickContinue on the target captured here,
    // so every click reaches the activity bound at inject time.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickContinue();
        }
      });
  }
  public static void reset(com.telnono.motoristphoenix.ui.loyalty.authentication.SetupPasswordActivity target) {
    target.adviceText = null;
    target.passwordEdit = null;
    target.confirmPasswordEdit = null;
    target.continueButton = null;
  }
}
