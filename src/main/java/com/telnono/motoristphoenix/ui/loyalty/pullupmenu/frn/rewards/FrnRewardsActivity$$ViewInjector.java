/*
 * Binds the views of FrnRewardsActivity's layout to its fields and clears them again. inject looks
 * up each id in source through the ButterKnife finder and casts the view to the field's type.
 * reset sets the same five fields back to null.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FrnRewardsActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids stops injection with an error
   * that names the field in the quoted string.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.rewards.FrnRewardsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frn_rewards_recycler_view, "field 'rewardsRecyclerView'");
    target.rewardsRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.frn_rewards_loader_view, "field 'loaderView'");
    target.loaderView = view;
    view = finder.findRequiredView(source, R.id.frn_rewards_empty_layout, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.empty_title, "field 'emptyTitle'");
    target.emptyTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = (MGTextView) view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.rewards.FrnRewardsActivity target) {
    target.rewardsRecyclerView = null;
    target.loaderView = null;
    target.emptyView = null;
    target.emptyTitle = null;
    target.emptyText = null;
  }
}
