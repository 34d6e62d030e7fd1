/*
 * Shows a list of stations in a RecyclerView, one row_favorite row per station with its name and
 * address. A tap on a row passes that row's station to the listener given at construction. The
 * list starts empty and is replaced whole through setStations, which redraws every row. Binding
 * reads the station at the row's position from that same list.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStationAdapter extends RecyclerView.Adapter<FavoriteStationAdapter.FavoriteViewHolder> {
	
	public interface StationClickListener {
		void onStationClick(Station station);
	}

	/**
	 * Starts as an empty list so getItemCount returns 0 before setStations is first called.
	 */
	private List<Station> stations=new ArrayList<Station>();
	private LayoutInflater inflater;
	private StationClickListener clickListener;

	public FavoriteStationAdapter(Activity activity, StationClickListener stationClickListener) {
		inflater = activity.getLayoutInflater();
		clickListener = stationClickListener;
	}

	@Override
	public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView=inflater.inflate(R.layout.row_favorite, parent, false);
		return new FavoriteViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(FavoriteViewHolder holder, int position) {
		holder.bind(getStation(position));
	}

	@Override
	public long getItemId(int position) { 
        // Every row reports id 0, so these ids cannot tell rows apart.
        return 0;
    }

	@Override
	public int getItemCount() {
		return stations.size();
	}

	public void setStations(List<Station> items) {
		// Keeps the caller's list object rather than a copy, so items must not be null, because
		// getItemCount calls size on it.
		stations = items;
		notifyDataSetChanged();
	}

	public Station getStation(int position) {
		return stations.get(position);
	}

	public class FavoriteViewHolder extends RecyclerView.ViewHolder {

		public final MGTextView nameView;
		public final MGTextView addressView;

		public FavoriteViewHolder(View convertView) {
			super(convertView);
			nameView = (MGTextView) convertView.findViewById(R.id.name_station_favourite);
			addressView = (MGTextView) convertView.findViewById(R.id.address_station_favourite);
		}

		public void bind(final Station item) {
			nameView.setText(item.getName());
			addressView.setText(item.getAddress());

			// A new listener is set on each bind, so a recycled row reports the station it shows
			// now, not the one it was first bound to.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onStationClick(item);
				}
			});
		}
	}
}
