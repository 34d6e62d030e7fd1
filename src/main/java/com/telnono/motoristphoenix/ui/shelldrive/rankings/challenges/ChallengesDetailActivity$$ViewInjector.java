/*
 * Copies views from a layout source into the fields of a ChallengesDetailActivity, and clears them
 * again. inject looks up four required views by id and casts each to its field's type; reset sets
 * the same four fields back to null. inject has to run before the activity touches any of these
 * fields.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengesDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChallengesDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingLayout'");
    target.loadingLayout = view;
    target.challengesHeaderViewPager = (NonSwipeableViewPager) finder.findRequiredView(source, R.id.challenges_specifications_header_viewpager, "field 'challengesHeaderViewPager'");
    view = finder.findRequiredView(source, R.id.challenges_specifications_viewpager, "field 'challengesDetailViewPager'");
    target.challengesDetailViewPager = (NonSwipeableViewPager) view;
    view = finder.findRequiredView(source, R.id.loadingContentImage, "field 'loadingContentImage'");
    target.loadingContentImage = (PhoenixTextViewLoading) view;
  }

  public static void reset(ChallengesDetailActivity target) {
    target.loadingLayout = null;
    target.challengesHeaderViewPager = null;
    target.challengesDetailViewPager = null;
    target.loadingContentImage = null;
  }
}
