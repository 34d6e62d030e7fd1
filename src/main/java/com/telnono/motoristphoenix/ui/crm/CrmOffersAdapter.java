/*
 * Builds each row in code, a vertical LinearLayout with a title and a body of at most two lines,
 * and binds it from the offer list. The holder keeps the offer it was last bound to. A tap hands
 * that offer to the OfferClickListener and then rebinds the row, so the title weight is read again
 * from getIsRead().
 */
package com.telnono.motoristphoenix.ui.crm;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.common.model.global.CrmOffer;
import com.telnono.motoristphoenix.ui.listeners.CrmListeners;

import java.util.List;

/**
 * One row per CRM offer: its title (bold while unread) and the list text of its body.
 */
public class CrmOffersAdapter extends RecyclerView.Adapter<CrmOffersAdapter.OfferViewHolder> {

    private final Context context;
    private final List<CrmOffer> offers;
    private final CrmListeners.OfferClickListener listener;

    public CrmOffersAdapter(Context context, List<CrmOffer> offers, CrmListeners.OfferClickListener listener) {
        this.context = context;
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp turned into pixels, for example 32 px at a density of 2.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new OfferViewHolder(row);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        CrmOffer offer = offers.get(position);
        holder.offer = offer;
        holder.title.setText(offer.getTitle());
        // Boolean.TRUE.equals treats a null read flag as unread, so such titles show bold.
        holder.title.setTypeface(null, Boolean.TRUE.equals(offer.getIsRead()) ? Typeface.NORMAL : Typeface.BOLD);
        holder.body.setText(offer.getBodyForList());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return offers != null ? offers.size() : 0;
    }

    class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView body;
        CrmOffer offer;

        OfferViewHolder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            body = new TextView(row.getContext());
            body.setMaxLines(2);
            row.addView(title);
            row.addView(body);
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onOfferClick(offer);
            // Rebinds this row after the listener has run, so any change it made to the offer's
            // read flag shows in the title.
            notifyItemChanged(getAdapterPosition());
        }
    }
}
