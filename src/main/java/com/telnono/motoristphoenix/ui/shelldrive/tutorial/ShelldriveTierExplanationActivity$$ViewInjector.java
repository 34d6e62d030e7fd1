/*
 * Binds the tier explanation screen's layout views to its fields and wires the profile image
 * container's click to that screen. inject looks up each view by id in source through the finder,
 * casts it to the field's type and stores it on target. reset later clears those same fields to
 * null. inject has to run before any code touches the fields, which stay null until then.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tutorial;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveTierExplanationActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a field or method description, which the finder puts in its
   * error when the id is not found. A view of the wrong type fails here at the cast rather than
   * later, when it is used.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveTierExplanationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tier_explanation_container, "field 'mainContainer'");
    target.mainContainer = view;
    view = finder.findRequiredView(source, R.id.driver_profile_image, "field 'driverProfileImage'");
    target.driverProfileImage = (com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView) view;
    view = finder.findRequiredView(source, R.id.driver_rating_image, "field 'driverRatingImage'");
    target.driverRatingImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.bronze_status, "field 'bronzeStatusText'");
    target.bronzeStatusText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.bronze_efficiency_score, "field 'bronzeEfficiencyText'");
    target.bronzeEfficiencyText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.bronze_min_distance, "field 'bronzeMinDistanceText'");
    target.bronzeMinDistanceText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.silver_status, "field 'silverStatusText'");
    target.silverStatusText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.silver_efficiency_score, "field 'silverEfficiencyText'");
    target.silverEfficiencyText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.silver_min_distance, "field 'silverMinDistanceText'");
    target.silverMinDistanceText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.gold_status, "field 'goldStatusText'");
    target.goldStatusText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.gold_efficiency_score, "field 'goldEfficiencyText'");
    target.goldEfficiencyText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.gold_min_distance, "field 'goldMinDistanceText'");
    target.goldMinDistanceText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    // The click is bound to the container, not to the image itself, so a tap anywhere in the
    // container reaches onClickProfileImage, which receives the container view as p0.
    view = finder.findRequiredView(source, R.id.driver_profile_image_container, "method 'onClickProfileImage'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickProfileImage(p0);
        }
      });
  }

  /**
   * Clears only the twelve view fields; the click listener set in inject stays on the container
   * view.
   */
  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.tutorial.ShelldriveTierExplanationActivity target) {
    target.mainContainer = null;
    target.driverProfileImage = null;
    target.driverRatingImage = null;
    target.bronzeStatusText = null;
    target.bronzeEfficiencyText = null;
    target.bronzeMinDistanceText = null;
    target.silverStatusText = null;
    target.silverEfficiencyText = null;
    target.silverMinDistanceText = null;
    target.goldStatusText = null;
    target.goldEfficiencyText = null;
    target.goldMinDistanceText = null;
  }
}
