/*
 * Binds the featured carousel holder's pager and page indicator from its row view by id, casting
 * each to its widget type, and reset clears both fields. Both views are required, so the row
 * layout must contain both ids or inject fails.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ChallengesAdapter$FeaturedViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChallengesAdapter.FeaturedViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenges_featured_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.challenges_featured_indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
  }

  public static void reset(ChallengesAdapter.FeaturedViewHolder target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
