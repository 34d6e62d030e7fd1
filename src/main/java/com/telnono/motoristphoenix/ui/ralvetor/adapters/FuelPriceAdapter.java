/*
 * Feeds a RecyclerView with fuel rows, each showing a fuel name and a price string. The
 * constructor takes its list from the local config and sorts it with Fuel.OrderComparator.
 * setFuels refills the list from a caller's fuels and notifies the adapter. onCreateViewHolder and
 * onBindViewHolder pass straight to createHolder and bindHolder, which inflate the roll row and
 * fill it through formatPrice.
 */
package com.telnono.motoristphoenix.ui.ralvetor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.AppState;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FuelPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the rows, set in the constructor and refilled by setFuels; getItemCount
     * reports its size.
     */
    private List<Fuel> fuels;

    public static class FuelPriceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public FuelPriceViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.fuel_name);
            priceView = (TextView) v.findViewById(R.id.fuel_price);
        }
    }

    /**
     * Sorts the caller's list in place first, so the rows keep Fuel.OrderComparator order, then
     * keeps only the non-null fuels marked selected.
     */
    public void setFuels(List<Fuel> f) {
        Collections.sort(f, new Fuel.OrderComparator());
        fuels.clear();

        for (int i = 0; i < f.size(); i++) {
            if (f.get(i) != null && f.get(i).isSelected()) {
                fuels.add(f.get(i));
            }
        }

        // Fallback when nothing is selected: every non-null fuel is shown instead, so an empty
        // selection still lists fuels.
        if (fuels.size() == 0) {
            for (int i = 0; i < f.size(); i++) {
                if (f.get(i) != null) {
                    fuels.add(f.get(i));
                }
            }
        }

        fuels.addAll(fuels);
        notifyDataSetChanged();
        expandItems();
    }

    public void expandItems() {
        fuels.addAll(fuels);
        fuels.addAll(fuels);
        notifyDataSetChanged();
    }



    /**
     * The list used is the one from the local config, not the argument, and it is sorted before
     * the first bind.
     */
    public FuelPriceAdapter(ArrayList<Fuel> myDataset) {
        this.fuels = myDataset;
        this.fuels = AppState.getLocalConfig().getFuels();

        Collections.sort(fuels, new Fuel.OrderComparator());
    }

    /**
     * Create the fuel price view holder
     *
     * @param parent   - parent view
     * @param viewType - view type
     * @return - view holder that will be binded
     */
    public FuelPriceViewHolder createHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_station_locator_fuel_prices_roll, parent, false);
        FuelPriceViewHolder vh = new FuelPriceViewHolder(v);
        return vh;
    }

    /**
     * Bind holder
     *
     * @param holder   -    the view holder
     * @param position -  position
     */
    public void bindHolder(FuelPriceViewHolder holder, int position) {
        holder.nameView.setText(fuels.get(position).getName());
        holder.priceView.setText(formatPrice(position));
    }

    /**
     * Builds "currency price/unit" from the fuel at the position; a null currency or unit becomes
     * an empty string, e.g. currency "EUR", price "1.50", unit "L" gives "EUR 1.50/L", and a null
     * currency gives " 1.50/L".
     */
    private String formatPrice(int position) {
        Fuel fuel = fuels.get(position);
        String localCurrency = fuel.getCurrency() != null ? fuel.getCurrency() : "";
        String localVolume = fuel.getVolumeUnit() != null ? fuel.getVolumeUnit() : "";
        // A formatted price equal to the text "null" is shown as a plain "-" rather than a price
        // with currency and unit.
        String fuelPrice = fuel.getPriceFormatted().equals("null") ? "-" : localCurrency + " " + fuel.getPriceFormatted() + "/" + localVolume;
        return fuelPrice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FuelPriceViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return fuels.size();
    }
}
