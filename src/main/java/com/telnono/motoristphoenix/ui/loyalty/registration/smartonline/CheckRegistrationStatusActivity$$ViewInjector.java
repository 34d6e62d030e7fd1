/*
 * Binds the check-status screen's four views to the activity's fields and routes the register
 * button's click to onclickRegister. reset later clears the field binding. inject runs through
 * ButterKnife.inject(this) in the activity. reset only nulls the fields, so the click listener
 * stays attached to the button view.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class CheckRegistrationStatusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckRegistrationStatusActivity target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // the inflated layout, so each id here must exist in it.
    view = finder.findRequiredView(source, R.id.check_card_status_label, "field 'stepLabel'");
    // The cast throws if the layout holds a different view type under this id.
    target.stepLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_prefix, "field 'cardPrefixTextView'");
    target.cardPrefixTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumberEditText'");
    target.cardNumberEditText = (PhoenixEditText) view;
    view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onclickRegister'");
    target.registerButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View p0
        ) {
          target.onclickRegister();
        }
      });
  }
  
  public static void reset(CheckRegistrationStatusActivity target) {
    target.stepLabel = null;
    target.cardPrefixTextView = null;
    target.cardNumberEditText = null;
    target.registerButton = null;
  }
}
