/*
 * Drives a one-page "My offers" screen built from loyalty offers. checkLegalTerms hands
 * AbstractLegalManager a request carrying the activity and this manager. checkConsent loads
 * straight away, with no consent step of its own. loadOffers fetches from MyOffersService,
 * switches the loading state on and off around the call, and shows the result as a list holding
 * one section. createSection is the hook a subclass overrides to choose the offers and texts of
 * that section.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.features;

import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.telnono.motoristphoenix.business.LoyaltyOffersService;
import com.telnono.motoristphoenix.business.MyOffersService;
import com.telnono.motoristphoenix.ui.legalacceptance.AbstractLegalManager;
import com.telnono.motoristphoenix.ui.legalacceptance.LegalAcceptanceRequest;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.OfferListFactory;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.OfferSection;

import java.util.ArrayList;
import java.util.List;

/**
 * "My offers" of a market that offers only loyalty offers of the signed-in card: one page, no tabs; the offers show once the
 * terms and conditions are accepted.
 */
public class LoyaltyOffersFeatureManager extends AbstractMyOffersFeatureManager {

    public LoyaltyOffersFeatureManager(MyOffersActivity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the buttons container after the superclass has built the views, since this screen
        // has one page only.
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
        // onStart and onFinish switch the loading state on and off around the request; only
        // success is handled here.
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
                List<OfferSection> offers = new ArrayList<>();
                // Exactly one section, so showOffers always gets a one-element list.
                offers.add(createSection(result));
                showOffers(offers);
            }
        });
    }

    /** Counts the offers on the menu badge and makes the one page of offers. */
    protected OfferSection createSection(MyOffersService.MyOffersResult result) {
        // Updates the loyalty badge count before the section is built, as a side effect of every
        // successful load.
        BadgeIcon.LoyaltyOffers.updateCount(LoyaltyOffersService.countOffers(result.loyaltyOffers));
        // An activated card gets the no-offers and check-back texts, and a card not yet activated
        // gets the activate-offers texts. For example, loyaltyActivated false picks
        // messageActivateOffersTitle and messageActivateOffersLoyaltySubtitle.
        return new OfferSection(OfferListFactory.createLoyaltyItems(result.loyaltyOffers),
                result.loyaltyActivated ? T.dashboardCards.textCardMyOffersNoOffers : T.myOffersList.messageActivateOffersTitle,
                result.loyaltyActivated ? T.dashboardCards.textCardCheckBack : T.myOffersList.messageActivateOffersLoyaltySubtitle);
    }
}
