/*
 * Builds a sectioned search list in one list of ListItem objects: a "near" header, the nearest
 * station, a "recent" header, then one row per past search. setNearest and setRecentSearches fill
 * the first slots in that fixed order, and appendRecentSearches keeps the first three and replaces
 * the rest. getItemViewType picks a row type from both the item's class and its position,
 * onCreateViewHolder inflates a holder per type, and onBindViewHolder binds only when item and
 * holder classes match. Clicks map the row position back to a section with getSearchType and call
 * the SearchClickListener.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public interface SearchClickListener {
		void onStationClick(Station station);
		void onSearchClick(RecentSearchItem item);
	}

	public static abstract class ListItem {
		
	}

	public static class HeaderItem extends ListItem {
		private String title;

		public HeaderItem(String nameHeader) {
			title=nameHeader;
		}

		public String getTitle() {
			return title;
		}

	}

	public static class NearestStationItem extends ListItem {
		private String name;
		private String address;
		private String distance;

		
		public NearestStationItem(String name, String address,String distance) {
			this.name = name;
			this.address = address;
			this.distance = distance;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getDistance() {
			return distance;
		}
	}

	public static class RecentSearchItem extends ListItem {
		private String name;
		private Double latitude;
		private Double longitude;

		public RecentSearchItem(String name, Double latitude, Double longitude) {
			this.name = name;
			this.latitude = latitude;
			this.longitude = longitude;
		}

		public String getName() {
			return name;
		}

		public Double getLatitude() {
			return latitude;
		}

		public Double getLongitude() {
			return longitude;
		}
	}

	/**
	 * Order is fixed by the setters: index 0 nearest header, 1 nearest item, 2 recent header, 3
	 * onward recent searches; getSearchType and the click handling depend on it.
	 */
	private List<ListItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private SearchClickListener listener;
	/**
	 * Set together with noNearest in setNearest: the station is kept only when it has a distance,
	 * otherwise it is cleared and noNearest becomes true.
	 */
	private Station nearestStation;
	private boolean noNearest;

	public SearchResultsAdapter(Activity activity, SearchClickListener itemClickListener) {
		inflater = activity.getLayoutInflater();
		listener = itemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder convertView;
		switch (viewType) {
			// Type numbers come from getItemViewType: 0 header, 1 nearest station, 2 recent
			// search; any other value, in practice 3, gets an empty holder. The inflated layouts
			// must have a LinearLayout root for these casts.
			case 0:
				LinearLayout headerView=(LinearLayout) inflater.inflate(R.layout.row_header_search, parent, false);
				convertView= new SearchHeaderViewHolder(headerView);
				break;
			case 1:
				LinearLayout nearestView=(LinearLayout) inflater.inflate(R.layout.row_result, parent, false);
				convertView=new SearchResultViewHolder(nearestView);
				break;
			case 2:
				LinearLayout itemView=(LinearLayout) inflater.inflate(R.layout.row_search, parent, false);
				convertView=new SearchTextViewHolder(itemView);
				break;
			default:
				convertView= new EmptyViewHolder(inflater.getContext());
		}
		return convertView;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// An EmptyViewHolder matches no branch, so placeholder rows are created but nothing is
		// bound to them.
		ListItem item = getItem(position);
		if (item instanceof HeaderItem && holder instanceof SearchHeaderViewHolder) {
        	HeaderItem header = (HeaderItem) item;
			((SearchHeaderViewHolder) holder).bind(header,position);
		} else if (item instanceof NearestStationItem && holder instanceof SearchResultViewHolder){
			NearestStationItem nearestItem = (NearestStationItem) item;
			((SearchResultViewHolder)holder).bind(nearestItem,position);
		} else if (item instanceof RecentSearchItem && holder instanceof SearchTextViewHolder){
			RecentSearchItem recentItem = (RecentSearchItem) item;
			((SearchTextViewHolder)holder).bind(recentItem,position);
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Example with noNearest true: position 0 holds a HeaderItem, but (!true || 0 != 0) is
		// false, so it gets type 3; the recent header at position 2 gets type 0 because 2 != 0.
		int listItem=1;
		ListItem item = getItem(position);
		// Without a nearest station, its header and item rows use the empty view type
        if (item instanceof HeaderItem && (!noNearest||position!=0)) 
            listItem=0;
        else if (item instanceof NearestStationItem && (!noNearest||position!=1)) 
            listItem=1;
        else if (item instanceof RecentSearchItem) 
            listItem=2;
        else listItem=3;
        return listItem;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) { 
        return 0;
    }

	public ListItem getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside items.
		return items.get(position);
	}

	public Station getNearestStation() {
		return nearestStation;
	}

	public void setRecentSearches(List<Search> searches) {
		items.clear();
		// Must run before the recent header is added so the nearest header and item land at
		// indices 0 and 1; it reuses the stored nearestStation, so a station set earlier survives
		// a refresh, and without one it adds "-" placeholder rows.
		setNearest(nearestStation, false);
		HeaderItem recentHeader= new HeaderItem(T.ralveTorSearch.titleStationRecent);
		items.add(recentHeader);
		for (Search search : searches) {
            items.add(new RecentSearchItem(search.getName(), search.getLatitude(), search.getLongitude()));
        }

		notifyDataSetChanged();
	}
	
	public void setNearest(Station nearest,boolean updateView) {
		NearestStationItem nearestItem=null;
		// A station whose distance is not set counts as no nearest station and gets the "-"
		// placeholder.
		if (nearest!=null && nearest.isDistanceSet()) {
			nearestStation = nearest;
			nearestItem = new NearestStationItem(nearest.getName(), nearest.getAddress(), nearest.getDistance());
			noNearest = false;
		} else {
			nearestStation=null;
			nearestItem = new NearestStationItem("-","-","-");
			noNearest = true;
		}
		// With at least two items the nearest pair already exists, so only index 1 is replaced;
		// for example after setRecentSearches with two searches, items has 5 entries and only the
		// nearest row changes. With fewer, the header and item are appended.
		if (items.size()>1 && items.get(1) != null)
			items.set(1, nearestItem);
        else {
            HeaderItem nearestHeader= new HeaderItem(T.ralveTorSearch.titleStationNear);
        	items.add(nearestHeader);
        	items.add(nearestItem);
        }  
        if (updateView)
        	notifyDataSetChanged();
	}
	
	public void appendRecentSearches(List<Search> searches) {
		// Keeps the nearest header, the nearest item and the recent header
		List<ListItem> auxList=new ArrayList<>(items.subList(0, 3));
		for (Search search : searches) {
			auxList.add(new RecentSearchItem(search.getName(), search.getLatitude(), search.getLongitude()));
		}
		items=auxList;
		notifyDataSetChanged();
	}

	public TypeSearch getSearchType(int position) {
		// Decided by position alone, relying on the fixed order of items: for example position 5
		// is RecentItem whatever object is stored there.
		return (position==0 ? TypeSearch.NearestHeader : (position==1? TypeSearch.NearestItem : (position==2? TypeSearch.RecentHeader : TypeSearch.RecentItem)));
	}

	public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

		public final MGTextView titleView;

		public SearchHeaderViewHolder(LinearLayout convertView) {
			super(convertView);
			titleView = (MGTextView) convertView.findViewById(R.id.header_search_title);
		}

		public void bind(final HeaderItem item, int position) {

			titleView.setText(item.getTitle());

			itemView.setOnClickListener(new ItemClickListener(position));
		}
	}

	public class SearchResultViewHolder extends RecyclerView.ViewHolder {

		public final MGTextView nameView;
		public final MGTextView addressView;
		public final MGTextView distanceView;
		public final ImageView imageView;

		public SearchResultViewHolder(LinearLayout convertView) {
			super(convertView);
			nameView = (MGTextView) convertView.findViewById(R.id.name_station_result);
			addressView = (MGTextView) convertView.findViewById(R.id.address_station_result);
			distanceView = (MGTextView) convertView.findViewById(R.id.distant_station_result);
			imageView = (ImageView) convertView.findViewById(R.id.image_result);
		}

		public void bind(final NearestStationItem item, int position) {
			nameView.setText(item.getName());
			addressView.setText(item.getAddress());
			distanceView.setText(item.getDistance());
			// The nearest station is always placed at index 1, so this holder always shows the
			// pinpoint icon; other positions keep the layout's image.
			if (position==1)
				imageView.setImageResource(R.drawable.pinpoint_icon);

			itemView.setOnClickListener(new ItemClickListener(position));
		}
	}

	public class SearchTextViewHolder extends RecyclerView.ViewHolder {

		public final MGTextView descriptionView;

		public SearchTextViewHolder(LinearLayout convertView) {
			super(convertView);
			descriptionView = (MGTextView) convertView.findViewById(R.id.description_station_search);
		}

		public void bind(final RecentSearchItem item, int position) {
			descriptionView.setText(item.getName());

			itemView.setOnClickListener(new ItemClickListener(position));
		}
	}

	private class ItemClickListener implements View.OnClickListener {

		/**
		 * Captured at bind time; RecyclerView rebinds rows after notifyDataSetChanged, so a
		 * recycled row gets a listener with its new position.
		 */
		private int position;

		public ItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Header clicks map to NearestHeader or RecentHeader and do nothing.
			TypeSearch type= getSearchType(position);
			if (type==TypeSearch.RecentItem)
			{
				RecentSearchItem item= (RecentSearchItem) getItem(position);
				listener.onSearchClick(item);
			}
			else if (type==TypeSearch.NearestItem){
				// Passes the stored station, which setNearest cleared to null when there was no
				// nearest station; those rows use the empty holder and get no click listener.
				listener.onStationClick(getNearestStation());
			}
		}
	}
	
	public class EmptyViewHolder extends RecyclerView.ViewHolder {

		public EmptyViewHolder(Context context) {
			// A bare View with no content, used for header and station rows hidden when there is
			// no nearest station.
			super(new View(context));
		}
	}
}
