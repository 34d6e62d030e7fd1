/*
 * Finds the station-detail views on the activity's content view and exposes them through getters:
 * name, address, navigation text, start button, arrow and sliding panel. No listeners are attached
 * here, so click handling for the start button, for example, must be set up elsewhere.
 */
package app.screen;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class StationDetailViewHolder {

    private LinearLayout stationDetailsView;
    private MGTextView stationAddress, stationName, navigationText;
    private RelativeLayout startButton;
    private ImageView arrowImage;
    private SlidingUpPanelLayout slidingPanel;

    /**
     * The lookups go through Activity.findViewById, so the holder has to be created after the
     * layout containing these ids has been set.
     */
    public StationDetailViewHolder(Activity ralveTor) {
        stationDetailsView = (LinearLayout) ralveTor.findViewById(R.id.stationDetailsView);
        stationName = (MGTextView) ralveTor.findViewById(R.id.name_station);
        stationAddress = (MGTextView) ralveTor.findViewById(R.id.address_station);
        startButton = (RelativeLayout) ralveTor.findViewById(R.id.startButton);
        navigationText = (MGTextView) ralveTor.findViewById(R.id.navigation_text);
        // arrowRalveTor is the exact id of the arrow image.
        arrowImage = (ImageView) ralveTor.findViewById(R.id.arrowRalveTor);
        // Uses the same id as MainScreenHolder's sliding panel. On one activity, both holders
        // return the same instance.
        slidingPanel = (SlidingUpPanelLayout) ralveTor.findViewById(R.id.station_sliding_panel);
    }

    public MGTextView getStationAddress() {
        return stationAddress;
    }

    public ImageView getArrowImage() {
        return arrowImage;
    }

    public MGTextView getStationName() {
        return stationName;
    }

    public MGTextView getNavigationText() {
        return navigationText;
    }

    public RelativeLayout getStartButton() {
        return startButton;
    }

    public LinearLayout getStationDetailsView() {
        return stationDetailsView;
    }

    public SlidingUpPanelLayout getSlidingPanel() {
        return slidingPanel;
    }
}
