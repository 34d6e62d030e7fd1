package torberex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * fuel price recycler view adapter.
 */
public class FuelPricesAdapter extends RecyclerView.Adapter<FuelPricesAdapter.FuelPriceViewHolder> {

    /**
     * The Fuels.
     */
    private List<Fuel> fuels;

    /**
     * Instantiates a new Fuel prices adapter.
     *
     * @param fuels the fuels
     */
    public FuelPricesAdapter(ArrayList<Fuel> fuels) {
        this.fuels = new ArrayList<>(fuels);
        // Rows are shown in Fuel.OrderComparator order.
        Collections.sort(this.fuels, new Fuel.OrderComparator());
    }

    @Override
    public void onBindViewHolder(FuelPriceViewHolder holder, int position) {
        holder.fuelName.setText(fuels.get(position).getName());
        holder.fuelPrice.setText(getPriceText(position));
    }

    /**
     * Need it to simulate the infinite scroll of the rolling text fields
     */
    public void duplicateRows() {
        // Each addAll doubles the list, so one call quadruples it, e.g. 3 fuels become 12 rows.
        fuels.addAll(fuels);
        fuels.addAll(fuels);
        notifyDataSetChanged();
    }

    /**
     * Returns the price text to be used on the view according to the fuel. The original string comes (Price, Currency and VolumeUnit) divided to make translations easier
     * only on the view level.
     *
     * @param position - the position of the fuel.
     * @return a text in the format similar to: "$ 1.00/litre"
     */
    private String getPriceText(int position) {
        Fuel fuel = fuels.get(position);
        String currency = fuel.getCurrency() != null ? fuel.getCurrency() : "";
        String volumeUnit = fuel.getVolumeUnit() != null ? fuel.getVolumeUnit() : "";
        // A formatted price of the string "null" means no price and shows "-". Otherwise, e.g.,
        // currency "USD", price "1.00" and unit "L" give "USD 1.00/L". A missing currency leaves a
        // leading space.
        String price = fuel.getPriceFormatted().equals("null") ? "-" : currency + " " + fuel.getPriceFormatted() + "/" + volumeUnit;
        return price;
    }

    @Override
    public FuelPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_station_locator_fuel_prices_roll, parent, false);
        return new FuelPriceViewHolder(view);
    }

    /**
     * Sets fuels.
     *
     * @param fuels the fuels
     */
    public void setFuels(List<Fuel> fuels) {
        // Sorts the caller's list in place.
        Collections.sort(fuels, new Fuel.OrderComparator());
        // this.fuels must not be the same list as the argument, or clearing it also empties the
        // source.
        this.fuels.clear();

        for (int i = 0; i < fuels.size(); i++) {
            if (fuels.get(i) != null && fuels.get(i).isSelected()) {
                this.fuels.add(fuels.get(i));
            }
        }

        // When no fuel is selected, every non-null fuel is shown instead.
        if (this.fuels.size() == 0) {
            for (int i = 0; i < fuels.size(); i++) {
                if (fuels.get(i) != null) {
                    this.fuels.add(fuels.get(i));
                }
            }
        }
        // Doubles here, then duplicateRows quadruples, so 2 selected fuels end as 16 rows.
        this.fuels.addAll(this.fuels);
        notifyDataSetChanged();
        duplicateRows();
    }

    @Override
    public int getItemCount() {
        return fuels.size();
    }

    /**
     * The type Fuel price view holder.
     */
    public static class FuelPriceViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Fuel name.
         */
        TextView fuelName;
        /**
         * The Fuel price.
         */
        TextView fuelPrice;

        /**
         * Instantiates a new Fuel price view holder.
         *
         * @param itemView the item view
         */
        public FuelPriceViewHolder(View itemView) {
            super(itemView);
            fuelName = itemView.findViewById(R.id.fuel_name);
            fuelPrice = itemView.findViewById(R.id.fuel_price);
        }
    }
}
