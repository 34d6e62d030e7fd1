/*
 * Looks up the news tab views once in the constructor, inside the given root view. The container,
 * the two tab labels, the non-swipeable pager and a loader view are exposed as final fields. No
 * listeners are attached, so tab clicks and page changes must be wired by whoever owns this
 * holder.
 */
package app.screen;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class NewsTabsViewHolder {

    public final LinearLayout newsTabsContainer;
    public final MGTextView newsTab;
    public final MGTextView productsTab;
    public final NonSwipeableViewPager newsViewPager;
    public final View loaderView;

    /**
     * The lookups are scoped to view, so it must be the root that contains the tabs and the pager.
     */
    public NewsTabsViewHolder(Activity activity, View view) {

        newsTabsContainer = (LinearLayout) view.findViewById(R.id.news_tabs_container);
        newsTab = (MGTextView) view.findViewById(R.id.news_tab);
        productsTab = (MGTextView) view.findViewById(R.id.products_tab);
        newsViewPager = (NonSwipeableViewPager) view.findViewById(R.id.news_view_pager);
        // Kept as a plain View because only its visibility is expected to change.
        loaderView = view.findViewById(R.id.loader_view);
    }
}
