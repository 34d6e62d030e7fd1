/*
 * Takes the result of a database read of favourite stations and pushes it into a
 * FavouritesFragment's adapter and views. On success it sets the empty-state title, text and icon,
 * then shows either the empty layout or the list. On failure it clears the list and shows a long
 * toast.
 */
package app.map;

import android.view.View;
import android.widget.Toast;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.FavouritesFragment;
import callback.DatabaseCallback;
import error.ApiError;

public class FavoritesCallback extends DatabaseCallback<List<Station>> {
  private FavouritesFragment favoritesFragment;

  public FavoritesCallback(FavouritesFragment favoritesFragment) {
    // The fragment's activity is cast to MGActivity for the DatabaseCallback superclass, so the
    // fragment must be attached to an MGActivity when this object is built.
    super((MGActivity) favoritesFragment.getActivity());
    this.favoritesFragment = favoritesFragment;
  }

  @Override
  public void onFailure(ApiError error) {
    favoritesFragment.getAdapter().setStations(new ArrayList<Station>());
    Toast.makeText(favoritesFragment.getActivity(), "Error getting Favorites.", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onDatabaseSuccess(List<Station> list) {
    favoritesFragment.getAdapter().setStations(list);

    favoritesFragment.getViews().getEmptyTitle().setText(T.ralveTorSaved.titleNoSaved);
    favoritesFragment.getViews().getEmptyText().setText(T.ralveTorSaved.textToSave);
    favoritesFragment.getViews().getEmptyImage().setImageResource(R.drawable.favorite_empty_icon);

    // An empty list shows the empty layout and hides the recycler view, and a non-empty list does
    // the opposite, so exactly one of the two is visible.
    favoritesFragment.getViews().getEmptyLayout().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    favoritesFragment.getViews().getRecyclerView().setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
  }
}
