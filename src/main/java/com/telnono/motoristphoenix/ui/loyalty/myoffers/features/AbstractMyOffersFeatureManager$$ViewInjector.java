/*
 * Binds the views of a my-offers feature manager from a given source and clears them again. inject
 * looks up six ids through the ButterKnife finder and casts each result to its field's type. reset
 * sets the same six fields back to null.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.features;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class AbstractMyOffersFeatureManager$$ViewInjector {
    /**
     * Each lookup is required, so an id that is not found makes the finder fail, and the quoted
     * field description is used in that failure message. A view of another type fails at its cast
     * instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.myoffers.features.AbstractMyOffersFeatureManager target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_offers_buttons_container, "field 'buttonsContainer'");
        target.buttonsContainer = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.my_offers_all_button, "field 'allOffersButton'");
        target.allOffersButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.my_offers_shop_button, "field 'shopOffersButton'");
        target.shopOffersButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.my_offers_loyalty_button, "field 'loyaltyOffersButton'");
        target.loyaltyOffersButton = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.offers_view_pager, "field 'offersViewPager'");
        target.offersViewPager = (com.cynovia.common.ui.customviews.NonSwipeableViewPager) view;
        view = finder.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
        // No cast is needed here because loaderView is declared as a plain View.
        target.loaderView = view;
    }

    public static void reset(com.telnono.motoristphoenix.ui.loyalty.myoffers.features.AbstractMyOffersFeatureManager target) {
        target.buttonsContainer = null;
        target.allOffersButton = null;
        target.shopOffersButton = null;
        target.loyaltyOffersButton = null;
        target.offersViewPager = null;
        target.loaderView = null;
    }
}
