/*
 * Shows stations in a RecyclerView sorted by distance, each row listing its fuels and, when the
 * FuelPrices feature is enabled, their prices. The constructor and setStations sort the given list
 * in place before storing it. onBindViewHolder first calls bind, which builds one tagged fuel row
 * per shown fuel with its loader visible, then loadFuelPrices, whose asynchronous callback matches
 * prices to those rows by fuel id and swaps each loader for its price. Tapping a row hands its
 * Station to the StationClickListener.
 */
package app.stationlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.business.StationFuelPrices;
import error.ApiError;
import callback.ServerCallback;
import app.session.AppSession;
import com.dynatrace.android.callback.Callback;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.service.fuel.FuelWrapper;
import com.cynovia.common.ui.shellmap.FuelPrice;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Collections;
import java.util.List;

/**
 * Adapter that populates the station list
 */
public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.StationViewHolder> {

    /**
     * This is the same list object the caller passed in, reordered by sortByDistance; it may be
     * null, which getItemCount treats as empty.
     */
    private List<Station> stations;
    private LayoutInflater inflater;
    private StationClickListener clickListener;
    /**
     * When true, every non-null fuel gets a row; when false, only fuels whose isSelected is true
     * do.
     */
    private boolean showAllFuels;

    public StationListAdapter(List<Station> stations, Activity activity, boolean showAllFuels, StationClickListener clickListener) {
        this.stations = sortByDistance(stations);
        this.inflater = activity.getLayoutInflater();
        this.showAllFuels = showAllFuels;
        this.clickListener = clickListener;
    }

    /**
     * Runs only when the FuelPrices feature is on. The callback writes into the rows of this holder
     * only while it still shows the same station.
     */
    private void loadFuelPrices(final Station station, final StationViewHolder holder) {
        if (AppSession.isFeatureEnabled(FeatureEnum.FuelPrices)) {
            StationFuelPrices.loadFuelWrapper(station, new ServerCallback<FuelWrapper>() {
                @Override
                public void onServerSuccess(FuelWrapper fuelWrapper) {
                    // The holder may have been rebound to another station while the request ran.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || getStation(position) != station) {
                        return;
                    }
                    // Each child was added by addFuelRow with its fuel id as its tag, and the
                    // first FuelPrice whose id equals that tag fills the row.
                    for (int i = 0; i < holder.fuelList.getChildCount(); i++) {
                        FuelRowHolder fuelRow = new FuelRowHolder(holder.fuelList.getChildAt(i));
                        if (fuelWrapper.getData() != null) {
                            for (FuelPrice fuelPrice : fuelWrapper.getData().getFuels()) {
                                if (fuelPrice.getFuelId().equals(holder.fuelList.getChildAt(i).getTag())) {
                                    formatPrice(fuelRow.price, fuelWrapper.getData().getCurrency(), fuelWrapper.getData().getVolumeUnit(), fuelPrice);
                                    break;
                                }
                            }
                        }
                        // This runs for every row, matched or not and even when getData is null,
                        // so no row keeps its loader after a successful response.
                        fuelRow.price.setVisibility(View.VISIBLE);
                        fuelRow.loader.setVisibility(View.GONE);
                    }
                    // The row contents changed after layout, so the list is redrawn and measured
                    // again.
                    holder.fuelList.invalidate();
                    holder.fuelList.requestLayout();
                }

                @Override
                public void onFailure(ApiError mgFinalError) {
                    // On failure nothing touches the rows, so their loaders stay visible.
                    super.onFailure(mgFinalError);
                }

                private void formatPrice(com.cynovia.mgcommon.ui.customview.MGTextView prize, String currency, String units, FuelPrice fuelPrice) {
                    // For example, currency EUR, price 1.5, a comma separator and unit L give EUR
                    // 1,5/L; a null price shows a dash instead.
                    String priceText = currency + " " + String.valueOf(fuelPrice.getPrice()).replace(".", AppSession.getLocalConfig().getDecimalSeparator()) + "/" + units;
                    prize.setText(String.valueOf(fuelPrice.getPrice() == null ? "-" : priceText));
                }
            });
        }
    }

    public void setStations(List<Station> stations) {
        // Sorting happens before notifyDataSetChanged so that rebinding reads the new order.
        this.stations = sortByDistance(stations);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        Station station = getStation(position);
        holder.bind(station);
        // This must follow bind, because bind rebuilds the fuel rows that the price callback looks
        // up by tag.
        loadFuelPrices(station, holder);
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newView = inflater.inflate(R.layout.row_result, parent, false);
        return new StationViewHolder(newView);
    }

    /**
     * Sorts the given list in place with Station.DistanceComparator and returns that same list;
     * null is returned unchanged.
     */
    public List<Station> sortByDistance(List<Station> stations) {
        if (stations != null) {
            Collections.sort(stations, new Station.DistanceComparator());
        }
        return stations;
    }

    @Override
    public int getItemCount() {

        return (this.stations != null ? this.stations.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Station getStation(int position) {
        return this.stations.get(position);
    }

    public interface StationClickListener {
        void onStationClicked(Station station);
    }

    /**
     * Wraps the name, price and loader views of one row_fuel_result view; the price callback
     * creates a new one per row instead of storing it.
     */
    public class FuelRowHolder {
        public final com.cynovia.mgcommon.ui.customview.MGTextView name;
        public final com.cynovia.mgcommon.ui.customview.MGTextView price;
        public final View loader;

        public FuelRowHolder(View fuelRow) {
            name = fuelRow.findViewById(R.id.fuel_name);
            price = fuelRow.findViewById(R.id.fuel_price);
            loader = fuelRow.findViewById(R.id.fuel_loader_view);
        }

        /**
         * Leaves the price hidden and the loader showing until loadFuelPrices reveals the price.
         */
        public void bindFuel(Fuel fuel) {
            name.setText(fuel.getName());
            price.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        }
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {

        public final com.cynovia.mgcommon.ui.customview.MGTextView name;
        public final com.cynovia.mgcommon.ui.customview.MGTextView address;
        public final com.cynovia.mgcommon.ui.customview.MGTextView distance;
        public final ImageView image;
        public final ViewGroup fuelList;

        public StationViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name_station_result);
            address = view.findViewById(R.id.address_station_result);
            distance = view.findViewById(R.id.distant_station_result);
            image = view.findViewById(R.id.image_result);
            fuelList = view.findViewById(R.id.fuel_list_result);
        }

        private void addFuelRow(ViewGroup fuelList, Fuel fuel) {
            View fuelRow = inflater.inflate(R.layout.row_fuel_result, fuelList, false);
            FuelRowHolder fuelRowHolder = new FuelRowHolder(fuelRow);
            fuelRowHolder.bindFuel(fuel);
            // The tag is the key the price callback compares against FuelPrice ids.
            fuelRow.setTag(fuel.getId());
            fuelList.addView(fuelRow);
        }

        public void bind(final Station station) {
            name.setText(station.getName());
            address.setText(station.getAddress());
            distance.setText(station.getDistance());
            image.setImageResource(station.isFavorite() ? R.drawable.favorite_listview_icon : R.drawable.pinpoint_icon);

            if (AppSession.isFeatureEnabled(FeatureEnum.FuelPrices)) {
                List<Fuel> fuels = station.getFuels();
                // Sorts the station's own fuel list in place by Fuel.OrderComparator, so rows
                // appear in that order.
                Collections.sort(fuels, new Fuel.OrderComparator());
                // Holders are recycled, so the previous station's rows must be removed before new
                // ones are added.
                fuelList.removeAllViews();
                for (Fuel fuel : fuels) {
                    if (fuel != null && (showAllFuels || fuel.isSelected())) {
                        addFuelRow(fuelList, fuel);
                    }
                }
            } else {
                fuelList.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Callback.onClick_ENTER(view);
                    try {
                        // The Dynatrace enter and exit calls wrap the listener, and finally runs
                        // exit even if the listener throws.
                        clickListener.onStationClicked(station);
                    } finally {
                        Callback.onClick_EXIT();
                    }
                }
            });
        }
    }
}
