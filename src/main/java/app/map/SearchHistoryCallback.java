/*
 * Hands recent-search results from a database query to a search fragment. On success the list goes
 * to showSearchResults; on failure a short toast appears. Both paths first check that the fragment
 * still has an activity, so a result arriving after detach changes nothing.
 */
package app.map;

import android.widget.Toast;

import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.ui.shellmap.fragment.SearchFragment;
import com.cynovia.mgcommon.ui.activity.MGActivity;

import java.util.List;

import callback.DatabaseCallback;
import error.ApiError;

public class SearchHistoryCallback extends DatabaseCallback<List<Search>> {

  private SearchFragment searchFragment;

  public SearchHistoryCallback(SearchFragment searchFragment) {
    // The host activity is read once here and cast to MGActivity. Any other activity type throws
    // ClassCastException.
    super((MGActivity) searchFragment.getActivity());
    this.searchFragment = searchFragment;
  }

  @Override
  public void onDatabaseSuccess(List<Search> searches) {
    // Results are shown only while the fragment has an activity. A detached fragment drops them.
    if (searchFragment.getActivity() != null) {
      searchFragment.showSearchResults(searches);
    }
  }

  @Override
  public void onFailure(ApiError error) {
    // The toast needs the activity as its context, so it is skipped when detached.
    if (searchFragment.getActivity() != null) {
      Toast.makeText(searchFragment.getActivity(), "There was a problem showing the recent searches", Toast.LENGTH_SHORT).show();
    }
  }
}
