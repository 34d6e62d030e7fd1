/*
 * Binds each annotated view field of a loyalty offer list row holder to its view in the row, and
 * nulls them all again on reset. inject looks up each id in source through the finder, which fails
 * when the id is absent and names the field in its message. It then casts the view to the field's
 * type, so a view of another class at that id throws ClassCastException.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ui.customviews.arcprogressview.ArcProgressView;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LoyaltyOfferViewItem$ListItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoyaltyOfferViewItem.ListItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offer_item_image, "field 'imageItemView'");
    target.imageItemView = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.offer_item_title, "field 'titleItemView'");
    target.titleItemView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.offer_item_validity, "field 'validityItemView'");
    target.validityItemView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.offer_item_progress_container, "field 'arcProgressView'");
    target.arcProgressView = (ArcProgressView) view;
    view = finder.findRequiredView(source, R.id.offer_item_expired_awarded_view, "field 'expiredAwardedView'");
    target.expiredAwardedView = view;
    view = finder.findRequiredView(source, R.id.offer_expired_awarded_iv, "field 'expiredAwardedIv'");
    target.expiredAwardedIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.offer_expired_awarded_tv, "field 'expiredAwardedTv'");
    target.expiredAwardedTv = (MGTextView) view;
    // The gradient and progress container ids also appear in the pager card layout; here they are
    // looked up only inside this row's source.
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradientView'");
    target.gradientView = view;
    view = finder.findRequiredView(source, R.id.progress_layout_container, "field 'offerContainer'");
    target.offerContainer = view;
  }

  /**
   * Nulls all nine fields, so the holder drops its references to the row's views and any later use
   * of them throws NullPointerException.
   */
  public static void reset(LoyaltyOfferViewItem.ListItemHolder target) {
    target.imageItemView = null;
    target.titleItemView = null;
    target.validityItemView = null;
    target.arcProgressView = null;
    target.expiredAwardedView = null;
    target.expiredAwardedIv = null;
    target.expiredAwardedTv = null;
    target.gradientView = null;
    target.offerContainer = null;
  }
}
