/*
 * Butter Knife injector for MyAdvancedOfferDetailsActivity: inject finds the
 * participating-stations button, which must be present, and routes its clicks to
 * onClickParticipatingStations. reset has nothing to clear because no view fields are bound.
 */
package com.telnono.motoristphoenix.ui.loyalty.offerdetails;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

// Generated code from Butter Knife. Do not modify!
public class MyAdvancedOfferDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyAdvancedOfferDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.participating_stations_button, "method 'onClickParticipatingStations'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          android.view.View clickedView
        ) {
          target.onClickParticipatingStations();
        }
      });
  }

  public static void reset(com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyAdvancedOfferDetailsActivity target) {
  }
}
