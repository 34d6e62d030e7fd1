/*
 * Collects the main screen's views from the activity's content view in a single constructor pass.
 * It then registers the activity as click listener on seven of them and exposes the views through
 * getters. The holder keeps no state of its own apart from overlayView, which is never looked up;
 * it stays null until setOverlayView is called. Every click from the wired views reaches the
 * activity's single onClick method, which must tell them apart by the clicked view. Because the
 * lookups go through Activity.findViewById, the holder must be created after the activity's layout
 * has been set.
 */
package app.screen;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MainScreenHolder {


    /**
     * View references are all filled in by the constructor except overlayView, and they are never
     * reassigned.
     */
    private MGTextView title, subTitle, instructionText, noInternetText, showStationsButton, firstSearchText, priceRollTitle;
    private ImageView userLocationButton, stationsLegend, secondaryButton;
    private RelativeLayout topBar, ralveTor, firstTimeSearch;
    private FrameLayout leftFrame, stationDetailFragment;
    private LinearLayout bars, stationDetailsButton;
    /**
     * overlayView comes only from setOverlayView. alphaLayout and listContainer are found by id.
     */
    private View overlayView, alphaLayout, listContainer;
    private SlidingUpPanelLayout slidingPanel;

    /**
     * The main activity has to implement View.OnClickListener, or the casts below throw
     * ClassCastException.
     */
    public MainScreenHolder(Activity main) {
        title = (MGTextView) main.findViewById(R.id.screen_title);
        subTitle = (MGTextView) main.findViewById(R.id.screen_sub_title);
        userLocationButton = (ImageView) main.findViewById(R.id.userLocationButton);
        stationsLegend = (ImageView) main.findViewById(R.id.stationsLegend);
        topBar = (RelativeLayout) main.findViewById(R.id.main_top_bar);
        ralveTor = (RelativeLayout) main.findViewById(R.id.station_locator);
        secondaryButton = (ImageView) main.findViewById(R.id.secondaryButton);
        leftFrame = (FrameLayout) main.findViewById(R.id.left_frame_container);
        bars = (LinearLayout) main.findViewById(R.id.linearBars);
        stationDetailsButton = (LinearLayout) main.findViewById(R.id.stationDetailsButton);
        alphaLayout = main.findViewById(R.id.alpha_layout);
        instructionText = (MGTextView) main.findViewById(R.id.instruction_text);
        noInternetText = (MGTextView) main.findViewById(R.id.no_internet_connection);
        showStationsButton = (MGTextView) main.findViewById(R.id.showStationsinAreaButton);
        firstTimeSearch = (RelativeLayout) main.findViewById(R.id.first_time_search);
        firstSearchText = (MGTextView) main.findViewById(R.id.first_search_text);
        // SlidingUpPanelLayout looked up by station_sliding_panel. StationDetailViewHolder reads
        // the same id from the activity, so on one activity both holders point to the same panel.
        slidingPanel =  (SlidingUpPanelLayout) main.findViewById(R.id.station_sliding_panel);
        stationDetailFragment = (FrameLayout) main.findViewById(R.id.station_detail_fragment);
        priceRollTitle = (MGTextView) main.findViewById(R.id.price_roll_title);
        listContainer = main.findViewById(R.id.price_roll_container);
        
        // Listener wiring has to come after every lookup, because it dereferences the fields. A
        // lookup that returned null would throw here.
        alphaLayout.setOnClickListener((View.OnClickListener) main);
        firstTimeSearch.setOnClickListener((View.OnClickListener) main);
        userLocationButton.setOnClickListener((View.OnClickListener) main);
        showStationsButton.setOnClickListener((View.OnClickListener) main);
        secondaryButton.setOnClickListener((View.OnClickListener) main);
        topBar.setOnClickListener((View.OnClickListener) main);
        stationsLegend.setOnClickListener((View.OnClickListener) main);
    }

    public View getAlphaLayout() {
        return alphaLayout;
    }

    public FrameLayout getStationDetailFragment() {
        return stationDetailFragment;
    }

    public RelativeLayout getFirstTimeSearch() {
        return firstTimeSearch;
    }

    public FrameLayout getLeftFrame() {
        return leftFrame;
    }

    public LinearLayout getStationDetailsButton() {
        return stationDetailsButton;
    }

    public MGTextView getInstructionText() {
        return instructionText;
    }

    public ImageView getSecondaryButton() {
        return secondaryButton;
    }

    public LinearLayout getBars() {
        return bars;
    }

    public ImageView getUserLocationButton() {
        return userLocationButton;
    }

    public MGTextView getNoInternetText() {
        return noInternetText;
    }

    public MGTextView getShowStationsButton() {
        return showStationsButton;
    }

    /**
     * Returns null until setOverlayView has been called.
     */
    public View getOverlayView() {
        return overlayView;
    }

    public SlidingUpPanelLayout getSlidingPanel() {
        return slidingPanel;
    }

    public RelativeLayout getTopBar() {
        return topBar;
    }

    public RelativeLayout getRalveTor() {
        return ralveTor;
    }

    public MGTextView getSubTitle() {
        return subTitle;
    }

    public MGTextView getPriceRollTitle() {
        return priceRollTitle;
    }

    public View getListContainer() {
        return listContainer;
    }

    public MGTextView getTitle() {
        return title;
    }

    /**
     * The only way overlayView gets set; this holder never inflates or finds it.
     */
    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }
}
