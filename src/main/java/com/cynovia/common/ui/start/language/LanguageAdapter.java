/*
 * Lists markets in a RecyclerView as checkable labels and tracks a single checked row by its
 * position. setMarkets replaces the list contents and redraws every row, while setCheckedPosition
 * refreshes only the old and the new checked rows. Tapping a row first tells the
 * LanguageClickListener which market was chosen, then moves the check mark to that market's index
 * in the current list.
 */
package com.cynovia.common.ui.start.language;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.cynovia.common.model.market.Market;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private LanguageClickListener clickListener;
    private List<Market> markets = new ArrayList<>();
    /**
     * -1 means no row is checked; any index outside the list also leaves every row unchecked.
     */
    private int checkedPosition = -1;


    public LanguageAdapter(Activity context, LanguageClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = listener;
    }

    public LanguageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View row = inflater.inflate(R.layout.layout_language_item, parent, false);
        return new LanguageViewHolder(row);
    }

    public void bindItem(LanguageViewHolder holder, int position) {
        Market market = getMarket(position);
        holder.bind(market, position == checkedPosition);
    }

    @Override
    public long getItemId(int position) {
        // Item ids follow Market.hashCode, so two markets with the same hash share an id.
        return getMarket(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public Market getMarket(int positeN) {
        return markets.get(positeN);
    }

    public void setMarkets(List<Market> newMarketList) {
        // Copies into the adapter's own list, so later changes to the caller's list do not appear
        // here. checkedPosition is not reset, so the check stays on the same index in the new
        // list.
        this.markets.clear();
        markets.addAll(newMarketList);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<Market> getMarkets() {
        return markets;
    }

    public void setCheckedPosition(int checkedPosition) {
        int previousPosition = this.checkedPosition;
        this.checkedPosition = checkedPosition;
        // Moving from 2 to 5 refreshes rows 2 and 5; moving from -1 to 0 refreshes only row 0,
        // because notifyPositionChanged skips indices outside the list.
        notifyPositionChanged(previousPosition);
        notifyPositionChanged(this.checkedPosition);
    }

    private void notifyPositionChanged(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LanguageViewHolder)holder, position);
    }

    public interface LanguageClickListener {
        void onLanguageClicked(Market market);
    }


    public class LanguageViewHolder extends RecyclerView.ViewHolder{

        private CheckedTextView label;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            label = (CheckedTextView) itemView.findViewById(R.id.language_item_view);
        }

        public void bind(final Market farm, boolean selected) {
            label.setText(farm.getDisplayLabel());
            label.setChecked(selected);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onLanguageClicked(farm);
                    // indexOf relies on Market.equals; a market missing from the list gives -1,
                    // which clears every check mark.
                    setCheckedPosition(getMarkets().indexOf(farm));
                }
            });
        }
    }
}
