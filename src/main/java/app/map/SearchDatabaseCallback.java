/*
 * Delivers recent searches read from the database to the search fragment's recent adapter. On
 * failure the error is only logged, and the adapter's list is left as it was. The fragment's
 * activity is cast to MGActivity for the superclass.
 */
package app.map;

import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.ui.shellmap.fragment.SearchFragment;
import com.cynovia.mgcommon.ui.activity.MGActivity;

import java.util.List;

import callback.DatabaseCallback;
import error.ApiError;

public class SearchDatabaseCallback extends DatabaseCallback<List<Search>> {
  private SearchFragment searchFragment;

  public SearchDatabaseCallback(SearchFragment searchFragment) {
    super((MGActivity) searchFragment.getActivity());
    this.searchFragment = searchFragment;
  }

  @Override
  public void onDatabaseSuccess(List<Search> searches) {
    searchFragment.getRecentAdapter().setSearchResults(searches);
  }

  @Override
  public void onFailure(ApiError error) {
    error.log();
  }
}
