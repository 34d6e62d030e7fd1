/*
 * Binds the request-card form's address inputs, state spinner, stateFake field and request button
 * from a source. It also hooks the button's click to the activity's onClickRequestCard. reset
 * nulls all seven fields.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class FrnRequestCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.FrnRequestCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.street1, "field 'street1Editext'");
    target.street1Editext = (com.cynovia.common.ui.customviews.sso.FormInputView) view;
    view = finder.findRequiredView(source, R.id.street2, "field 'street2Editext'");
    target.street2Editext = (com.cynovia.common.ui.customviews.sso.FormInputView) view;
    view = finder.findRequiredView(source, R.id.city, "field 'cityEditext'");
    target.cityEditext = (com.cynovia.common.ui.customviews.sso.FormInputView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'stateView'");
    target.stateView = (com.cynovia.common.ui.customviews.PhoenixSpinner) view;
    // stateFake is a separate FormInputView from the spinner bound just above; the activity keeps
    // the two in step.
    view = finder.findRequiredView(source, R.id.stateFake, "field 'stateFake'");
    target.stateFake = (com.cynovia.common.ui.customviews.sso.FormInputView) view;
    view = finder.findRequiredView(source, R.id.zipCode, "field 'zipCodeEditext'");
    target.zipCodeEditext = (com.cynovia.common.ui.customviews.sso.FormInputView) view;
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.request_frn_card, "field 'requestCard' and method 'onClickRequestCard'");
    target.requestCard = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    // target is final so the anonymous listener can capture it. Each click forwards straight to
    // onClickRequestCard.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          android.view.View p0
        ) {
          target.onClickRequestCard();
        }
      });
  }

  /**
   * Only the fields are cleared here. The click listener set by inject stays on the button view.
   */
  public static void reset(com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.FrnRequestCardActivity target) {
    target.street1Editext = null;
    target.street2Editext = null;
    target.cityEditext = null;
    target.stateView = null;
    target.stateFake = null;
    target.zipCodeEditext = null;
    target.requestCard = null;
  }
}
