/*
 * Fills FrnLoyaltyTutorialActivity's image, two text fields and two buttons with views found by id
 * in the source, and sends clicks on the email and phone buttons to onClickEmail and onClickPhone.
 * Each lookup is required, so a missing id fails with the quoted field description. reset sets all
 * five fields back to null.
 */
package com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FrnLoyaltyTutorialActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial.FrnLoyaltyTutorialActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loyalty_tutorial_image, "field 'tutorialImage'");
    target.tutorialImage = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.frn_tutorial_title, "field 'tutorialTitle'");
    target.tutorialTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.frn_tutorial_text, "field 'tutorialText'");
    target.tutorialText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.frn_loyalty_tutorial_email, "field 'emailButton' and method 'onClickEmail'");
    target.emailButton = (PhoenixTextViewLoading) view;
    // Each listener ignores its view argument and calls the target captured at inject time.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.frn_loyalty_tutorial_phone, "field 'phoneButton' and method 'onClickPhone'");
    target.phoneButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickPhone();
        }
      });
  }
  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views.
   */
  public static void reset(com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial.FrnLoyaltyTutorialActivity target) {
    target.tutorialImage = null;
    target.tutorialTitle = null;
    target.tutorialText = null;
    target.emailButton = null;
    target.phoneButton = null;
  }
}
