/*
 * Shows MapMarkerItem search results in a RecyclerView. onCreateViewHolder inflates a row_search
 * row with its recent-search icon hidden, onBindViewHolder fills it from the item at that
 * position, and a tap on a row passes its item to the SearchClickListener given to the
 * constructor. The list is held by reference, so setResults only changes which list the count and
 * binding read.
 */
package app.stationlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.map.MapMarkerItem;
import com.dynatrace.android.callback.Callback;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Adapter used to populate the search results list.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private LayoutInflater inflater;
    private List<MapMarkerItem> results;
    private SearchClickListener clickListener;

    public SearchAdapter(List<MapMarkerItem> results, Activity activity, SearchClickListener clickListener) {
        this.results = results;
        this.inflater = activity.getLayoutInflater();
        this.clickListener = clickListener;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newView = inflater.inflate(R.layout.row_search, parent, false);
        // The icon is hidden once, when the row is created; rows are recycled and binding never
        // touches it, so it stays hidden.
        newView.findViewById(R.id.recent_search_icon).setVisibility(View.GONE);
        return new SearchViewHolder(newView);
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public MapMarkerItem getResult(int position) {
        return this.results.get(position);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        holder.bind(getResult(position));
    }

    public void setResults(List<MapMarkerItem> results) {
        this.results = results;
    }

    public interface SearchClickListener {
        public void onResultSelected(MapMarkerItem item);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public final com.cynovia.mgcommon.ui.customview.MGTextView description;
        public final com.cynovia.mgcommon.ui.customview.MGTextView place;

        public SearchViewHolder(View view) {
            super(view);
            description = view.findViewById(R.id.description_station_search);
            place = view.findViewById(R.id.place_station_search);
        }

        public void bind(final MapMarkerItem item) {
            description.setText(item.getSnippet());
            place.setText(item.getTitle());

            // A new listener is set on each bind, so a recycled row reports the item it now shows
            // rather than the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Dynatrace enter and exit callbacks bracket the listener call, and
                    // finally makes sure exit runs even if the listener throws.
                    Callback.onClick_ENTER(view);
                    try {
                        clickListener.onResultSelected(item);
                    } finally {
                        Callback.onClick_EXIT();
                    }
                }
            });
        }
    }
}
