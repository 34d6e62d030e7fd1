/*
 * Shows the customer's Smiles gift offers, but only after confirming that they accepted
 * personalized offers. On each start and on each reconnect, checkPersonalizedOffers resolves that
 * acceptance: the first time it asks RobbinsBusiness for the flag, and after that it uses the
 * cached answer. If the customer accepted, it requests the offers and hands them to
 * SmilesGiftsAdapter with a header text chosen from the offers' state. The loader, the list and
 * the disabled-offers panel are switched by each outcome so that one of them shows. Tapping a gift
 * logs an analytics event and opens the detail screen.
 */
package com.telnono.motoristphoenix.ui.loyalty.smiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnono.motoristphoenix.business.SmilesGiftActivation;
import com.telnono.motoristphoenix.business.SmilesGiftOffers;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesGift;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.RobbinsBusiness;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmilesGiftsActivity extends BaseActionBarActivity implements SmilesGiftsAdapter.OnGiftClickListener
{
    View loaderView;
    SmilesGiftsAdapter adapter;
    /**
     * Last offers received while the screen was running; null until the first successful request.
     * It decides whether a refresh shows the loader and whether a later failure replaces the list.
     */
    SmilesGiftOffers offers;
    RecyclerView recyclerView;
    View offersDisabledView;

    /** Whether the customer accepted for personalized offers or not. */
    Boolean personalizedOffersAccepted = null;

    public static void open(Activity activity)
    {
        Intent intent = new Intent(activity, SmilesGiftsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_smiles_gifts;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);

        recyclerView = (RecyclerView) findViewById(R.id.smiles_list);
        offersDisabledView = findViewById(R.id.smiles_disabled_personalized_offers);
        TextView disabledPersonalizedOffersTitle = (TextView) findViewById(R.id.smiles_disabled_personalized_offers_title);
        TextView disabledPersonalizedOffersSubtitle = (TextView) findViewById(R.id.smiles_disabled_personalized_offers_subtitle);
        loaderView = findViewById(R.id.smiles_loader);

        adapter = new SmilesGiftsAdapter(this);
        adapter.setOnGiftClickListener(this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        disabledPersonalizedOffersTitle.setText(T.smilesGifts.acceptPersonalizedOffersTitle);
        disabledPersonalizedOffersSubtitle.setText(T.smilesGifts.acceptPersonalizedOffersSubtitle);
        setTitle(T.smilesGifts.screenTitle);
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    protected final void onStartBase()
    {
        super.onStartBase();
        checkPersonalizedOffers();
    }

    /** Check whether the customer aproved for personalized offers or not. */
    private void checkPersonalizedOffers()
    {
        // Handles the acceptance answer. It is invoked directly with the cached value, or through
        // the flag callback below on the first check.
        final ActivityWebServiceCallback c = new ActivityWebServiceCallback()
        {
            @Override
            public final void onSuccess(Object response)
            {
                Boolean accepted = (Boolean) response;
                // Unboxing is safe here: both callers pass a non-null value, either the freshly
                // computed boolean or the cached one checked against null.
                if (accepted)
                {
                    // The loader covers the screen only on the first load; on a restart or
                    // reconnect, the gifts already shown stay visible while the new request runs.
                    if (offers == null)
                    {
                        showLoader();
                    }

                    SmilesGiftActivation.requestOffers(new ActivityWebServiceCallback()
                    {
                        @Override
                        public final void onSuccess(Object response)
                        {
                            SmilesGiftOffers resultOffers = (SmilesGiftOffers) response;
                            // The response can arrive after the activity stopped; in that case
                            // neither offers nor the views are touched.
                            if (isStateRunning())
                            {
                                offers = resultOffers;
                                if (offers != null && offers.hasGifts())
                                {
                                    String description;
                                    // Header priority is redeemed, then claimed, then available;
                                    // offers holding one claimed and one redeemed gift get
                                    // descriptionRedeemed.
                                    if (offers.hasRedeemedGifts())
                                    {
                                        description = T.smilesGifts.descriptionRedeemed;
                                    }
                                    else if (offers.hasClaimedGifts())
                                    {
                                        description = T.smilesGifts.descriptionClaimed;
                                    }
                                    else
                                    {
                                        description = T.smilesGifts.descriptionAvailable;
                                    }

                                    adapter.showGifts(description, offers);
                                }
                                else
                                {
                                    showUnavailable();
                                }

                                offersDisabledView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                loaderView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public final void onFailure(WebServiceFailure failure)
                        {
                            super.onFailure(failure);

                            // A failed refresh keeps the previously shown offers; only a failure
                            // before any success shows the unavailable row.
                            if (offers == null)
                            {
                                offersDisabledView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                loaderView.setVisibility(View.GONE);
                                showUnavailable();
                            }
                        }
                    });
                }
                else
                {
                    // Not accepted: only the panel asking the customer to accept personalized
                    // offers is shown.
                    loaderView.setVisibility(View.GONE);
                    offersDisabledView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onFailure(WebServiceFailure failure)
            {
                // Failure of the acceptance check falls back to the list with its single
                // unavailable row.
                offersDisabledView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                loaderView.setVisibility(View.GONE);
                showUnavailable();
            }
        };

        // The flag is fetched once per activity instance; later starts and reconnects reuse the
        // cached answer and go straight to the offers request.
        if (personalizedOffersAccepted == null)
        {
            showLoader();

            // Check robbins flag
            RobbinsBusiness.getFlagState(RobbinsFlagEnum.PERSONALISED_OFFERS, new ActivityWebServiceCallback(c)
            {
                @Override
                public final void onSuccess(Object response)
                {
                    RobbinsFlagState robbinsFlagState = (RobbinsFlagState) response;
                    // Any flag state other than ACCEPTED counts as not accepted.
                    personalizedOffersAccepted = robbinsFlagState == RobbinsFlagState.ACCEPTED;
                    c.onSuccess(personalizedOffersAccepted);
                }
            });
        }
        else
        {
            c.onSuccess(personalizedOffersAccepted);
        }
    }

    final void showLoader()
    {
        offersDisabledView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the list with the unavailable header plus one placeholder row, because the adapter
     * adds an empty gift when given null offers; visibility is left to the caller.
     */
    final void showUnavailable()
    {
        adapter.showGifts(T.smilesGifts.descriptionUnavailable, null);
    }

    @Override
    public final void onConnected()
    {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
        // Coming back online reruns the whole check so the list is refreshed.
        checkPersonalizedOffers();
    }

    @Override
    public final void onDisconnected()
    {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    public final void onGiftClicked(SmilesGift gift, final SmilesGiftsAdapter.GiftHolder holder)
    {
        // The event label joins offer number and product id, so offer 12 with product 345 sends
        // "12-345".
        GAEvent.SmilesSmilesOpenOfferSmilesOffer.send(gift.getOfferNr() + "-" + gift.getProductId());
        // The detail screen is told whether any gift in the current offers is claimed; with no
        // offers loaded this is false.
        SmilesGiftDetailActivity.launch(this, gift, offers != null && offers.hasClaimedGifts(), holder);
    }
}
