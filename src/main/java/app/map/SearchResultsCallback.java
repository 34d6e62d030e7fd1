/*
 * Handles a server reply of nearby-station markers for the search fragment. It switches between
 * the no-result text and the results list, then hands the list to the nearest adapter and
 * refreshes it. A failure is logged and then sent through the success path with an empty list.
 */
package app.map;

import android.view.View;

import com.cynovia.common.ui.shellmap.fragment.SearchFragment;
import com.cynovia.mgcommon.ui.activity.MGActivity;

import java.util.ArrayList;
import java.util.List;

import callback.ServerCallback;
import error.ApiError;

public class SearchResultsCallback extends ServerCallback<List<MapMarkerItem>> {
  private SearchFragment searchFragment;

  public SearchResultsCallback(SearchFragment searchFragment) {
    super((MGActivity) searchFragment.getActivity());
    this.searchFragment = searchFragment;
  }

  @Override
  public void onServerSuccess(List<MapMarkerItem> nearbyStations) {
    // An empty list shows the no-result text and hides the list, and otherwise the reverse, so
    // exactly one of the two is visible.
    if (nearbyStations.isEmpty()) {
      searchFragment.getViews().getNoResultText().setVisibility(View.VISIBLE);
      searchFragment.getViews().getRecyclerView().setVisibility(View.GONE);
    } else {
      searchFragment.getViews().getRecyclerView().setVisibility(View.VISIBLE);
      searchFragment.getViews().getNoResultText().setVisibility(View.GONE);
    }
    searchFragment.getNearestAdapter().setResults(nearbyStations);
    // Called after setResults so the list redraws with the new markers.
    searchFragment.getNearestAdapter().notifyDataSetChanged();
  }

  @Override
  public void onFailure(ApiError error) {
    // Logged, then shown like an empty answer, so no results of an earlier query stay visible.
    error.log();
    onServerSuccess(new ArrayList<MapMarkerItem>());
  }
}
