/*
 * Fills the view fields of a challenge row holder from its inflated row. inject looks up each of
 * the six views by id through the finder, casts it to the field's type and stores it. reset sets
 * the same six fields back to null. Every view is requested as required, so a row layout lacking
 * any of these ids fails at inject, and the quoted field name identifies which one is missing.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengesAdapter$ChallengeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChallengesAdapter.ChallengeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenge_date, "field 'challengeDate'");
    target.challengeDate = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenge_title, "field 'challengeTitle'");
    target.challengeTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenge_details, "field 'challengeDetails'");
    target.challengeDetails = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenge_user_position, "field 'challengeUserPosition'");
    target.challengeUserPosition = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenge_picture, "field 'challengePicture'");
    target.challengePicture = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.challenge_separator, "field 'challengeSeparator'");
    // The separator is held as a plain View, so it needs no cast.
    target.challengeSeparator = view;
  }

  public static void reset(ChallengesAdapter.ChallengeViewHolder target) {
    target.challengeDate = null;
    target.challengeTitle = null;
    target.challengeDetails = null;
    target.challengeUserPosition = null;
    target.challengePicture = null;
    target.challengeSeparator = null;
  }
}
