package ui.language;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.cynovia.common.model.market.Market;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Language list adapter
 *
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private LayoutInflater inflater;
    private OnLanguageSelectedListener listener;
    private List<Market> markets = new ArrayList<>();

    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Listener for language selection
     */
    public interface OnLanguageSelectedListener {

        /**
         * Called when a language is selected
         *
         * @param market - the {@link Market} that was selected
         */
        void onLanguageSelected(Market market);
    }

    /**
     * Language Adapter
     *
     * @param activity -  the current {@link Activity}
     * @param callback -  the {@link OnLanguageSelectedListener} which listens for selection
     */
    public LanguageAdapter(Activity activity, OnLanguageSelectedListener callback) {
        inflater = LayoutInflater.from(activity);
        listener = callback;
    }

    /**
     * Refresh an item given index
     *
     * @param position - index of the item to refresh
     */
    private void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Add a list of {@link Market} to the adapter
     *
     * @param items - list of markets
     */
    public void setMarkets(List<Market> items) {
        markets.clear();
        markets.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.bind(getMarket(position), position == selectedPosition);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_language_item, parent, false);
        return new LanguageViewHolder(v);
    }

    /**
     * To mark an item as selected
     *
     * @param position - position to mark as selected
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        refreshItem(previous);
        refreshItem(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    @Override
    public long getItemId(int position) {
        return getMarket(position).hashCode();
    }

    /**
     * Get a market given its position
     *
     * @param position - position of the {@link Market}
     * @return the {@link Market}
     */
    public Market getMarket(int position) {
        return markets.get(position);
    }

    public List<Market> getMarkets() {
        return markets;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        private CheckedTextView label;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.language_item_view);
        }

        /**
         * Bind the item
         *
         * @param market     - the {@link Market} to bind
         * @param isSelected - if the item is selected or un-selected
         */
        public void bind(final Market market, boolean isSelected) {
            label.setText(market.getDisplayLabel());
            label.setChecked(isSelected);
            //On click listener for item view
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback.onClick_ENTER(v);
                    try {
                        listener.onLanguageSelected(market);
                        setSelectedPosition(getMarkets().indexOf(market));
                    } finally {
                        Callback.onClick_EXIT();
                    }
                }
            });
        }
    }
}
