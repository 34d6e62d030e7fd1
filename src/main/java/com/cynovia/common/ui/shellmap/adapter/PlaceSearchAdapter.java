/*
 * Lists place search results in a RecyclerView, showing each place's title and subtitle in a
 * row_search row. A tap on a row hands that row's place to the listener given at construction. The
 * list comes from the constructor and can be swapped with setPlaces, and binding reads the place
 * at the row's position from it.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.service.google.place.MapPlace;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class PlaceSearchAdapter extends RecyclerView.Adapter<PlaceSearchAdapter.PlaceViewHolder> {

	public interface PlaceClickListener {
		void onPlaceClick(MapPlace place);
	}

	private List<MapPlace> places;
	private LayoutInflater inflater;
	private PlaceClickListener clickListener;

	public PlaceSearchAdapter(List<MapPlace> items, Activity activity, PlaceClickListener itemClickListener) {
		places = items;
		inflater = activity.getLayoutInflater();
		clickListener = itemClickListener;
	}

	@Override
	public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView=inflater.inflate(R.layout.row_search, parent, false);
		// row_search is also the layout for recent-search rows; the recent-search icon is hidden
		// here so place rows do not show it.
		convertView.findViewById(R.id.recent_search_icon).setVisibility(View.GONE);
		return new PlaceViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(PlaceViewHolder holder, int position) {
		holder.bind(getPlace(position));

	}

	@Override
	public int getItemCount() {
		// places must not be null, both from the constructor and from setPlaces, because size is
		// called on it here.
		return places.size();
	}

	@Override
	public long getItemId(int position) { 
        // Every row reports id 0, so these ids cannot tell rows apart.
        return 0;
    }

	public void setPlaces(List<MapPlace> items) {
		// Only swaps the list: rows are not redrawn until the caller notifies the adapter or the
		// RecyclerView binds again.
		places = items;
	}

	public MapPlace getPlace(int position) {
		return places.get(position);
	}

	public class PlaceViewHolder extends RecyclerView.ViewHolder {

		public final MGTextView descriptionView;
		public final MGTextView placeView;

		public PlaceViewHolder(View convertView) {
			super(convertView);
			descriptionView = (MGTextView) convertView.findViewById(R.id.description_station_search);
			placeView = (MGTextView) convertView.findViewById(R.id.place_station_search);
		}

		public void bind(final MapPlace item)
		{
			descriptionView.setText(item.getTitle());
			placeView.setText(item.getSubtitle());

			// Set on each bind so a recycled row reports the place it shows now.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onPlaceClick(item);
				}
			});
		}

	}
}
