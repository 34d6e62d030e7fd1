/*
 * Feeds a search screen list whose layout is positional: index 0 is the nearest-station header, 1
 * the nearest station, 2 the recent-searches header, and 3 onward are recent searches.
 * setRecentSearches rebuilds the whole list, calling setNearestStation to fill slots 0 and 1.
 * setNearestStation replaces slot 1 when it exists. setSearchResults keeps the first three entries
 * and replaces the rest. View types come from item classes, while click handling is decided by
 * position alone. nearestUnavailable turns the first two rows into empty views.
 */
package app.stationlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.shellmap.adapter.TypeSearch;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchListItem> items;
    private LayoutInflater inflater;
    private SearchListener listener;
    /**
     * Holds the last valid station, or null when none is available. It is handed to the listener
     * on a nearest-item click and reused by setRecentSearches.
     */
    private Station selectedStation;
    /**
     * True when the last station was null or had no distance set; getItemViewType then renders
     * positions 0 and 1 as empty rows.
     */
    private boolean nearestUnavailable;

    public SearchResultsAdapter(Activity context, SearchListener listener){
        items = new ArrayList<>();
        inflater = context.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        SearchListItem item = getItem(position);
        // Example: with nearestUnavailable true, the header at 0 and the "-" placeholder at 1 both
        // get type 3 and become empty views, while the recent header at 2 still gets type 0.
        if(item instanceof HeaderItem && !(nearestUnavailable && position == 0)){
            return 0;
        }
        if(item instanceof NearestStationItem && !(nearestUnavailable && position == 1)){
            return 1;
        }
        if(item instanceof RecentSearchItem){
            return 2;
        }
        // Type 3 is the hidden-row case; onCreateViewHolder maps it to EmptyViewHolder.
        return 3;

    }

    public SearchListItem getItem(int position){
        return items.get(position);
    }

    public Station getNearestStation(){
        return selectedStation;
    }

    /**
     * The position is captured at bind time. onClick decides the action from that position through
     * getSearchType, not from the item's class.
     */
    private class ItemClickListener implements View.OnClickListener{

        private int position;

        public ItemClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            TypeSearch type = getSearchType(position);
            if(type == TypeSearch.RecentItem){
                RecentSearchItem recentItem = (RecentSearchItem)getItem(position);
                listener.onRecentSearchClick(recentItem);
            }else if(type == TypeSearch.NearestItem){
                listener.onNearestStationClick(getNearestStation());
            }
        }
    }

    public class StationResultViewHolder extends RecyclerView.ViewHolder {

        public final MGTextView nameText;
        public final MGTextView addressText;
        public final MGTextView distanceText;
        public final ImageView imageView;
        public StationResultViewHolder(final LinearLayout row) {
            super(row);

            nameText = (MGTextView) row.findViewById(R.id.name_station_result);
            addressText = (MGTextView) row.findViewById(R.id.address_station_result);
            distanceText = (MGTextView) row.findViewById(R.id.distant_station_result);
            imageView = (ImageView) row.findViewById(R.id.image_result);
        }

        public void bind(NearestStationItem item, int position) {
            nameText.setText(item.getName());
            addressText.setText(item.getAddress());
            distanceText.setText(item.getDistance());
            // Only position 1, the nearest-station slot, has its image replaced with the pinpoint
            // icon.
            if(position==1){
                imageView.setImageResource(R.drawable.pinpoint_icon);
            }
            itemView.setOnClickListener(new ItemClickListener(position));
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(final Context activity) {
            // A bare View with no content stands in for the hidden nearest header and item.
            super(new View(activity));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final MGTextView titleText;
        public HeaderViewHolder(final LinearLayout row) {
            super(row);

            titleText = (MGTextView) row.findViewById(R.id.header_search_title);
        }

        public void bind(HeaderItem item, int position) {
            titleText.setText(item.getTitle());
            itemView.setOnClickListener(new ItemClickListener(position));
        }
    }

    public class RecentSearchViewHolder extends RecyclerView.ViewHolder {

        public final MGTextView descriptionText;
        public RecentSearchViewHolder(final LinearLayout row) {
            super(row);

            descriptionText = (MGTextView) row.findViewById(R.id.description_station_search);
        }

        public void bind(RecentSearchItem item, int position) {
            descriptionText.setText(item.getName());
            itemView.setOnClickListener(new ItemClickListener(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row;
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case 0:
                row = (LinearLayout)inflater.inflate(R.layout.row_header_search, parent, false);
                holder = new HeaderViewHolder(row);
                break;
            case 1:
                row = (LinearLayout)inflater.inflate(R.layout.row_result, parent, false);
                holder = new StationResultViewHolder(row);
                break;
            case 2:
                row = (LinearLayout)inflater.inflate(R.layout.row_search, parent, false);
                holder = new RecentSearchViewHolder(row);
                break;
            default:
                holder = new EmptyViewHolder(inflater.getContext());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchListItem item = getItem(position);
        // Both the item class and the holder class must match. An item whose row was given an
        // empty holder, such as the header at 0 when the nearest station is unavailable, is left
        // unbound.
        if(item instanceof HeaderItem && holder instanceof HeaderViewHolder){
            ((HeaderViewHolder) holder).bind((HeaderItem) item, position);
        }else if(item instanceof NearestStationItem && holder instanceof StationResultViewHolder){
            ((StationResultViewHolder) holder).bind((NearestStationItem)item, position);
        }else if(item instanceof RecentSearchItem && holder instanceof RecentSearchViewHolder){
            ((RecentSearchViewHolder) holder).bind((RecentSearchItem)item, position);
        }
    }

    /**
     * Purely positional: it relies on the fixed order of the first three rows set up by
     * setRecentSearches.
     */
    public TypeSearch getSearchType(int position){
        if(position == 0){
            return TypeSearch.NearestHeader;
        }
        if(position == 1){
            return TypeSearch.NearestItem;
        }
        if(position == 2){
            return TypeSearch.RecentHeader;
        }
        return TypeSearch.RecentItem;
    }

    public void setSearchResults(List<Search> searchResults){
        // Keeps the nearest header, the nearest station and the recent header
        List<SearchListItem> items = new ArrayList<>(this.items.subList(0,3));
        for(Search search: searchResults){
            SearchListItem item = new RecentSearchItem(search.getName(), search.getLatitude(), search.getLongitude());
            items.add(item);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setNearestStation(Station station, boolean notify){
        SearchListItem item;
        // A station without a distance is treated the same as no station. The list gets a "-"
        // placeholder and selectedStation is cleared.
        if(station == null || !station.isDistanceSet()){
            selectedStation = null;
            item = new NearestStationItem("-","-","-");
            nearestUnavailable = true;
        } else {
            selectedStation = station;
            item = new NearestStationItem(station.getName(), station.getAddress(), station.getDistance());
            nearestUnavailable = false;
        }
        // If slot 1 already exists it is replaced in place. Otherwise the nearest header and item
        // are appended, which lands them at 0 and 1 when the list was just cleared.
        if(items.size() > 1 && items.get(1) != null){
            items.set(1, item);
        } else {
            SearchListItem header = new HeaderItem(T.ralveTorSearch.titleStationNear);
            items.add(header);
            items.add(item);
        }
        // Passing false lets setRecentSearches build the whole list first and notify only once.
        if(notify){
            notifyDataSetChanged();
        }
    }

    public void setRecentSearches(List<Search> recentSearches){
        // After clearing, the nearest rows are rebuilt from the stored station and then the recent
        // header is added. For example, two recent searches give five items: header, station,
        // header and two searches.
        items.clear();
        setNearestStation(selectedStation,false);
        HeaderItem header = new HeaderItem(T.ralveTorSearch.titleStationRecent);
        items.add(header);
        for(Search search: recentSearches){
            RecentSearchItem item = new RecentSearchItem(search.getName(), search.getLatitude(), search.getLongitude());
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Common base type, so one list can hold headers, the nearest station and recent searches.
     */
    public static abstract class SearchListItem {

        public SearchListItem(){

        }
    }

    public static class HeaderItem extends SearchListItem {
        private String title;

        public HeaderItem(String title){
            this.title = title;
        }

        public String getTitle(){
            return title;
        }
    }

    public static class NearestStationItem extends SearchListItem {
        private String name;
        private String address;
        private String distance;

        public NearestStationItem(String name, String address, String distance){
            this.name = name;
            this.address = address;
            this.distance = distance;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }
    }

    public static class RecentSearchItem extends SearchListItem {
        private String name;
        private Double latitude;
        private Double longitude;

        public RecentSearchItem(String name, Double latitude, Double longitude){
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Implemented by the screen that owns the adapter; ItemClickListener calls it for
     * nearest-station and recent-search rows.
     */
    public interface SearchListener {
        void onRecentSearchClick(RecentSearchItem item);
        void onNearestStationClick(Station station);
    }
}
