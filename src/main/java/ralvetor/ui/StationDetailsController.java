/*
 * Drives the station details panel from the station selected in the activity's station controller.
 * isExpanded and isAnimating gate togglePanel, so only one panel animation runs at a time and a
 * request for the current state is ignored; the host hears of a change only when its animation
 * ends. updateStationInfo fills the panel and greys out navigation when the station has no
 * distance, and navigateToStation does nothing in that case. animateMapButton slides the overlay
 * layout independently of the panel state.
 */
package ralvetor.ui;

import android.location.Location;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.SimpleAnimationListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.NavigationUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import app.screen.StationDetailViewHolder;

import app.host.RalveTorHost;

import location.LocationHelper;

import com.cynovia.common.ui.shellmap.animation.DetailsPanelAnimation;
import com.cynovia.common.ui.shellmap.animation.BarSlideAnimation;

/**
 * StationDetailsController is responsible for managing the station details panel,
 * including presentation, expansion, and animations related to the panel. It handles
 * operations such as toggling the panel state, navigating to stations, and updating
 * station information displayed in the panel.
 * The relation to the ShellMapActivity is used to access the required resources and components
 * needed to perform the operations. Views used for displaying and updating UI elements are
 * wrapped in the StationDetailViewHolder class.
 */
public class StationDetailsController {

    private ShellMapActivity mapActivity;
    private boolean isExpanded = false;
    private boolean isAnimating = false;

    private StationDetailViewHolder panelViews;

    public StationDetailsController(ShellMapActivity mapActivity) {
        this.mapActivity = mapActivity;
        this.panelViews = new StationDetailViewHolder(mapActivity);
        this.panelViews.getSlidingPanel().setPanelHeight(-400);
    }

    private void animatePanel(Animation.AnimationListener listener, boolean expand) {
        // Clearing first drops any running panel animation before the new one starts.
        this.panelViews.getSlidingPanel().clearAnimation();
        this.panelViews.getSlidingPanel().startAnimation(new DetailsPanelAnimation(this.panelViews, this.mapActivity.getLayoutsHolder(), listener, expand));
    }

    public void navigateToStation() {
        // Without a distance nothing happens, matching the disabled look set in updateStationInfo.
        if (this.mapActivity.getStationController().getSelectedStation().isDistanceSet()) {
            Location currentLocation = LocationHelper.getCurrentLocation();
            if (currentLocation != null) {
                NavigationUtils.openDirections(this.mapActivity, currentLocation, this.mapActivity.getStationController().getSelectedStation().getLocation());
                GAEvent.RalveTorRalveTorStartNavigation.send();
            } else {
                Toast.makeText(this.mapActivity, T.ralveTorSearch.noStationsFoundFilters, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void togglePanel(boolean shouldExpand, final RalveTorHost host) {
        // isAnimating is raised before the animation starts and lowered only when it ends, so
        // calls made during an animation are dropped, not queued.
        if (this.isExpanded != shouldExpand && !this.isAnimating) {
            this.isAnimating = true;
            if (shouldExpand) {
                this.animatePanel(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The details view appears as expansion starts.
                        // Collapsing leaves its visibility unchanged.
                        StationDetailsController.this.panelViews.getStationDetailsView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Both flags change only here, after the animation, so isExpanded reflects
                        // the finished state.
                        StationDetailsController.this.isExpanded = true;
                        StationDetailsController.this.isAnimating = false;
                        host.onPanelVisibilityChanged(true);
                    }

                }, true);
            } else {
                this.animatePanel(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        StationDetailsController.this.isExpanded = false;
                        StationDetailsController.this.isAnimating = false;
                        host.onPanelVisibilityChanged(false);
                    }

                }, false);
            }
        }
    }

    public void updateStationInfo() {
        Station station = this.mapActivity.getStationController().getSelectedStation();
        this.panelViews.getStationName().setText(station.getName());
        // A structured location gives "street, postcode city, country"; otherwise the plain
        // address string is shown.
        if (station.getLoc() != null) {
            this.panelViews.getStationAddress().setText(station.getLoc().getStreet() + ", " + station.getLoc().getPc() + " " + station.getLoc().getCity() + ", " + station.getLoc().getCountry());
        } else {
            this.panelViews.getStationAddress().setText(station.getAddress());
        }

        this.panelViews.getNavigationText().setText(T.ralveTorStationDetails.buttonStart);
        this.panelViews.getNavigationText().setTextColorResource(station.isDistanceSet() ? R.color.red : R.color.start_sl_gray);
        this.panelViews.getArrowImage().setImageResource(station.isDistanceSet() ? R.drawable.navigate_arrow_icon : R.drawable.navigate_arrow_disabled_icon);

    }

    public void animateMapButton(final boolean shouldHide) {

        Animation.AnimationListener animationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (!shouldHide) {
                    mapActivity.getOverlayLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (shouldHide) {
                    mapActivity.getOverlayLayout().setVisibility(View.GONE);
                }
            }

        };

        mapActivity.getOverlayLayout().clearAnimation();
        mapActivity.getOverlayLayout().startAnimation(new BarSlideAnimation(
                mapActivity.getOverlayLayout(),
                100,
                animationListener,
                shouldHide));
    }

    /**
     * Returns the start button layout from the view holder, not the sliding panel itself.
     */
    public RelativeLayout getPanelLayout() {
        return this.panelViews.getStartButton();
    }
}
