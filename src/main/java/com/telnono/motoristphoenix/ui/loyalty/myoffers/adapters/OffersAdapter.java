/*
 * Recycler adapter that keeps its own copy of the offer items. Every row is inflated from one
 * list-item layout into a LoyaltyOfferViewItem.ListItemHolder, whatever kind of item it shows, and
 * each item binds itself through bindViewHolder.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The offers of one "My offers" page, one list row per offer, each bound by its own view item.
 */
public class OffersAdapter extends RecyclerView.Adapter<LoyaltyOfferViewItem.ListItemHolder> {

    private final LayoutInflater inflater;
    /**
     * Owned by the adapter: setOffers copies into it, so changes to the caller's list do not show
     * until setOffers is called again.
     */
    private final List<AbstractOfferViewItem> offers = new ArrayList<>();

    public OffersAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOffers(List<AbstractOfferViewItem> offers) {
        // Clearing first makes each call a full replacement, not an append.
        this.offers.clear();
        this.offers.addAll(offers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public LoyaltyOfferViewItem.ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, with one holder type for all rows, so every item's
        // bindViewHolder must accept a ListItemHolder.
        return new LoyaltyOfferViewItem.ListItemHolder(inflater.inflate(R.layout.layout_my_offers_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LoyaltyOfferViewItem.ListItemHolder holder, int position) {
        offers.get(position).bindViewHolder(holder);
    }
}
