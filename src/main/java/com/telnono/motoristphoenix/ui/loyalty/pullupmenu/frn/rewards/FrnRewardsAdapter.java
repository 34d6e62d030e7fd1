/*
 * Backs a RecyclerView of reward offers using the platform two-line list row. The first line shows
 * the offer description; the second shows the retailer and the formatted start and end dates.
 * setItems replaces the adapter's own list and redraws every row, and isEmpty reports whether that
 * list holds nothing.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.rewards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.util.date.DateUtil;
import com.telnono.motoristphoenix.model.frn.IFrnRewardOffer;

import java.util.ArrayList;
import java.util.List;

/**
 * The FRN rewards in progress: one row per offer with its description, retailer and validity.
 */
public class FrnRewardsAdapter extends RecyclerView.Adapter<FrnRewardsAdapter.Holder> {

    private final LayoutInflater inflater;
    /**
     * The adapter's own copy: the caller's list is copied in, so later changes to it are not seen
     * until setItems runs again.
     */
    private final List<IFrnRewardOffer> items = new ArrayList<>();

    public FrnRewardsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<IFrnRewardOffer> items) {
        this.items.clear();
        // An empty list leaves the adapter empty; notifyDataSetChanged then redraws all rows,
        // since no finer change is reported.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IFrnRewardOffer offer = items.get(position);
        holder.title.setText(offer.getOfferDescription());
        // Builds "<retailer>   <start> - <end>", with three spaces before the dates, each date
        // formatted by DateUtil.formatDate.
        holder.text.setText(offer.getRetailerName() + "   " + DateUtil.formatDate(offer.getStartDate())
                + " - " + DateUtil.formatDate(offer.getEndDate()));
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView text;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(android.R.id.text1);
            text = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
