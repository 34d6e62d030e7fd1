/*
 * Binds the leaderboard recycler view and the spinner view of a LeaderboardSummaryFragment from
 * the source by resource id, failing through findRequiredView if either is missing. reset nulls
 * both fields so the fragment no longer references its views.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.leaderboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class LeaderboardSummaryFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final LeaderboardSummaryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leaderboards_recycler_view, "field 'leaderboardsRecyclerView'");
    target.leaderboardsRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinnerLayout'");
    target.spinnerLayout = view;
  }

  public static void reset(LeaderboardSummaryFragment target) {
    target.leaderboardsRecyclerView = null;
    target.spinnerLayout = null;
  }
}
