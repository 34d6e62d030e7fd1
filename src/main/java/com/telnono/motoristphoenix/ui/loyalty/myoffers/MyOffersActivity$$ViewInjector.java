/*
 * Binds MyOffersActivity's no-connection header and action bar fields to views found through
 * ButterKnife's Finder. The lookups fail, with the quoted field name in the message, when a view
 * is absent. reset nulls both fields so the activity no longer holds the views.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MyOffersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offers_no_connection_header, "field 'noInternetHeader'");
    target.noInternetHeader = (MGTextView) view;
    // The action bar ID comes from the Apptentive SDK's resources, not from the app's own R class.
    view = finder.findRequiredView(source, com.apptentive.android.sdk.R.id.action_bar, "field 'actionBar'");
    target.actionBar = (RelativeLayout) view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity target) {
    target.noInternetHeader = null;
    target.actionBar = null;
  }
}
