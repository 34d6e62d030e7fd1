/*
 * Binds the confirmation screen's six text views from the source by resource id and wires the
 * continue button's click to onclickRegister. reset clears every bound field.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class RegistrationEmailConfirmationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegistrationEmailConfirmationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_confirmation_label, "field 'stepLabel'");
    target.stepLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.email_confirmation_text, "field 'adviceText'");
    target.adviceText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.email_confirmation_card_number_text, "field 'cardNumberText'");
    target.cardNumberText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.email_confirmation_name_text, "field 'nameText'");
    target.nameText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.email_confirmation_email_text, "field 'emailText'");
    target.emailText = (MGTextView) view;
    // Every lookup here is required, so a layout missing any of these ids fails during binding.
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onclickRegister'");
    target.continueButton = (MGTextView) view;
    // The listener holds the final target, so each click calls onclickRegister on the activity
    // that was bound.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickRegister();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set on the button stays in place.
   */
  public static void reset(RegistrationEmailConfirmationActivity target) {
    target.stepLabel = null;
    target.adviceText = null;
    target.cardNumberText = null;
    target.nameText = null;
    target.emailText = null;
    target.continueButton = null;
  }
}
