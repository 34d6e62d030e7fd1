package com.telnono.motoristphoenix.ui.ralvetor.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is using for rendering a list with fuel types.
 */
public class TorbeRexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The listener for callback on fuel select.
     */
    public interface OnFuelSelectedListener {
        /**
         * Callback called when a fuel is selected.
         *
         * @param fuel fuel item.
         */
        void onFuelSelected(Fuel fuel);
    }

    /**
     * The data source for fuels.
     */
    private List<Fuel> fuels = new ArrayList<>();

    /**
     * The listener for item selection.
     */
    private OnFuelSelectedListener listener;
    /**
     * The activity context.
     */
    private Activity activity;

    /**
     * Initialize the fuel type adapter.
     *
     * @param activity theactivity context.
     */
    public TorbeRexAdapter(Activity activity, List<Fuel> fuels) {
        // Stores the caller's list itself, so toggling a fuel in a row changes the same Fuel
        // objects the caller holds.
        this.activity = activity;
        this.fuels = fuels;
    }

    /**
     * Create the filter view holder
     *
     * @param parent   - parent view
     * @param viewType - view type
     * @return - view holder that will be binded
     */
    public FilterViewHolder createHolder(final ViewGroup parent, int viewType) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.row_filter_checker, parent, false);
        return new FilterViewHolder(itemView);
    }

    /**
     * Bind holder
     *
     * @param holder   -    the view holder
     * @param position -  position
     */
    public void bindHolder(FilterViewHolder holder, int position) {
        holder.bind(getFuel(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FilterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty. getFuel and getItemId are then never reached, because
        // RecyclerView binds no rows.
        return fuels == null ? 0 : fuels.size();
    }

    @Override
    public long getItemId(int position) {
        return fuels.get(position).hashCode();
    }

    /**
     * Retrieve the fuel containing in a position.
     *
     * @param position the item position.
     * @return the fuel inside the list.
     */
    public Fuel getFuel(int position) {
        return fuels.get(position);
    }

    /**
     * The fuel view holder which will show the name and the icon.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The name of the type of fuel.
         */
        public final MGTextView nameView;
        /**
         * The selection indicator of the item.
         */
        public final ImageView selectorView;

        /**
         * Initialize the view holder with all the fields.
         *
         * @param convertView the cell view.
         */
        public FilterViewHolder(View convertView) {
            super(convertView);
            nameView = (MGTextView) convertView.findViewById(R.id.name_filter);
            selectorView = (ImageView) convertView.findViewById(R.id.selecter_filter);
            // Starts with the unchecked icon. bind() replaces it through updateSelector with the
            // fuel's real state.
            selectorView.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_box_filters));

        }

        /**
         * Bind the fuel to the views.
         *
         * @param fuel the fuel type.
         */
        public void bind(final Fuel fuel) {
            nameView.setText(fuel.getName());
            updateSelector(fuel);
            // The click listener is set again on every bind. A recycled row then toggles the fuel
            // it currently shows, not one bound earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is flipped and the icon refreshed before the callback, so the
                    // listener sees the new selection.
                    fuel.setSelected(!fuel.isSelected());
                    updateSelector(fuel);
                    // The listener is optional. Without one, clicks only toggle the fuel and its
                    // icon.
                    if (listener != null) {
                        listener.onFuelSelected(fuel);
                    }
                }
            });
        }

        /**
         * Updates the fuel state.
         *
         * @param item fuel object
         */
        public void updateSelector(Fuel item) {
            if (item.isSelected()) {
                selectorView.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_box_filters_active));
            } else {
                selectorView.setImageDrawable(activity.getResources().getDrawable(R.drawable.check_box_filters));
            }
        }
    }

    /**
     * Sets the listener.
     *
     * @param listener the listener.
     */
    public void setOnFuelSelectedListener(OnFuelSelectedListener listener) {
        this.listener = listener;
    }
}
