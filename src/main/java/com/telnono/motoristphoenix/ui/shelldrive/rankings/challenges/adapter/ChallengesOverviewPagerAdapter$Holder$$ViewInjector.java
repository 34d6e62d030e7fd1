/*
 * Binds the four views of one featured carousel page into a page holder. inject finds each
 * required view by id in the source, casts it to the field's type and stores it, and reset sets
 * all four back to null. A page layout therefore needs these four ids, but no user position or
 * separator view.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengesOverviewPagerAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChallengesOverviewPagerAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenge_date, "field 'challengeDate'");
    target.challengeDate = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenge_title, "field 'challengeTitle'");
    target.challengeTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenge_details, "field 'challengeDetails'");
    target.challengeDetails = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenge_picture, "field 'challengePicture'");
    target.challengePicture = (PhoenixImageView) view;
  }

  public static void reset(ChallengesOverviewPagerAdapter.Holder target) {
    target.challengeDate = null;
    target.challengeTitle = null;
    target.challengeDetails = null;
    target.challengePicture = null;
  }
}
