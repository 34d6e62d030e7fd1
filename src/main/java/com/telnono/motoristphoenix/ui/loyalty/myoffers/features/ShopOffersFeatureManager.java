package com.telnono.motoristphoenix.ui.loyalty.myoffers.features;

import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.telnono.motoristphoenix.business.ShopOffersService;
import com.telnono.motoristphoenix.business.MyOffersService;
import com.telnono.motoristphoenix.ui.legalacceptance.AbstractLegalManager;
import com.telnono.motoristphoenix.ui.legalacceptance.LegalAcceptanceRequest;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.OfferListFactory;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.OfferSection;

import java.util.ArrayList;
import java.util.List;

/**
 * "My offers" of a market that offers only shop offers: one page, no tabs; the offers show once the
 * terms and conditions are accepted.
 */
public class ShopOffersFeatureManager extends AbstractMyOffersFeatureManager {

    public ShopOffersFeatureManager(MyOffersActivity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        super.initViews();
        buttonsContainer.setVisibility(View.GONE);
    }

    @Override
    public void checkLegalTerms() {
        AbstractLegalManager.requestLegalAcceptance(new LegalAcceptanceRequest(activity, this));
    }

    @Override
    public void checkConsent() {
        loadOffers();
    }

    @Override
    public void loadOffers() {
        MyOffersService.getOffers(new ActivityWebServiceCallback<MyOffersService.MyOffersResult>(activity) {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onFinish() {
                setLoading(false);
            }

            @Override
            public void onSuccess(MyOffersService.MyOffersResult result) {
                BadgeIcon.ShopOffers.updateCount(ShopOffersService.countOffers(result.shopOffers));
                List<OfferSection> offers = new ArrayList<>();
                offers.add(new OfferSection(OfferListFactory.createShopItems(result.shopOffers),
                        result.shopActivated ? T.dashboardCards.textCardMyOffersNoOffers : T.myOffersList.messageActivateOffersTitle,
                        result.shopActivated ? T.dashboardCards.textCardCheckBack : T.myOffersList.messageActivateOffersShopOffersSubtitle));
                showOffers(offers);
            }
        });
    }
}
