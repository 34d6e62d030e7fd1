/*
 * Gathers the search-results screen's views from a root view and registers the ResultsFragment as
 * click listener on two of them. The back button and the result bar are wired; the list and the
 * empty-state views are reached through getters only. The empty-state ids match those of the
 * saved-stations and recent-search holders, so the same empty layout can be reused.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ResultsFragment;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SearchResultsViewHolder {

    private MGTextView title;
    private ImageView backButton;
    private RecyclerView searchResultsList;
    private RelativeLayout resultBar;
    private MGTextView emptyText, emptyTitle;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;

    /**
     * ResultsFragment has to implement View.OnClickListener, because it is passed to
     * setOnClickListener.
     */
    public SearchResultsViewHolder(View view,ResultsFragment listener) {

        title = (MGTextView) view.findViewById(R.id.screen_title);
        // searchResultsListView is the id of a RecyclerView, not a ListView, and is returned by
        // getRecyclerView.
        searchResultsList = (RecyclerView) view.findViewById(R.id.searchResultsListView);
        backButton = (ImageView) view.findViewById(R.id.backButton);
        resultBar = (RelativeLayout) view.findViewById(R.id.result_bar);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout_container);
        emptyImage = (ImageView) view.findViewById(R.id.empty_image_view);
        emptyTitle = (MGTextView) view.findViewById(R.id.empty_title);
        emptyText = (MGTextView) view.findViewById(R.id.empty_text);

        // Attached only after the lookups. Unlike the saved-stations holder, the empty layout gets
        // no listener here.
        backButton.setOnClickListener(listener);
        resultBar.setOnClickListener(listener);
    }

    public ImageView getEmptyImage() {
        return emptyImage;
    }

    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    public MGTextView getEmptyText() {
        return emptyText;
    }

    public MGTextView getEmptyTitle() {
        return emptyTitle;
    }

    public RecyclerView getRecyclerView() {
        return searchResultsList;
    }

    public MGTextView getTitle() {
        return title;
    }
}
