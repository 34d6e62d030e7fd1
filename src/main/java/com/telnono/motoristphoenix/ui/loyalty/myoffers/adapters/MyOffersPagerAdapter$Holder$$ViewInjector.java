/*
 * Connects the empty-state views and the offer recycler of a my-offers page holder to the inflated
 * page, and nulls them on reset. Every id is required: a missing one fails through the finder with
 * the field name in its message.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MyOffersPagerAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOffersPagerAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_title, "field 'offersEmptyTitle'");
    target.offersEmptyTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'offersEmptyImage'");
    target.offersEmptyImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.offers_empty_layout, "field 'offersEmptyLayout'");
    target.offersEmptyLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'offersEmptyText'");
    target.offersEmptyText = (MGTextView) view;
    // The recycler must be bound, since the page adapter sets its layout manager and adapter right
    // after construction and toggles it against the empty layout.
    view = finder.findRequiredView(source, R.id.my_offers_recycler_view, "field 'offersRecyclerView'");
    target.offersRecyclerView = (RecyclerView) view;
  }

  public static void reset(MyOffersPagerAdapter.Holder target) {
    target.offersEmptyTitle = null;
    target.offersEmptyImage = null;
    target.offersEmptyLayout = null;
    target.offersEmptyText = null;
    target.offersRecyclerView = null;
  }
}
