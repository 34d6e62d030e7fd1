/*
 * Binds a MyOffersAllFeatureManager. It first runs the base injector so the six shared view fields
 * are set. It then looks up the three tab buttons again and gives each a click listener that calls
 * onClickTabAll, onClickTabShop or onClickTabLoyalty. These lookups are required, so a missing
 * button fails with the quoted method description.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.features;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class MyOffersAllFeatureManager$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.myoffers.features.MyOffersAllFeatureManager target, Object source) {
        View view;
        // The base fields are bound first, and each button below is found again through the finder
        // rather than read from those fields.
        com.telnono.motoristphoenix.ui.loyalty.myoffers.features.AbstractMyOffersFeatureManager$$ViewInjector.inject(finder, target, source);
        view = finder.findRequiredView(source, R.id.my_offers_all_button, "method 'onClickTabAll'");
        // Every click forwards to the manager with no argument, so the clicked view itself is not
        // used.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClickTabAll();
                    }
                });
        view = finder.findRequiredView(source, R.id.my_offers_shop_button, "method 'onClickTabShop'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClickTabShop();
                    }
                });
        view = finder.findRequiredView(source, R.id.my_offers_loyalty_button, "method 'onClickTabLoyalty'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClickTabLoyalty();
                    }
                });
    }

    public static void reset(com.telnono.motoristphoenix.ui.loyalty.myoffers.features.MyOffersAllFeatureManager target) {
        // Only the base view fields are cleared; the click listeners set in inject stay on the
        // buttons.
        com.telnono.motoristphoenix.ui.loyalty.myoffers.features.AbstractMyOffersFeatureManager$$ViewInjector.reset(target);
    }
}
