/*
 * Drives the three-tab my-offers screen that shows all, shop and loyalty offers. Once consent is
 * confirmed, loadOffers fetches both kinds of offer in one call and updates the badge counts. It
 * builds one section per tab, with messages that depend on which offer kinds are activated, and
 * hands them to showOffers. Tab clicks pick a page by the ordinal of OffersType, so the enum order
 * must match the order in which sections are added. The chosen type is kept so that a reload
 * returns to the same tab.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.features;

import android.app.FragmentManager;

import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyOffersService;
import com.telnono.motoristphoenix.business.MyOffersService;
import com.telnono.motoristphoenix.business.ShopOffersService;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.ui.legalacceptance.AbstractLegalManager;
import com.telnono.motoristphoenix.ui.legalacceptance.LegalAcceptanceRequest;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.LoginRequiredDialog;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.OfferListFactory;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.AbstractOfferViewItem;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.OfferSection;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.RobbinsBusiness;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My offers feature manager.
 */
public class MyOffersAllFeatureManager extends AbstractMyOffersFeatureManager {

    /**
     * Current offers type.
     */
    private OffersType currentOffersType = OffersType.allOffers;
    /**
     * Loyalty offers list.
     */
    private List<AbstractOfferViewItem> loyaltyOffersList;
    /**
     * Shop offers list.
     */
    private List<AbstractOfferViewItem> shopOffersList;
    /**
     * All offers list.
     */
    private List<AbstractOfferViewItem> allOffersList;

    /**
     * Feature manager for all offers tabs.
     *
     * @param activity Activity.
     */
    public MyOffersAllFeatureManager(MyOffersActivity activity) {
        // The super constructor injects the views and calls initViews before this class's fields
        // get their initial values.
        super(activity);
    }

    @Override
    protected final void initViews() {
        super.initViews();
    }

    /**
     * Click on the all offers tab.
     */
    @OnClick(R.id.my_offers_all_button)
    protected final void onClickTabAll() {
        selectOffersType(OffersType.allOffers);
    }

    /**
     * Click on the shop offers tab.
     */
    @OnClick(R.id.my_offers_shop_button)
    protected final void onClickTabShop() {
        selectOffersType(OffersType.shopOffers);
    }

    /**
     * Click on the loyalty offers tab; asks to log in when there is no user.
     */
    @OnClick(R.id.my_offers_loyalty_button)
    protected final void onClickTabLoyalty() {
        // Without a logged-in user the tab stays as it is. Confirming the dialog only starts
        // authentication, and cancelling does nothing.
        if (ZalmevoConfig.solUser == null) {
            LoginRequiredDialog dialog = new LoginRequiredDialog();
            dialog.setListener(new DialogListener() {
                @Override
                public void onConfirm() {
                    AuthenticationActivity.start(activity);
                }

                @Override
                public void onCancel() {

                }
            });
            FragmentManager fm = activity.getFragmentManager();
            dialog.show(fm, "dialog");
        } else {
            selectOffersType(OffersType.loyaltyOffers);
        }
    }

    /**
     * Change the view for the clicked offers.
     *
     * @param type clicked type.
     */
    private void selectOffersType(final OffersType type) {
        // The type is stored so that loadOffers can select it again after it rebuilds the pages.
        currentOffersType = type;
        // Only the chosen tab's button is disabled. For example, shopOffers disables the shop
        // button and leaves the all and loyalty buttons enabled.
        allOffersButton.setEnabled(!OffersType.allOffers.equals(type));
        shopOffersButton.setEnabled(!OffersType.shopOffers.equals(type));
        loyaltyOffersButton.setEnabled(!OffersType.loyaltyOffers.equals(type));
        // ordinal gives the page index: allOffers is 0, shopOffers 1 and loyaltyOffers 2, the same
        // order in which loadOffers adds its sections.
        selectPage(type.ordinal());
    }

    /**
     * Requests acceptance of the legal terms.
     */
    @Override
    public final void checkLegalTerms() {
        // The request carries both the activity and this manager.
        LegalAcceptanceRequest request = new LegalAcceptanceRequest(activity, this);
        AbstractLegalManager.requestLegalAcceptance(request);
    }

    /**
     * Checks the offers consent flags and loads the offers if any flag is accepted.
     */
    @Override
    public final void checkConsent() {
        List<RobbinsFlagEnum> flags = new ArrayList<>();
        flags.add(RobbinsFlagEnum.PERSONALISED_OFFERS);
        flags.add(RobbinsFlagEnum.GENERAL_OFFERS);
        // Both the personalised and the general offers flags are requested in one call.
        RobbinsBusiness.getFlags(flags, new ActivityWebServiceCallback<List<RobbinsFlagStateWrapper>>(activity) {
            @Override
            public void onSuccess(List<RobbinsFlagStateWrapper> robbinsFlagStateWrappers) {
                boolean consent = false;
                for (RobbinsFlagStateWrapper wrapper : robbinsFlagStateWrappers) {
                    if (RobbinsFlagEnum.PERSONALISED_OFFERS.equals(wrapper.getId()) && RobbinsFlagState.ACCEPTED.equals(wrapper.getState())) {
                    } else if (RobbinsFlagEnum.GENERAL_OFFERS.equals(wrapper.getId()) && RobbinsFlagState.NOT_ACCEPTED.equals(wrapper.getState())) {
                    }
                    // Consent becomes true as soon as any returned flag is ACCEPTED, whichever of
                    // the two it is. With no flags, or none accepted, the loader is hidden and no
                    // offers are loaded.
                    if (RobbinsFlagState.ACCEPTED.equals(wrapper.getState())) {
                        consent = true;
                    }
                }
                String s = "checkLegalTerms9 " + consent;
                if (consent) {
                    loadOffers();
                } else {
                    setLoading(false);
                }
            }
        });
    }

    @Override
    public final void loadOffers() {
        // The loader is shown from onStart until onFinish, around both success and error.
        MyOffersService.getOffers(new ActivityWebServiceCallback<MyOffersService.MyOffersResult>(activity) {
            @Override
            public void onStart() {
                //Start loading
                setLoading(true);
            }

            @Override
            public void onFinish() {
                //Stop loading
                setLoading(false);
            }

            @Override
            public void onSuccess(MyOffersService.MyOffersResult result) {
                //Build each list
                List<LoyaltyOffer> loyaltyOffers = result.loyaltyOffers;
                List<ShopOfferItem> shopOffers = result.shopOffers;
                //Generate badges
                BadgeIcon.LoyaltyOffers.updateCount(LoyaltyOffersService.countOffers(loyaltyOffers));
                BadgeIcon.ShopOffers.updateCount(ShopOffersService.countOffers(shopOffers));
                //Generate list
                loyaltyOffersList = OfferListFactory.createLoyaltyItems(loyaltyOffers);
                shopOffersList = OfferListFactory.createShopItems(shopOffers);
                allOffersList = OfferListFactory.createAllItems(loyaltyOffers, shopOffers);
                //Show offers on view pager
                List<OfferSection> offers = new ArrayList<>();
                //Add all, shop and loyalty offers
                String allOffersMessage = result.shopActivated && result.loyaltyActivated ? T.dashboardCards.textCardMyOffersNoOffers : T.myOffersList.messageActivateOffersTitle;
                String allOffersSubtitle = !result.loyaltyActivated ? T.myOffersList.messageActivateOffersAllSubtitle :
                        !result.shopActivated ? T.myOffersList.messageActivateOffersLoyaltySubtitle : T.dashboardCards.textCardCheckBack;
                offers.add(new OfferSection(allOffersList, allOffersMessage, allOffersSubtitle));
                String shopMessage = !result.shopActivated ? T.myOffersList.messageActivateOffersTitle : T.dashboardCards.textCardMyOffersNoOffers;
                String shopSubtitle = !result.shopActivated ? T.myOffersList.messageActivateOffersShopOffersSubtitle : T.dashboardCards.textCardCheckBack;
                offers.add(new OfferSection(shopOffersList, shopMessage, shopSubtitle));
                String loyaltyOffersMessage = !result.loyaltyActivated ? T.myOffersList.messageActivateOffersTitle : T.dashboardCards.textCardMyOffersNoOffers;
                String loyaltyOffersSubtitle = !result.loyaltyActivated ? T.myOffersList.messageActivateOffersLoyaltySubtitle : T.dashboardCards.textCardCheckBack;
                offers.add(new OfferSection(loyaltyOffersList, loyaltyOffersMessage, loyaltyOffersSubtitle));
                // selectOffersType then runs in every case and restores the stored tab on the
                // rebuilt pages.
                showOffers(offers);
                selectOffersType(currentOffersType);
            }

            @Override
            public void onError(WebServiceFailure serviceError) {
                // A failed fetch sets both badges to zero, then passes the failure to its
                // listeners with the given reason.
                BadgeIcon.LoyaltyOffers.updateCount(0);
                BadgeIcon.ShopOffers.updateCount(0);
                serviceError.toString();
                serviceError.notifyListenersWithReason("makeRequest");
            }

            @Override
            public String toString() {
                // This label names the callback when it is turned into text.
                return "MyOffers-All";
            }
        });

    }

    @Override
    public final void onResume() {
        // An empty list clears the pager. A pending loyalty deep link cannot match an empty list,
        // so showOffers goes straight to handleDeepLink, while a pending shop deep link is not
        // acted on.
        List<OfferSection> offers = new ArrayList<>();
        showOffers(offers);
    }

    /**
     * Offer tabs, in page order.
     */
    private enum OffersType {
        /**
         * The order matters, because each ordinal is used as a pager page index.
         */
        allOffers, shopOffers, loyaltyOffers
    }

}
