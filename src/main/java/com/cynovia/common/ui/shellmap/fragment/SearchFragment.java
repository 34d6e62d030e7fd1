package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.business.RalveTorBusiness;
import app.business.StationRepository;
import app.host.RalveTorHost;
import app.map.MapMarkerItem;
import app.screen.RecentSearchViewHolder;
import app.map.SearchDatabaseCallback;
import app.map.SearchHistoryCallback;
import app.map.SearchResultsCallback;
import app.session.AppSession;
import app.stationlist.SearchAdapter;
import app.stationlist.SearchResultsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with the station search results and the recent searches
 */
public class SearchFragment extends BaseFragment implements SearchAdapter.SearchClickListener, SearchResultsAdapter.SearchListener
{
    private SearchResultsAdapter recentAdapter;
	private View rootView;
	private Activity activity;
	private RecentSearchViewHolder views;
	private RalveTorHost mapListener;
	private SearchAdapter nearestAdapter;
	/**
	 * When an item is selected and opened
	 * @param mapItem the object selected
	 */
	private void onSearchItemSelected(MapMarkerItem mapItem)
	{
		// The map is moved to the item before the search is saved; fetchStationDetails does not
		// fetch details here, it only saves the search.
		GAEvent.RalveTorSearchRalveTorSearchResultSelectedSearchItem.send(mapItem.getTitle());
		getMapListener().onMapSearchSubmit(mapItem.getPosition(), mapItem.getTitle());
		Search searchItem = new Search(mapItem.getTitle(), mapItem.getPosition().latitude, mapItem.getPosition().longitude);
		fetchStationDetails(searchItem);
	}

	/**
	 * Show the recent search results
	 * @param recentSearch the list of recent searches
	 */
	public void showSearchResults(List<Search> recentSearch)
	{
	    recentAdapter.setRecentSearches(recentSearch);
        showResults(true);
	}

	/**
	 * update the empty view
	 */
	public void updateEmptyState()
	{
		// Needs onAttach (mapListener) and onCreateView (views) to have run first, or this throws
		// NullPointerException.
		if (mapListener.hasLocationServices())
		{
			views.getRecyclerView().setVisibility(View.VISIBLE);
			views.getEmptyLayout().setVisibility(View.GONE);
		}
		else
		{
			views.getEmptyLayout().setVisibility(View.VISIBLE);
			views.getRecyclerView().setVisibility(View.GONE);
		}
	}

	/**
	 * Perform a new search
	 *
	 * @param query the text query
	 */
	public void performSearch(String query)
	{
		// The minimum query length is 1 character for the "zh" language code, case-insensitive,
		// and 4 otherwise. For example, "abc" is dropped and "abcd" searches. A dropped query gets
		// no callback.
		boolean isChinese = AppSession.getMarket().getLanguageCode().equalsIgnoreCase("zh");
		if (query.length() >= (isChinese ? 1 : 4))
		{
			RalveTorBusiness.searchStationsAsync(query, new SearchResultsCallback(this));
		}
	}

	/**
	 * Callback when you do click in an old search item
	 * @param recentSearchItem the item
	 */
	@Override
	public void onRecentSearchClick(SearchResultsAdapter.RecentSearchItem recentSearchItem)
	{
		// The recent item is rebuilt as a Search and saved again through fetchStationDetails.
		Search searchItem =new Search(recentSearchItem.getName(),recentSearchItem.getLatitude(),recentSearchItem.getLongitude());
		fetchStationDetails(searchItem);
		mapListener.onMapSearchSubmit(new LatLng(recentSearchItem.getLatitude(), recentSearchItem.getLongitude()), recentSearchItem.getName());
		GAEvent.RalveTorSearchRalveTorRecentSearchSelectedSearchItem.send(recentSearchItem.getName());
	}

	@Override
	public void onNearestStationClick(Station station)
	{
		// A null station is ignored: no details are opened and no event is sent.
		if(station != null){
			mapListener.showStationDetail(station);
			GAEvent.RalveTorSearchRalveTorShowNearestStationStation.send(station.getId());
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = activity;
		// The host activity must implement RalveTorHost, or this cast throws
		// ClassCastException on attach.
		mapListener = (RalveTorHost) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_search, container, false);
		views = new RecentSearchViewHolder(rootView);
		views.getEmptyImage().setImageResource(R.drawable.no_connection_icon);
		views.getEmptyTitle().setText(T.ralveTorSearch.titleNoConnection);
		views.getEmptyText().setText(T.ralveTorSearch.textNoConnectionSearch);
		views.getNoResultText().setText(T.ralveTorSearch.noResultSearch);
		// Uses the activity stored in onAttach, which must have run before this.
		views.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
		//get the recent search results from DB
		StationRepository.loadRecentSearches(new SearchHistoryCallback(this));
		// Starts empty, so selectFirstResult does nothing until items are added.
		nearestAdapter = new SearchAdapter(new ArrayList<>(), activity,this);
		views.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView view, int scrollState)
			{
				// Every scroll state change, including going idle, hides the keyboard.
				mapListener.hideKeyboard();
			}
		});

		recentAdapter = new SearchResultsAdapter(getActivity(), this);
		return rootView;
	}

	/**
	 * show the results in the recycler view. resultsFromSearch true shows the recentAdapter, false shows the nearestAdapter
	 *
	 * @param resultsFromSearch boolean indicator of the adapter to show
	 */
	public void showResults(boolean resultsFromSearch)
	{
		// Either choice shows the list and hides the no-result text.
		views.getRecyclerView().setVisibility(View.VISIBLE);
		views.getNoResultText().setVisibility(View.GONE);
		if (resultsFromSearch)
		{
			views.getRecyclerView().setAdapter(recentAdapter);
		}
		else
		{
			views.getRecyclerView().setAdapter(nearestAdapter);
		}
	}

	/**
	 * call this method to get the first item of the nearestAdapter and open the details of it
	 */
	public void selectFirstResult()
	{
		// An empty nearest list makes this a no-op.
		if (nearestAdapter.getItemCount() > 0)
		{
			onSearchItemSelected(nearestAdapter.getResult(0));
		}
	}

	/**
	 * Show the given nearest station in the recentAdapter
	 * @param station the station to show
	 */
	public void showStation(Station station)
	{
		// The nearest station is shown through recentAdapter, so the list switches to that adapter
		// and not to nearestAdapter.
		recentAdapter.setNearestStation(station, true);
		showResults(true);
	}

	@Override
	public void onResultSelected(MapMarkerItem mapMarkerItem)
	{
		onSearchItemSelected(mapMarkerItem);
	}

	public SearchResultsAdapter getRecentAdapter() {
		return recentAdapter;
	}

	public SearchAdapter getNearestAdapter() {
		return nearestAdapter;
	}
	public RalveTorHost getMapListener() {
		return mapListener;
	}

	public RecentSearchViewHolder getViews() {
		return views;
	}

	/**
	 * Hands the search to StationRepository.saveSearch with a SearchDatabaseCallback bound to this
	 * fragment.
	 */
	public void fetchStationDetails(Search search){
		StationRepository.saveSearch(search,new SearchDatabaseCallback(this));
	}
}
