/*
 * Details screen for advanced loyalty offers: it is launched with the offer in the
 * "selected_offer" extra and reuses the loyalty base screen. It adds a participating-stations
 * button that opens the station screen for this offer's promotion id, and Butter Knife binds that
 * button's click handler each time the offer is populated.
 */
package com.telnono.motoristphoenix.ui.loyalty.offerdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.telnono.motoristphoenix.utils.BadgeImageUtils;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Advanced offer details activity.
 */
public class MyAdvancedOfferDetailsActivity extends BaseLoyaltyOfferDetailsActivity {

    /**
     * Start the activity from a context.
     * @param context The context.
     * @param lOffer The offer to be displayed on this view.
     */
    public static void start(final Context context, final LoyaltyOffer lOffer) {
        Intent intent = new Intent(context, MyAdvancedOfferDetailsActivity.class);
        // Uses the key that BaseLoyaltyOfferDetailsActivity reads in onCreateBase.
        intent.putExtra("selected_offer", lOffer);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
    }

    @Override
    protected final void populateOffer() {
        super.populateOffer();
        // Injection runs after the loyalty content is set, and since populateOffer runs on every
        // resume, the same click listener is set again each time.
        ButterKnife.inject(this);
        participatingStationsButton.setText(T.myOffersOfferDetails.buttonParticipatingStations);
        participatingStationsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Open the participating stations.
     */
    @OnClick(R.id.participating_stations_button)
    protected final void onClickParticipatingStations() {
        // Expects a loaded offer, since its promotion id is read directly for both the analytics
        // event and the station screen.
        GAEvent.MyOfferDetailsMyOffersViewParticipatingStationsLoyaltyOffer.send(offer.getPromotionId());
        RalveTorActivity.startWithOfferId(this, offer.getPromotionId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only this exact request and result code pair shows the map-unavailable dialog; every
        // other result is ignored.
        if (1029 == requestCode &&
                7345 == resultCode) {
            DialogUtils.showMapUnavailableDialog(this);
        }
    }

    @Override
    protected final ShareItem getShareItem() {
        // Null without an offer; otherwise built with whatever bitmap has downloaded so far,
        // possibly null.
        return offer != null ? BadgeImageUtils.createLoyaltyOfferShareItem(offer, offerBitmap) : null;
    }

}
