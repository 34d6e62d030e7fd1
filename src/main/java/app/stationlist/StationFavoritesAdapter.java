/*
 * Shows favourite stations in a RecyclerView, one row layout per station with name and address.
 * setStations swaps in the list to display and redraws every row. A row click reports that row's
 * station to the OnStationClickListener given to the constructor.
 */
package app.stationlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class StationFavoritesAdapter extends RecyclerView.Adapter<StationFavoritesAdapter.StationViewHolder> {

    private List<Station> stations;

    private LayoutInflater inflater;

    private OnStationClickListener listener;

    public StationFavoritesAdapter(Activity context, OnStationClickListener listener){
        stations = new ArrayList<>();
        inflater = context.getLayoutInflater();
        this.listener = listener;
    }

    public void setStations(List<Station> stations){
        // The passed list itself becomes the backing list, and notifyDataSetChanged redraws all
        // rows.
        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    public Station getItem(int position){
        return stations.get(position);
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View row = inflater.inflate(R.layout.row_favorite, parent, false);
        StationViewHolder holder = new StationViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {

        public final MGTextView nameText;
        public final MGTextView addressText;

        public StationViewHolder(final View row) {
            super(row);

            nameText = (MGTextView) row.findViewById(R.id.name_station_favourite);
            addressText = (MGTextView) row.findViewById(R.id.address_station_favourite);
        }

        public void bind(final Station station) {
            nameText.setText(station.getName());
            addressText.setText(station.getAddress());
            // A new listener is set on each bind and captures this bind's station, so a recycled
            // row reports the station it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStationClick(station);
                }
            });
        }
    }

    /**
     * Receives the station of the tapped row.
     */
    public interface OnStationClickListener {
        void onStationClick(Station item);
    }
}
