/*
 * Gathers the saved-stations screen's views from a root view and registers the FavouritesFragment
 * as their click listener. Three views are wired: the back button, the favourite bar and the
 * empty-state layout, so tapping the empty state is also reported to the fragment. The remaining
 * views are reached only through getters.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.FavouritesFragment;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SavedStationsViewHolder {

    private RecyclerView recyclerView;
    private MGTextView title;
    private ImageView backButton;
    private RelativeLayout favouriteBar;
    private MGTextView emptyText, emptyTitle;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;


    /**
     * listener is passed to setOnClickListener, so FavouritesFragment must implement
     * View.OnClickListener. The fragment's onClick has to tell the three wired views apart.
     */
    public SavedStationsViewHolder(View view, FavouritesFragment listener) {

        // screen_title is also the title id used by MainScreenHolder. Here it is looked up inside
        // view, so only this screen's title is found.
        title = (MGTextView) view.findViewById(R.id.screen_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.savedStationsRecyclerView);
        backButton = (ImageView) view.findViewById(R.id.backButton);
        favouriteBar = (RelativeLayout) view.findViewById(R.id.favourite_bar);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout_container);
        emptyImage = (ImageView) view.findViewById(R.id.empty_image_view);
        emptyTitle = (MGTextView) view.findViewById(R.id.empty_title);
        emptyText = (MGTextView) view.findViewById(R.id.empty_text);

        // Listeners are attached after the lookups because they dereference the fields. A null
        // lookup would throw here.
        backButton.setOnClickListener(listener);
        favouriteBar.setOnClickListener(listener);
        // Unlike SearchResultsViewHolder, this holder also makes the empty-state container
        // clickable.
        emptyLayout.setOnClickListener(listener);
    }

    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    public ImageView getEmptyImage() {
        return emptyImage;
    }

    public MGTextView getEmptyText() {
        return emptyText;
    }

    public MGTextView getEmptyTitle() {
        return emptyTitle;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MGTextView getTitle() {
        return title;
    }
}
