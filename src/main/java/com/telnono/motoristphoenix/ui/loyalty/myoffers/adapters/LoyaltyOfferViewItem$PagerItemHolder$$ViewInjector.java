/*
 * Fills the six view fields of a loyalty offer pager card holder from its inflated card, and nulls
 * them on reset. Each lookup goes through the finder, which fails on a missing id with the quoted
 * field name in its message. A view of an unexpected class fails its cast.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ui.customviews.arcprogressview.ArcProgressView;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LoyaltyOfferViewItem$PagerItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoyaltyOfferViewItem.PagerItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_image_view, "field 'offerImageView'");
    target.offerImageView = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.offer_progress_container, "field 'offerProgressView'");
    target.offerProgressView = (ArcProgressView) view;
    view = finder.findRequiredView(source, R.id.pager_item_status, "field 'offerStatus'");
    target.offerStatus = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.pager_item_title, "field 'offerTitle'");
    target.offerTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradientView'");
    target.gradientView = view;
    // offerContainer has to be bound here because the image listener in inflateView toggles its
    // visibility while the card image loads.
    view = finder.findRequiredView(source, R.id.progress_layout_container, "field 'offerContainer'");
    target.offerContainer = view;
  }

  public static void reset(LoyaltyOfferViewItem.PagerItemHolder target) {
    target.offerImageView = null;
    target.offerProgressView = null;
    target.offerStatus = null;
    target.offerTitle = null;
    target.gradientView = null;
    target.offerContainer = null;
  }
}
