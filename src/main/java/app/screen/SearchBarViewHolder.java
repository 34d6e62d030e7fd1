/*
 * Gathers the search bar's views from the activity's content view and registers the activity as
 * click listener on five of them: the clear-input button, the input field, cancel, saved stations
 * and list view. The other views, such as the two layouts, the limiters, the frame, the icon and
 * the loading view, have no listener and are reached only through getters. A click on the input
 * field goes to the same onClick method as the buttons, so the activity must tell the five apart.
 * It must also implement View.OnClickListener, or the casts in the constructor throw
 * ClassCastException. As with any Activity.findViewById lookup, the holder has to be created after
 * the layout has been set.
 */
package app.screen;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SearchBarViewHolder {

    private RelativeLayout searchBar;

    private ImageView savedStationsButton, removeSearchInputButton, listViewButton;
    private LinearLayout searchUpLayout, searchDownLayout;
    /**
     * PhoenixEditText is the input field that receives both text and clicks.
     */
    private PhoenixEditText searchInput;
    private MGTextView cancelButton;
    /**
     * Kept as plain Views because only visibility or position is needed for them.
     */
    private View loadingView, searchStationLimiter, searchStationLimiter2, searchIcon;
    private FrameLayout searchFrameLayout;

    public SearchBarViewHolder(Activity main) {

        // searchinputField is the exact resource id, including its lowercase letters.
        searchInput = (PhoenixEditText) main.findViewById(R.id.searchinputField);

        searchBar = (RelativeLayout) main.findViewById(R.id.search_bar);
        searchDownLayout = (LinearLayout) main.findViewById(R.id.search_down_layout);
        searchUpLayout = (LinearLayout) main.findViewById(R.id.search_up_layout);
        cancelButton = (MGTextView) main.findViewById(R.id.cancelButton);
        savedStationsButton = (ImageView) main.findViewById(R.id.savedStationsButton);
        listViewButton = (ImageView) main.findViewById(R.id.listviewButton);
        removeSearchInputButton = (ImageView) main.findViewById(R.id.removeSearchInputButton);
        searchStationLimiter = main.findViewById(R.id.search_station_limiter);
        searchStationLimiter2 = main.findViewById(R.id.search_station_limiter2);
        searchFrameLayout = (FrameLayout) main.findViewById(R.id.search_frame_layout);
        searchIcon = main.findViewById(R.id.search_icon);
        loadingView = main.findViewById(R.id.loading_view);

        // Wiring comes after all lookups because it dereferences the fields. A missing id would
        // throw a NullPointerException here.
        removeSearchInputButton.setOnClickListener((View.OnClickListener) main);
        // Registers a click listener on the text field as well, in addition to its normal text
        // input.
        searchInput.setOnClickListener((View.OnClickListener) main);
        cancelButton.setOnClickListener((View.OnClickListener) main);
        savedStationsButton.setOnClickListener((View.OnClickListener) main);
        listViewButton.setOnClickListener((View.OnClickListener) main);
    }

    public View getSearchStationLimiter() {
        return searchStationLimiter;
    }

    public View getSearchStationLimiter2() {
        return searchStationLimiter2;
    }

    public LinearLayout getSearchDownLayout() {
        return searchDownLayout;
    }

    public PhoenixEditText getSearchInput() {
        return searchInput;
    }

    public ImageView getRemoveSearchInputButton() {
        return removeSearchInputButton;
    }

    public ImageView getSavedStationsButton() {
        return savedStationsButton;
    }

    public ImageView getListViewButton() {
        return listViewButton;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public RelativeLayout getSearchBar() {
        return searchBar;
    }

    public FrameLayout getSearchFrameLayout() {
        return searchFrameLayout;
    }

    public View getSearchIcon() {
        return searchIcon;
    }

    public LinearLayout getSearchUpLayout() {
        return searchUpLayout;
    }

    public MGTextView getCancelButton() {
        return cancelButton;
    }
}
