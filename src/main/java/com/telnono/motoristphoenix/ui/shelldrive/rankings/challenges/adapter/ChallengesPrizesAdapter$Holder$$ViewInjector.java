/*
 * Binds the seven views of one prize page to the fields of a ChallengesPrizesAdapter.Holder,
 * looking each up by resource id in the source. It also clears those fields again in reset.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengesPrizesAdapter$Holder$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent, so all seven fields are non-null after a successful call. Each cast fixes
   * the expected type, so a layout view of another class fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ChallengesPrizesAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rewards_background_image, "field 'rewardsBackgroundImage'");
    target.rewardsBackgroundImage = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.rewards_xp_points_text, "field 'rewardsXpPointsTextView'");
    target.rewardsXpPointsTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.rewards_prize_text, "field 'rewardsPrizeTextView'");
    target.rewardsPrizeTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.rewards_positions_text, "field 'rewardsPositionsTextView'");
    target.rewardsPositionsTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.rewards_trophy_image, "field 'rewardsTrophyImageView'");
    target.rewardsTrophyImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rewards_description_text, "field 'rewardsDescriptionTextView'");
    target.rewardsDescriptionTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.rewards_layout, "field 'rewardsLayout'");
    target.rewardsLayout = (ViewGroup) view;
  }

  /**
   * Sets all seven fields back to null so the holder no longer references the page views; inject
   * must run again before the holder is used.
   */
  public static void reset(ChallengesPrizesAdapter.Holder target) {
    target.rewardsBackgroundImage = null;
    target.rewardsXpPointsTextView = null;
    target.rewardsPrizeTextView = null;
    target.rewardsPositionsTextView = null;
    target.rewardsTrophyImageView = null;
    target.rewardsDescriptionTextView = null;
    target.rewardsLayout = null;
  }
}
