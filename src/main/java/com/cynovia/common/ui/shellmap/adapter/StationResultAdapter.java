/*
 * Lists stations sorted by distance in a RecyclerView; each row shows name, address, distance, a
 * favorite or pinpoint icon, and, when the fuel-price feature is on, one sub-row per fuel. Binding
 * first builds the fuel sub-rows with loaders, then loadFuelPrices sends a request whose callback
 * fills in or blanks out their prices. The row's tag holds the station it shows, so a response
 * that arrives after the holder was recycled is ignored. Each fuel sub-row's tag holds the fuel id
 * used to match prices.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.common.AppState;
import com.cynovia.common.business.FuelPriceBusiness;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.service.fuel.FuelWrapper;
import com.cynovia.common.ui.shellmap.FuelPrice;
import callback.ServerCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Collections;
import java.util.List;

public class StationResultAdapter extends RecyclerView.Adapter<StationResultAdapter.StationViewHolder> {

	public interface StationClickListener {
		void onStationClick(Station station);
	}

	private List<Station> stations;
	private LayoutInflater inflater;
	private StationClickListener clickListener;

	/**
	 * True shows every fuel of a station; false shows only fuels marked selected.
	 */
	private boolean showAllFuels;

	public StationResultAdapter(List<Station> items, Activity activity, boolean noFilterSelected, StationClickListener stationClickListener) {
		// sortByDistance sorts the given list in place, so the caller's list is reordered too; a
		// null list is kept and counts as zero rows.
		stations = sortByDistance(items);
		inflater = activity.getLayoutInflater();
		showAllFuels = noFilterSelected;
		clickListener = stationClickListener;
	}

	@Override
	public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView=inflater.inflate(R.layout.row_result, parent, false);
		return new StationViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(StationViewHolder holder, int position) {
		Station station = getStation(position);
		holder.bind(station);
		// Order matters: bind rebuilds fuelList, and the price callback walks the children of
		// fuelList, so they must exist before the request is sent.
		loadFuelPrices(station, holder);

	}

	@Override
	public int getItemCount() {
		return stations != null ? stations.size() : 0;
	}

	@Override
	public long getItemId(int position) { 
        return 0;
    }

	public void setStations(List<Station> items) {
		stations = sortByDistance(items);
		notifyDataSetChanged();
	}

	public Station getStation(int position) {
		return stations.get(position);
	}

    /**
     * Returns the same list object it receives, sorted by Station.DistanceComparator; null is
     * returned as is.
     */
    public List<Station> sortByDistance(List<Station> stations) {
        if (stations != null) {
            Collections.sort(stations, new Station.DistanceComparator());
		}

        return stations;
    }

	/**
	 * Sends one price request per bind when the fuel-price feature is on. The callback fills the
	 * fuel rows of the holder it was given while that holder still shows the same station.
	 */
	private void loadFuelPrices(final Station station, final StationViewHolder holder) {
		if (AppState.hasFeature(FeatureEnum.FuelPrices)) {
			// Tags are compared by identity, so a holder rebound to another Station object drops
			// late responses for the old one.
			holder.itemView.setTag(station);
			FuelPriceBusiness.fetchStationFuels(station, new ServerCallback() {
				@Override
				public void onServerSuccess(Object o) {
					showFuelPrices((FuelWrapper) o);
				}

				@Override
				public void onFailure(WebServiceFailure failure) {
					super.onFailure(failure);
					if (holder.itemView.getTag() != station)
						return;
					// On failure each fuel sub-row shows "-" in place of its loader.
					for (int i = 0; i < holder.fuelList.getChildCount(); i++) {
						FuelItemViewHolder ivh = new FuelItemViewHolder(holder.fuelList.getChildAt(i));
						ivh.priceView.setText("-");
						ivh.priceView.setVisibility(View.VISIBLE);
						ivh.loaderView.setVisibility(View.GONE);
					}
				}

				public void showFuelPrices(FuelWrapper object) {
					if (holder.itemView.getTag() != station)
						return;
					for (int i = 0; i < holder.fuelList.getChildCount(); i++) {
						FuelItemViewHolder ivh = new FuelItemViewHolder(holder.fuelList.getChildAt(i));
						// Prices are matched to sub-rows by equals between the fuel id and the
						// sub-row tag set in addFuelView; a sub-row with no match, or a response
						// with no data, keeps the price text of the inflated row_fuel_result but
						// still has its loader hidden.
						if (object.getData() != null)
							for (FuelPrice fuel : object.getData().getFuels()) {
								if (fuel.getFuelId().equals(holder.fuelList.getChildAt(i).getTag())) {
									setPriceText(ivh.priceView, object.getData().getCurrency(), object.getData().getVolumeUnit(), fuel);
									break;
								}
							}
						ivh.priceView.setVisibility(View.VISIBLE);
						ivh.loaderView.setVisibility(View.GONE);
					}
						holder.fuelList.invalidate();
						holder.fuelList.requestLayout();
				}

				private void setPriceText(MGTextView view, String currency, String volume, FuelPrice fuel) {
					// Example: currency "EUR", price 1.459, separator ",", volume "L" gives "EUR
					// 1,459/L". The decimal point is swapped for the locale's separator.
					String text = currency
							+ " " + String.valueOf(fuel.getPrice()).replace(".", AppState.getLocalConfig().getDecimalSeparator()) + "/" + volume;
					// A null price gives "-"; the text built above is then discarded.
					if (fuel.getPrice() == null) {
						text = "-";
					}
					view.setText(String.valueOf(text));
				}
			});
		}
	}

	public class FuelItemViewHolder {

		public final MGTextView nameView;
		public final MGTextView priceView;
		public final View loaderView;

		public FuelItemViewHolder(View convertView) {
			nameView = (MGTextView) convertView.findViewById(R.id.fuel_name);
			priceView = (MGTextView) convertView.findViewById(R.id.fuel_price);
			loaderView=convertView.findViewById(R.id.fuel_loader_view);
		}

		public void bind(Fuel item) {
			nameView.setText(item.getName());
			// The price stays hidden behind the loader until the price request answers.
			priceView.setVisibility(View.GONE);
			loaderView.setVisibility(View.VISIBLE);
		}
	}

	public class StationViewHolder extends RecyclerView.ViewHolder {

		public final MGTextView nameView;
		public final MGTextView addressView;
		public final MGTextView distanceView;
		public final ImageView imageView;
		public final ViewGroup fuelList;

		public StationViewHolder(View convertView) {
			super(convertView);
			nameView = (MGTextView) convertView.findViewById(R.id.name_station_result);
			addressView = (MGTextView) convertView.findViewById(R.id.address_station_result);
			distanceView = (MGTextView) convertView.findViewById(R.id.distant_station_result);
			imageView = (ImageView) convertView.findViewById(R.id.image_result);
			fuelList = (ViewGroup) convertView.findViewById(R.id.fuel_list_result);
		}

		public void bind(final Station item) {
			nameView.setText(item.getName());
			addressView.setText(item.getAddress());
			distanceView.setText(item.getDistance());
			imageView.setImageResource(item.isFavorite()?R.drawable.favorite_listview_icon : R.drawable.pinpoint_icon);

			if (AppState.hasFeature(FeatureEnum.FuelPrices)) {
				List<Fuel> stationFuels = item.getFuels();
				// Sorts the station's own fuel list in place by Fuel.OrderComparator; getFuels
				// must not return null here.
				Collections.sort(stationFuels, new Fuel.OrderComparator());
				// Clears sub-rows left from the station this holder showed before being recycled.
				fuelList.removeAllViews();
				for (Fuel fuel : stationFuels) {
					if (fuel != null)
						if (showAllFuels || fuel.isSelected())
							addFuelView(fuelList, fuel);
				}
			} else {
				// With the feature off no sub-rows are built and loadFuelPrices sends no request.
				fuelList.setVisibility(View.GONE);
			}

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onStationClick(item);
				}
			});
		}

		private void addFuelView(ViewGroup fuels, Fuel fuel) {
			View innerView = inflater.inflate(R.layout.row_fuel_result, fuels, false);
			FuelItemViewHolder innerViewHolder = new FuelItemViewHolder(innerView);
			innerViewHolder.bind(fuel);
			// The tag holds the fuel id, which showFuelPrices matches against incoming prices.
			innerView.setTag(fuel.getId());
			fuels.addView(innerView);
		}
	}
}
