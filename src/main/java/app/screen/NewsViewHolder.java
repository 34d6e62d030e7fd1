/*
 * Combines the news list with two nested holders, one for the empty state and one for the
 * no-internet state, all found inside one root view. showEmptyState switches between the empty
 * layout and the recycler view.
 */
package app.screen;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.sitibv.zalmevo.china.R;

public class NewsViewHolder {

    public final View emptyLayout;
    public final EmptyViewHolder emptyHolder;
    public final RecyclerView newsRecyclerView;
    public final NoInternetViewHolder noInternetHolder;

    public NewsViewHolder(Activity activity, View view) {

        emptyLayout = view.findViewById(R.id.news_empty_layout);
        // Built on the same news_empty_layout view as emptyLayout, so the nested lookups (image,
        // title, text) search inside that layout.
        emptyHolder = new EmptyViewHolder(activity, view.findViewById(R.id.news_empty_layout));
        newsRecyclerView = (RecyclerView) view.findViewById(R.id.news_recycler_view);
        // The no-internet views are looked up inside their own container, not in the news root.
        noInternetHolder = new NoInternetViewHolder(activity, view.findViewById(R.id.layout_no_internet_container));
    }

    /**
     * true shows the empty layout with its image hidden and hides the list; false shows the list
     * and hides the layout. The image's visibility is not reset on the false branch. INVISIBLE
     * keeps each hidden view's space in the layout.
     */
    public void showEmptyState(boolean isEmptyNews) {

        if (isEmptyNews) {
            emptyHolder.emptyImage.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            newsRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            newsRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
