/*
 * Binds the two views of a challenge leaderboard header row into a HeaderViewHolder, and unbinds
 * them again; inject must run before the holder's fields are read, and reset drops those view
 * references.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengeLeaderboardAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter.ChallengeLeaderboardAdapter.HeaderViewHolder target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // field name labels that failure; each view found is then cast to its field's type.
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_list_header_icon, "field 'headerIcon'");
    target.headerIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.challenges_leaderboard_list_header_text, "field 'headerText'");
    target.headerText = (MGTextView) view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.adapter.ChallengeLeaderboardAdapter.HeaderViewHolder target) {
    target.headerIcon = null;
    target.headerText = null;
  }
}
