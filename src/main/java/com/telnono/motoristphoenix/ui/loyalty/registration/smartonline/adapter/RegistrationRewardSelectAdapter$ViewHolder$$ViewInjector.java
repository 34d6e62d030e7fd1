/*
 * Looks up the title, description and image views of a reward row by resource id and stores them
 * in the ViewHolder's fields, and reset clears those same fields again.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class RegistrationRewardSelectAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegistrationRewardSelectAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted field name labels the error that findRequiredView reports when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.reward_type_title, "field 'rewardTitle'");
    target.rewardTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.reward_type_description, "field 'rewardDescription'");
    target.rewardDescription = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.reward_type_image_view, "field 'rewardImage'");
    target.rewardImage = (PhoenixImageView) view;
  }

  /**
   * Nulling every field drops the holder's references to the row views.
   */
  public static void reset(RegistrationRewardSelectAdapter.ViewHolder target) {
    target.rewardTitle = null;
    target.rewardDescription = null;
    target.rewardImage = null;
  }
}
