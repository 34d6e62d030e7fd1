/*
 * Shop-offer details: the intent carries only the offer id, and onCreateBase finds the matching
 * ShopOfferItem in the app configuration's shop-offer list, marking it seen if it is new.
 * populateOffer fills the title, an expired or valid-until status line, a linkable HTML
 * description and the detail image, and a separate download keeps a bitmap for the share item.
 * State queries go through ShopOffersService, and isAwarded is fixed to false. Activation calls
 * ShopOffersService; a non-null result replaces the offer and triggers the rating prompt, while a
 * null result or an error shows the activation-failed dialog.
 */
package com.telnono.motoristphoenix.ui.loyalty.offerdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.telnono.motoristphoenix.business.ShopOffersService;
import com.telnono.motoristphoenix.utils.BadgeImageUtils;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.RateMeBusiness;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.rateme.RateMeActionEnum;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.home.counter.HomeCounterManager;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.BitmapDownloadListener;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.business.callback.ResultCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Date;

/**
 * Shop offer details
 *
 */
public class MyShopOfferDetailsActivity extends AbstractBaseOfferDetailsActivity {
    /**
     * Null when there are no extras or no configured offer has the passed id; onOfferActivated
     * reads its ids directly, so it expects an offer to be found.
     */
    protected ShopOfferItem shopOffer;
    protected Bitmap offerBitmap;
    /**
     * Looked up by the same sub-content id the loyalty screen uses, in this screen's own layout.
     */
    protected MGTextView descriptionText;

    /**
     * Start the activity from a context.
     *
     * @param context The context.
     * @param offer The shop offer
     */
    public static void start(final Context context, final ShopOfferItem offer) {
        Intent intent = new Intent(context, MyShopOfferDetailsActivity.class);
        // Only the id goes into the intent; onCreateBase looks the full item up again in the
        // configuration.
        intent.putExtra("selected_offer", offer.getId());
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        descriptionText = (MGTextView) findViewById(R.id.offers_details_sub_content);
        if (extras != null) {
            for (ShopOfferItem listShopOffer : AppSettings.getConfiguration().getShopOffers()) {
                // The first offer whose id equals the extra wins and the loop stops; for example,
                // an extra of 42 picks the first item whose id equals 42L. A missing extra reads
                // as null, which matches no id, so shopOffer stays null.
                if (listShopOffer.getId().equals((Long) extras.get("selected_offer"))) {
                    shopOffer = listShopOffer;
                    break;
                }
            }
        }

        if (null != shopOffer && shopOffer.isNew()) {
            ShopOffersService.markAsSeen(shopOffer.getId(), null);
        }

    }

    @Override
    protected final void populateOffer() {
        if (shopOffer != null) {
            //set the title
            titleText.setText(shopOffer.getTitle());

            String offerStatus;
            // Expired offers get a disabled gradient overlay; there is no awarded branch because
            // isAwarded is always false here.
            if (isExpired()) {
                //if expired
                gradientView.setVisibility(View.VISIBLE);
                gradientView.setEnabled(false);
            } else {
                gradientView.setVisibility(View.GONE);
            }
            if (isExpired()) {
                offerStatus = T.myOffersOfferDetails.textExpired;
            } else {
                // Non-expired offers, activated or not, show their end date in the valid-until
                // format.
                offerStatus = StringUtils.format(T.myOffersOfferDetails.textValidUntil, DateUtil.formatDate(shopOffer.getEndDate()));
            }
            dateText.setText(offerStatus);
            descriptionText.setText(Html.fromHtml(shopOffer.getDescription()));
            // Lets links inside the HTML description respond to taps.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            offerImage.setListener(new PhoenixImageView.ImageLoaderListener() {
                @Override
                public void imageLoadingChange(boolean inProgress) {
                    progressContainer.setVisibility(inProgress ? View.GONE : View.VISIBLE);
                }
            });
            // Held in a final local so the download callback can use it.
            final String url = shopOffer.getDetailImageUrl();
            offerImage.setImageUrl(url, R.drawable.placeholder,R.drawable.placeholder);
            // With an empty URL there is no download, and the progress container is shown at once.
            if (!StringUtils.isEmpty(url)) {
                AvatarUtils.downloadBitmap(url, new BitmapDownloadListener() {
                    @Override
                    public void onBitmapDownloaded(Bitmap bitmap) {
                        offerBitmap = bitmap;
                    }

                    @Override
                    public void onDownloadFailed() {
                        String message = "MGFailure to download " + url + " for " + shopOffer;
                    }
                });
            } else {
                progressContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final int getLayoutResId() {
        // This layout must still contain every view id the base class looks up, since
        // updateProgressView uses those views without null checks.
        return R.layout.activity_shop_offers_details;
    }

    @Override
    public final void onOfferActivated() {
        // Unlike the loyalty screen, the rating prompt here waits for a non-null activation
        // result.
        super.onOfferActivated();
        GAEvent.MyOfferDetailsMyOffersActivateOfferShopOffer.send(shopOffer.getId());
        // The service receives both the offer's backend id and its local id.
        ShopOffersService.activateOffer(shopOffer.getBackendId(),shopOffer.getId(),new ResultCallback() {

            @Override
            public void onFinish() {
                // update page counter
                HomeCounterManager.update(CvpEnum.MyOffers);
                // updateProgressView reads shopOffer, so it shows the activated state only if
                // onResult has already replaced the offer.
                updateProgressView();
            }


            @Override
            public void onResult(Object object) {
                ShopOfferItem shopOfferItem = (ShopOfferItem) object;
                if (shopOfferItem != null) {
                    shopOffer = shopOfferItem;
                    //show rate me dialog
                    RateMeBusiness.onActionTriggered(RateMeActionEnum.OfferActivation);
                    RateMeBusiness.showRateDialog(MyShopOfferDetailsActivity.this);
                } else {
                    // A null result is treated the same as a failed activation.
                    showActivationFailedDialog();
                }
            }

            @Override
            public void onError(WebServiceFailure error) {
                showActivationFailedDialog();
            }
        });
    }

    @Override
    protected final boolean isActivated() {
        return ShopOffersService.isActivated(shopOffer);
    }

    @Override
    protected final boolean isAwarded() {
        // Shop offers are never awarded, so updateProgressView's badge branch is reached only
        // through expiry.
        return false;
    }

    @Override
    protected final boolean isExpired() {
        return ShopOffersService.isExpired(shopOffer);
    }

    @Override
    protected final Date getStartDate() {
        return shopOffer != null ? shopOffer.getStartDate() : null;
    }

    @Override
    protected final Date getEndDate() {
        return shopOffer != null ? shopOffer.getEndDate() : null;
    }

    @Override
    protected final String getOfferCode() {
        // Unlike loyalty offers, the shop offer's code is passed to the progress panel.
        return shopOffer != null ? shopOffer.getCode() : null;
    }

    @Override
    protected final void shareContent() {
        super.shareContent();
        // The base share still runs when no offer was found; only the analytics event is skipped.
        if (shopOffer != null) {
            GAEvent.MyOfferDetailsMyOffersShareOfferShopOffer.send(shopOffer.getId());
        }
    }

    @Override
    protected final ShareItem getShareItem() {
        // Null without an offer; otherwise built with whatever bitmap has downloaded so far,
        // possibly null.
        return shopOffer != null ? BadgeImageUtils.createShopOfferShareItem(shopOffer, offerBitmap) : null;
    }

}
