/*
 * Loyalty-offer details: it reads a LoyaltyOffer from the launching intent's "selected_offer"
 * extra, marks it seen if it is new, and answers the base state queries through
 * LoyaltyOffersService. populateOffer writes the title, a status line (awarded, expired or
 * valid-until), the HTML description and the main image. It also downloads that image separately
 * into offerBitmap for the share item. onOfferActivated calls the activation web service, fetches
 * the offer again on success and refreshes the progress view; it also reports the activation to
 * the Robbins offers service and triggers the rate-me prompt without waiting for the result.
 */
package com.telnono.motoristphoenix.ui.loyalty.offerdetails;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyOffersService;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.utils.BadgeImageUtils;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.RateMeBusiness;
import app.robbins.RobbinsCapture;
import app.session.AppSession;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.rateme.RateMeActionEnum;
import com.cynovia.common.service.robbins.offers.RobbinsOffer;
import com.cynovia.common.service.robbins.offers.RobbinsOffersParam;
import com.cynovia.common.service.robbins.offers.RobbinsOffersService;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.home.counter.HomeCounterManager;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.BitmapDownloadListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.business.callback.ResultCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Base details screen for loyalty offers
 *
 */
public abstract class BaseLoyaltyOfferDetailsActivity extends AbstractBaseOfferDetailsActivity {
    /**
     * Null when the intent has no extras or no offer; onOfferActivated, shareContent and the
     * advanced screen's button handler read its promotion id directly, so they expect an offer to
     * be loaded.
     */
    protected LoyaltyOffer offer;
    /**
     * Filled later by the image download; until it arrives, the share item is built with a null
     * bitmap.
     */
    protected Bitmap offerBitmap;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The loyalty screen looks this view up itself; it receives the offer description in
        // populateOffer.
        subContentText = (MGTextView) findViewById(R.id.offers_details_sub_content);
        if (extras != null) {
            // Read with Bundle.get and cast, so a value of another type under this key would throw
            // ClassCastException.
            offer = (LoyaltyOffer) extras.get("selected_offer");
        }
        // Only new offers are marked as seen, and no callback is passed.
        if (null != offer && offer.isNew()){
            LoyaltyOffersService.markAsSeen(offer.getPromotionId(),null);
        }
    }

    /**
     * Populates the offer information.
     */
    @Override
    protected void populateOffer() {
        if (offer != null) {

            titleText.setText(offer.getSmartOnlinePromotion().getTitle());

            // The three states are computed once; awarded takes precedence over expired both for
            // the gradient overlay and for the status line.
            boolean isAwarded = LoyaltyOffersService.isAwarded(offer);
            boolean isExpired = LoyaltyOffersService.isExpired(offer);
            boolean isActivated = LoyaltyOffersService.isActivated(offer);

            String offerStatus = "";
            if (isAwarded) {
                // Awarded enables the gradient and shows the tick icon; the expired branch
                // disables it and sets the cross icon but leaves awardedImage's visibility as it
                // is.
                gradientView.setVisibility(View.VISIBLE);
                gradientView.setEnabled(true);
                statusText.setText(T.myOffersOfferDetails.textRedeemed);
                awardedImage.setImageResource(R.drawable.zalmevo_crm_offers_vink_icon);
                awardedImage.setVisibility(View.VISIBLE);
            } else if (isExpired) {
                gradientView.setVisibility(View.VISIBLE);
                gradientView.setEnabled(false);
                statusText.setText(T.myOffersOfferDetails.textExpired);
                awardedImage.setImageResource(R.drawable.zalmevo_crm_offers_cross_icon);
            } else {
                gradientView.setVisibility(View.GONE);
            }

            // Example: an activated offer past its end date reaches the isExpired branch first and
            // shows the expired text, not valid-until; activated and unactivated offers both show
            // the end date in the valid-until format.
            if (isAwarded) {
                offerStatus = StringUtils.format(T.myOffersOfferDetails.textRedeemedDate,
                        DateUtil.formatDate(offer.getSmartOnlinePromotion().getAwardDate()));
            } else if (isExpired) { // it will show expired if there is validated offer that has been expired
                offerStatus = T.myOffersOfferDetails.textExpired;
            } else if (isActivated) {
                offerStatus = StringUtils.format(T.myOffersOfferDetails.textValidUntil,
                        DateUtil.formatDate(offer.getEndDate()));
            } else if (!isActivated) {
                offerStatus = StringUtils.format(T.myOffersOfferDetails.textValidUntil,
                        DateUtil.formatDate(offer.getEndDate()));
            }

            // Always set; it stays empty only if none of the branches above match.
            dateText.setText(offerStatus);

            //set the content
            subContentText.setText(Html.fromHtml(offer.getSmartOnlinePromotion().getDescription()));

            // While the image loads the progress container is hidden; it shows again once loading
            // stops.
            offerImage.setListener(new PhoenixImageView.ImageLoaderListener() {
                @Override
                public void imageLoadingChange(boolean inProgress) {
                    progressContainer.setVisibility(inProgress ? View.GONE : View.VISIBLE);
                }
            });
            // The same placeholder serves for loading and error; this visible load is separate
            // from the bitmap download below, which only feeds sharing.
            offerImage.setImageUrl(offer.getSmartOnlinePromotion().getMainImageUrl(), R.drawable.placeholder, R.drawable.placeholder);
            // Only a non-null, non-empty URL is downloaded; otherwise the progress container is
            // shown at once.
            if (offer.getSmartOnlinePromotion().getMainImageUrl() != null && !offer.getSmartOnlinePromotion().getMainImageUrl().isEmpty()) {
                AvatarUtils.downloadBitmap(offer.getSmartOnlinePromotion().getMainImageUrl(), new BitmapDownloadListener() {
                    @Override
                    public void onBitmapDownloaded(Bitmap bitmap) {
                        offerBitmap = bitmap;
                    }

                    @Override
                    public void onDownloadFailed() {
                        //what can we do, we have no image
                        String message = "MGFailure to download " + offer.getSmartOnlinePromotion().getMainImageUrl() + " for " + offer;
                    }
                });
            } else {
                progressContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Notification that the offer has been activated
     */
    @Override
    public final void onOfferActivated() {
        // Order: super sends the Apptentive event, then the analytics event is sent, then the
        // asynchronous activation request starts; the Robbins report and rate-me prompt that
        // follow do not wait for the activation result.
        super.onOfferActivated();
        GAEvent.MyOfferDetailsMyOffersActivateOfferLoyaltyOffer.send(offer.getPromotionId());
        LoyaltyBusiness.activateOffer(offer.getPromotionId(), new WebServiceCallback<Object>() {
            @Override
            public void onSuccess(Object result) {


                // After a successful activation the offer is fetched again, so the progress view
                // can reflect the server's state.
                LoyaltyOffersService.fetchOffer(offer.getPromotionId(), new ResultCallback() {

                    @Override
                    public void onFinish() {
                        // update the page counter
                        HomeCounterManager.update(CvpEnum.MyOffers);
                        // updateProgressView reads the offer field, so it shows the refetched
                        // state only if onResult has already replaced it.
                        updateProgressView();
                    }

                    @Override
                    public void onResult(Object object) {
                        LoyaltyOffer result = (LoyaltyOffer) object;
                        // A null result keeps the previous offer object.
                        if (result != null) {
                            offer = result;
                        }
                    }

                    @Override
                    public void onError(WebServiceFailure error) {
                        error.notifyListeners();
                    }
                });
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                // Refreshing on failure puts the panel back to the state of the unchanged offer.
                updateProgressView();

                String message = "";
                message += "offerId = " + offer.getPromotionId() + "; ";
                message += "market = " + AppSettings.selectedMarket.getIsoCode() + "; ";
                message += "cardId = " + ZalmevoConfig.solUser.getAvailableCardId();

                // With no network the no-network dialog is shown; any other failure shows the
                // activation-failed dialog, which is skipped if it is already open.
                if (!NetworkUtils.isNetworkAvailable()) { // if there is no network
                    DialogUtils.showNoNetworkDialog(BaseLoyaltyOfferDetailsActivity.this);
                } else { // network is available but other error
                    showActivationFailedDialog();
                }
            }
        });


        // Robbins Activate offer
        RobbinsOffer robbinsOffer = new RobbinsOffer();
        robbinsOffer.setOfferId(offer.getPromotionId());
        robbinsOffer.setActivated(true);
        // The report holds a single offer marked activated, tagged with the literal type "Loyalty
        // offer" and sent under the session's Robbins user id.
        robbinsOffer.setOfferType("Loyalty offer");

        RobbinsOffersParam param = new RobbinsOffersParam();
        param.setAnonUserId(AppSession.getRobbinsUser().getId());

        Collection<RobbinsOffer> robbinsOfferList = new ArrayList<>();
        robbinsOfferList.add(robbinsOffer);
        param.setOffers(robbinsOfferList);

        RobbinsCapture<RobbinsOffersParam, RobbinsOffersService> businessResponse = new RobbinsCapture<>(new RobbinsOffersService(), param, RobbinsOffersParam.class);
        businessResponse.send(); // don't care about the response

        // show rate me dialog
        RateMeBusiness.onActionTriggered(RateMeActionEnum.OfferActivation);
        RateMeBusiness.showRateDialog(this);
    }

    @Override
    protected final boolean isActivated() {
        // These three delegate straight to LoyaltyOffersService with the field, which is null if
        // no offer was passed.
        return LoyaltyOffersService.isActivated(offer);
    }

    @Override
    protected final boolean isExpired() {
        return LoyaltyOffersService.isExpired(offer);
    }

    @Override
    protected final boolean isAwarded() {
        return LoyaltyOffersService.isAwarded(offer);
    }

    @Override
    protected final Date getStartDate() {
        return offer == null ? null : offer.getStartDate();
    }

    @Override
    protected final Date getEndDate() {
        return offer == null ? null : offer.getEndDate();
    }

    /**
     * Loyalty offers carry no code here, so the progress panel always receives null.
     */
    @Override
    protected final String getOfferCode() {
        return null;
    }

    @Override
    protected final void shareContent() {
        super.shareContent();
        // Runs after the base share action and expects a loaded offer, since its promotion id is
        // read directly.
        GAEvent.MyOfferDetailsMyOffersShareOfferLoyaltyOffer.send(offer.getPromotionId());
    }

    @Override
    protected ShareItem getShareItem() {
        // Null without an offer; MyAdvancedOfferDetailsActivity overrides this with the same
        // expression.
        return offer != null ? BadgeImageUtils.createLoyaltyOfferShareItem(offer, offerBitmap) : null;
    }
}
