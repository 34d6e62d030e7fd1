/*
 * Holds the recent-search screen's views: the list, an empty-state block and a no-result label.
 * Each is found once inside the given root view and returned through getters. Nothing is wired
 * here, so clicks and visibility switching are left to the caller.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class RecentSearchViewHolder {

    private MGTextView emptyText, emptyTitle, noResultSearch;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private RecyclerView recentList;

    public RecentSearchViewHolder(View view) {

        recentList = (RecyclerView) view.findViewById(R.id.recent_list);
        // Uses the same empty-state ids as EmptyViewHolder, but casts the container to
        // LinearLayout, so the layout must use that type.
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout_container);
        emptyImage = (ImageView) view.findViewById(R.id.empty_image_view);
        emptyTitle = (MGTextView) view.findViewById(R.id.empty_title);
        emptyText = (MGTextView) view.findViewById(R.id.empty_text);
        // no_result_search is a separate label from the empty-state block, exposed as
        // getNoResultText.
        noResultSearch = (MGTextView) view.findViewById(R.id.no_result_search);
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

    /**
     * Returns the noResultSearch label. The getter name differs from the field name.
     */
    public MGTextView getNoResultText() {
        return noResultSearch;
    }

    public RecyclerView getRecyclerView() {
        return recentList;
    }
}
