/*
 * Wires the eleven child views of a leaderboard row into the matching fields of
 * ChallengesLeaderboardItemView, and clears them again. inject looks up each id in the source
 * through the Finder and casts the result to the field's declared type. reset sets the same fields
 * back to null. ButterKnife.inject on the row finds this class by its name, so the row's layout
 * has to be inflated before that call.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengesLeaderboardItemView$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id that is absent from the source makes
   * ButterKnife fail with the description string instead of leaving a null field. Each cast
   * assumes the layout declares that id with a compatible view type; otherwise a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.customviews.ChallengesLeaderboardItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_current_user_mark, "field 'currentUserMark'");
    target.currentUserMark = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_position, "field 'userPosition'");
    target.userPosition = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_picture, "field 'userPicture'");
    target.userPicture = (com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_picture_rating_level, "field 'userPictureRatingLevel'");
    target.userPictureRatingLevel = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_name, "field 'userName'");
    target.userName = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_target, "field 'userTarget'");
    target.userTarget = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_checkpoints_reached, "field 'checkpointsReached'");
    target.checkpointsReached = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_checkpoints_container, "field 'checkpointsContainer'");
    target.checkpointsContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_efficiency, "field 'userEfficiency'");
    target.userEfficiency = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_distance, "field 'userDistance'");
    target.userDistance = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_item_journeys, "field 'userJourneys'");
    target.userJourneys = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
  }

  /**
   * Drops the row's references to its bound views; until inject runs again, a bind on the row
   * would hit null fields.
   */
  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.customviews.ChallengesLeaderboardItemView target) {
    target.currentUserMark = null;
    target.userPosition = null;
    target.userPicture = null;
    target.userPictureRatingLevel = null;
    target.userName = null;
    target.userTarget = null;
    target.checkpointsReached = null;
    target.checkpointsContainer = null;
    target.userEfficiency = null;
    target.userDistance = null;
    target.userJourneys = null;
  }
}
