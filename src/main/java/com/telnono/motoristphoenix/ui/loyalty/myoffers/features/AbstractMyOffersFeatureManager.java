/*
 * Shares the view setup, loading state and deep-link handling of the my-offers screen, and leaves
 * loading offers, the legal-terms check and the consent check to subclasses. The constructor binds
 * the views through ButterKnife and sets a fresh pager adapter. Subclasses then pass their
 * sections to showOffers, which fills the pager. If the activity carries a deep link, showOffers
 * opens the matching shop or loyalty offer and finishes the activity. An unmatched loyalty deep
 * link goes to handleDeepLink, which reads the user from ZalmevoConfig, checks the active
 * promotions and triggers at most one reload through loadOffers.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.features;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyOffersService;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.business.UrbanAirshipService;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.model.smartonline.SmartOnlinePromotion;
import com.telnono.motoristphoenix.service.loyalty.LoyaltyAccountParams;
import com.telnono.motoristphoenix.service.loyalty.listactivepromotions.LoyaltyListActivePromotionsParam;
import com.telnono.motoristphoenix.service.urbanairship.UrbanAirshipParams;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.AbstractOfferViewItem;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.MyOffersPagerAdapter;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.OfferSection;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  Abstract MyOffers Feature Manager.
 */
public abstract class AbstractMyOffersFeatureManager {
    /**
     * The six annotated views are bound by ButterKnife.inject in the constructor, so they are null
     * until it has run.
     */
    @InjectView(R.id.my_offers_buttons_container)
    protected LinearLayout buttonsContainer;
    @InjectView(R.id.my_offers_all_button)
    protected Button allOffersButton;
    @InjectView(R.id.my_offers_shop_button)
    protected Button shopOffersButton;
    @InjectView(R.id.my_offers_loyalty_button)
    protected Button loyaltyOffersButton;
    @InjectView(R.id.offers_view_pager)
    protected NonSwipeableViewPager offersViewPager;
    @InjectView(R.id.loader_view)
    protected View loaderView;
    /**
     * Adapter used to show offers inside the view pager.
     */
    private MyOffersPagerAdapter pagerAdapter;
    /**
     * Set to true once offers have been reloaded after handling a deep link.
     */
    boolean dataLoaded = false;
    /**
     * Activity used.
     */
    protected MyOffersActivity activity;
    /**
     * Deeplink has been handled.
     */
    private boolean deepLinkHandled = false;

    /**
     * Abstract feature manager.
     *
     * @param activity Activity.
     */
    public AbstractMyOffersFeatureManager(MyOffersActivity activity) {
        // activity must be set before initViews runs, because the adapter is built from it.
        this.activity = activity;
        // Injection has to come before initViews, which uses offersViewPager and the three
        // buttons. A subclass override of initViews also runs at this point, before the subclass's
        // own field initializers.
        ButterKnife.inject(this, activity);
        initViews();
    }

    /**
     * Init common views.
     */
    protected void initViews() {
        pagerAdapter = new MyOffersPagerAdapter(activity);
        offersViewPager.setAdapter(pagerAdapter);
        allOffersButton.setText(T.myOffersList.tabAllOffers);
        shopOffersButton.setText(T.myOffersList.tabShopOffers);
        loyaltyOffersButton.setText(T.myOffersList.tabLoyalty);
    }

    /**
     * Load offers when legal terms are accepted.
     */
    public abstract void loadOffers();

    /**
     * Check the legal Terms.
     */
    public abstract void checkLegalTerms();

    /**
     * Check the offers consent.
     */
    public abstract void checkConsent();

    /**
     * Show offers.
     *
     * @param offers List of offers.
     */
    protected final void showOffers(List<OfferSection> offers) {
        // The adapter gets the new sections first, so the deep-link search below walks exactly the
        // sections just passed in.
        pagerAdapter.setOffers(offers);
        //Handle deeplink
        DeepLinking deepLinking = activity.getDeepLinking();
        // With no deep link the method ends once the pager is filled.
        if (deepLinking != null) {
            // The labelled break leaves this whole if block at the first matching shop offer. The
            // loyalty check after it then does nothing because the type differs, so a shop deep
            // link with no match is simply not acted on.
            LoopLabel:
            if (deepLinking.getType() == DeepLinkType.ShopOfferDetails) {
                for (OfferSection section : pagerAdapter.getOffers()) {
                    for (AbstractOfferViewItem offer : section.getItems()) {
                        //If offer matches the deeplink, open it
                        if (offer.getListItemType() == AbstractOfferViewItem.ListItemType.SHOP_OFFER_LIST_ITEM) {
                            ShopOfferItem shopOffer = (ShopOfferItem) offer.getItem();
                            // Ids are compared as text: a backend id 42 becomes "42" and matches
                            // only a parameter of exactly "42".
                            if (String.valueOf(shopOffer.getBackendId()).equals(deepLinking.getParameter())) {
                                //Open the offer
                                offer.openDeepLinkOffer(activity);
                                // The extra is cleared before finishing so the same deep link is
                                // not handled again.
                                activity.clearDeepLinkExtra();
                                activity.finish();
                                break LoopLabel;
                            }
                        }
                    }
                }
            }
            // The cast below relies on the list item type, since only loyalty list items are
            // treated as LoyaltyOffer.
            if (deepLinking.getType() == DeepLinkType.LoyaltyOfferDetails) {
                for (OfferSection section : pagerAdapter.getOffers()) {
                    for (AbstractOfferViewItem offer : section.getItems()) {
                        //If offer matches the deeplink, open it
                        if (offer.getListItemType() == AbstractOfferViewItem.ListItemType.LOYALTY_OFFER_LIST_ITEM) {
                            LoyaltyOffer loyaltyOffer = (LoyaltyOffer) offer.getItem();
                            if (String.valueOf(loyaltyOffer.getPromotionId()).equals(deepLinking.getParameter())) {
                                //Open the offer
                                offer.openDeepLinkOffer(activity);
                                activity.clearDeepLinkExtra();
                                activity.finish();
                                // Returning here skips the active-promotions lookup below.
                                return;
                            }
                        }
                    }
                }
                //Offer not found, look it up among the active promotions
                handleDeepLink(deepLinking);
            }
        }
    }

    /**
     * Resolves a loyalty deep link that is not in the current lists. For a logged-in user with no
     * Urban Airship id, it first fetches that user and calls itself again on success. For a user
     * who has an id, it lists the card's active promotions and checks whether one carries the
     * deep-link parameter. With no logged-in user it does nothing.
     */
    private void handleDeepLink(final DeepLinking deepLinking) {
        if (ZalmevoConfig.solUser != null && ZalmevoConfig.solUser.getUaUserId() == null) {
            UrbanAirshipParams param = new UrbanAirshipParams();
            param.setCardId(ZalmevoConfig.solUser.getAvailableCardId());
            param.setCountryCode(ZalmevoConfig.currentLocale.getCountryCode());
            UrbanAirshipService.fetchUrbanAirshipUser(param, new WebServiceCallback() {
                @Override
                public void onSuccess(Object apiResponse) {
                    handleDeepLink(deepLinking);
                }
            });
        } else if (ZalmevoConfig.solUser != null) {
            LoyaltyAccountParams params = new LoyaltyAccountParams();
            params.setCardIdLong(ZalmevoConfig.solUser.getCardIdLong());
            params.setPassword(ZalmevoConfig.solUser.getPassword());
            params.setUaUserId(ZalmevoConfig.solUser.getUaUserId());
            params.setCountryCode(ZalmevoConfig.currentLocale.getCountryCode());
            LoyaltyListActivePromotionsParam paramActives = new LoyaltyListActivePromotionsParam();
            // Only the card id is copied from the account params just filled; their other fields
            // are not passed to the promotions request.
            paramActives.setCardId(params.getCardId());
            LoyaltyBusiness.listActivePromotions(paramActives, new WebServiceCallback<List<SmartOnlinePromotion>>() {
                @Override
                public void onSuccess(List<SmartOnlinePromotion> list) {
                    List<LoyaltyOffer> loyaltyOfferList = new ArrayList<>();
                    for (SmartOnlinePromotion smartOnlinePromotion : list) {
                        // Each promotion is wrapped with its own promotion id so it can be matched
                        // against the deep-link parameter below.
                        loyaltyOfferList.add(new LoyaltyOffer(smartOnlinePromotion.getPromotionId(), smartOnlinePromotion));
                    }
                    try {
                        boolean offerFound = false;
                        // A null parameter makes the equals call below throw, and the catch turns
                        // that into the error dialog.
                        String promoId = deepLinking.getParameter();
                        LoopLabel:
                        if (loyaltyOfferList != null) {
                            for (LoyaltyOffer loyaltyOffer : loyaltyOfferList) {
                                // The labelled break leaves the if block at the first promotion
                                // with a non-null payload and an equal id.
                                if (loyaltyOffer.getSmartOnlinePromotion() != null && promoId.equals(loyaltyOffer.getPromotionId())) {
                                    offerFound = true;
                                    break LoopLabel;
                                }
                            }
                        }
                        if (offerFound) {
                            // The whole list, not only the match, goes to validateOffers. On
                            // success loadOffers runs only the first time in this manager's life,
                            // because dataLoaded stays true afterwards.
                            LoyaltyOffersService.validateOffers(loyaltyOfferList, new ResponseCallback<List<LoyaltyOffer>>() {
                                @Override
                                public void onSuccess(List<LoyaltyOffer> loyaltyOffers) {
                                    if (!dataLoaded) {
                                        dataLoaded = true;
                                        loadOffers();
                                    }
                                }
                            });
                        } else {
                            // A promotion id that is not among the active promotions shows the
                            // generic error.
                            showUnknownErrorDialog();
                        }
                    } catch (Exception e) {
                        showUnknownErrorDialog();
                    }
                }

                @Override
                public void onError(WebServiceFailure error) {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    private void showUnknownErrorDialog() {
        // The dialog has a single OK button, set as the negative button with no positive text, and
        // it can be cancelled.
        GenericDialogParam param = new GenericDialogParam();
        param.setDialogTitle(T.generalAlerts.titleAlertUnknownError);
        param.setDialogText(T.generalAlerts.textAlertUnknownError);
        param.setDialogNegativeButtonText(T.generalAlerts.alertButtonOk);
        param.setDialogPositiveButtonText(null);
        param.setCancelable(true);
        String s = "showSystemsUnavailableDialog " + activity;
        new Exception();
        DialogUtils.showDialog(activity, param, null);
    }

    /**
     * Select page.
     *
     * @param position Selected position.
     */
    protected final void selectPage(int position) {
        // position is a page index in the adapter, and true animates the change.
        offersViewPager.setCurrentItem(position, true);
    }

    /**
     * Show / hide loading.
     *
     * @param isLoading Is loading data or not.
     */
    public final void setLoading(boolean isLoading) {
        // Loader and pager are shown one at a time: loading hides the pager, and done loading
        // hides the loader.
        loaderView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        offersViewPager.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * OnResume method.
     */
    public void onResume() {

    }

}
