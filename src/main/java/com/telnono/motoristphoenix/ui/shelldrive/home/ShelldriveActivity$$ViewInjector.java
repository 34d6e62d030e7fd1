/*
 * Binds the views behind ShelldriveActivity's @InjectView fields. inject looks up each id in
 * source through the ButterKnife Finder, casts the result to the field's type and assigns it to
 * that field on target. reset sets the same eight fields back to null. findRequiredView fails with
 * an error naming the field, given as its third argument, when an id is absent from source, so
 * every listed id must exist in the activity layout. A layout view of another type makes the cast
 * throw ClassCastException.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.apptentive.android.sdk.R;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.mgcommon.ui.customview.MGTextView;

public class ShelldriveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShelldriveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'topBar'");
    target.topBar = (ViewGroup) view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.items_tabs_container, "field 'tabContainer'");
    target.tabContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.shelldrivetabs_bottom_line, "field 'tabBottomLine'");
    target.tabBottomLine = view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.start_drive_tab, "field 'startDriveTab'");
    target.startDriveTab = (MGTextView) view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.performance_tab, "field 'performanceTab'");
    target.performanceTab = (MGTextView) view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.ranking_tab, "field 'rankingTab'");
    target.rankingTab = (MGTextView) view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.video_tips_tab, "field 'tipsTab'");
    target.tipsTab = (MGTextView) view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.items_view_pager, "field 'itemsViewPager'");
    target.itemsViewPager = (NonSwipeableViewPager) view;
  }

  /**
   * Clears every view reference bound by inject; the fields are usable again only after a new
   * inject.
   */
  public static void reset(ShelldriveActivity target) {
    target.topBar = null;
    target.tabContainer = null;
    target.tabBottomLine = null;
    target.startDriveTab = null;
    target.performanceTab = null;
    target.rankingTab = null;
    target.tipsTab = null;
    target.itemsViewPager = null;
  }
}
