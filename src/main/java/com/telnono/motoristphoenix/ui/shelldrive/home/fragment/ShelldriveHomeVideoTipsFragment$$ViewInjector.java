/*
 * Looks up the tips list view and the no-internet container by id and stores them in the
 * ShelldriveHomeVideoTipsFragment fields. Injection fails when either view is absent from the
 * layout, and reset sets both fields back to null.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.view.View;

import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveHomeVideoTipsFragment$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeVideoTipsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tips_list_view, "field 'leaderboardsListView'");
    target.leaderboardsListView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.tips_no_internet_container, "field 'tipsNoInternetContainer'");
    target.tipsNoInternetContainer = view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeVideoTipsFragment target) {
    target.leaderboardsListView = null;
    target.tipsNoInternetContainer = null;
  }
}
