/*
 * Drives a Google Maps view that shows a recorded drive as coloured polyline segments with start,
 * finish and event markers, and replays the drive by stepping a user marker and the camera from
 * location to location. The constructor binds the views, starts the MapView and requests the map
 * asynchronously. setRoute stores the route, fills the progress bar and labels, and redraws;
 * setRouteOverview and showFullRoute rebuild the markers and fit the camera. Replay runs as a
 * chain: startReplayAt places the marker, then replayFromPosition animates one step and calls
 * itself from the camera callback until the replay is paused or runs past the last location. The
 * fields paused, heading, cameraFixed and zoomPending are shared between the replay, the click and
 * progress-bar listeners, and pauseReplay and resetReplay.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telnono.motoristphoenix.business.challenge.RouteUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEventType;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.ReplayProgressBarView;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.PolylineUtils;
import com.cynovia.common.util.SpanUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Manager to take care of all the stuff related to the route map and its replay.
 */
public class RouteMapDetailsManager implements View.OnClickListener, GoogleMap.InfoWindowAdapter,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, ReplayProgressBarView.ProgressListener {
    //---------------------------------------------------------------------
    //region Local Properties
    //---------------------------------------------------------------------
    private Activity activity;

    /**
     * These annotated fields stay null until ButterKnife.inject runs in the constructor, and the
     * view injector's reset method sets them back to null.
     */
    @InjectView(R.id.travel_details_map)
    protected MapView mapView;

    @InjectView(R.id.map_gradient_overlay)
    protected View gradientOverlay;

    @InjectView(R.id.replay_controls_container)
    protected View replayControlsContainer;

    @InjectView(R.id.replay_buttons_container)
    protected View replayButtonsContainer;

    @InjectView(R.id.replay_button)
    protected ImageView replayButton;

    @InjectView(R.id.replay_speed_button)
    protected MGTextView replaySpeedButton;

    @InjectView(R.id.speed_indicator_container)
    protected View speedIndicatorContainer;

    @InjectView(R.id.speed_text)
    protected MGTextView speedText;

    @InjectView(R.id.speed_units_text)
    protected MGTextView speedUnitsText;

    @InjectView(R.id.replay_text_container)
    protected View replayTextContainer;

    @InjectView(R.id.replay_progress_bar)
    protected ReplayProgressBarView replayProgressBarView;

    @InjectView(R.id.replay_time_text)
    protected MGTextView replayTimeText;

    @InjectView(R.id.replay_distance_text)
    protected MGTextView replayDistanceText;

    @InjectView(R.id.replay_heading_button)
    protected ImageView replayHeadingButton;

    /**
     * Null until onMapReady runs. Methods that test map for null skip their work before that
     * point; the replay and progress paths use map without that test.
     */
    private GoogleMap map;
    private ShelldriveRoute route;
    /**
     * Created by the first startReplayAt that has complete route data, then moved and re-iconed on
     * later starts; resetReplay removes it and sets it to null.
     */
    private Marker userMarker;
    /**
     * At most one marker animation is kept: replayFromPosition cancels the previous one before
     * starting a new one, and pauseReplay cancels it as well.
     */
    private ValueAnimator markerAnimator;
    /**
     * Holds the start, finish and event markers added by setRouteOverview. Only event markers get
     * a title, the event id as a string, which replayFromPosition, getInfoWindow and
     * onInfoWindowClick parse back to find the event.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Starts false. pauseReplay sets it true, startReplayAt sets it false, and the replay button
     * chooses between play and pause from it.
     */
    private boolean paused = false;
    /**
     * Time of the last accepted replay-button click, used to ignore clicks that arrive within 500
     * ms of it.
     */
    private long lastClickTime;
    /**
     * The timestamp gap between two locations is divided by this value to get a replay step's
     * duration. The speed button doubles it through 1, 2, 4, 8, 16 and 32, then wraps back to 1.
     */
    private int replaySpeed = 4;
    /**
     * Static, so the value is shared by every instance; each constructor overwrites it with 5 dp
     * converted to pixels for its activity.
     */
    private static int strokeWidth = 15;
    //endregion

    //---------------------------------------------------------------------
    //region Constructor
    //---------------------------------------------------------------------

    /**
     * Constructor to initialize the view
     *
     * @param activity The activity containing the map view.
     */
    public RouteMapDetailsManager(final Activity activity) {
        this.activity = activity;
        // Must run before any field below is touched, because every annotated view field is null
        // until it is injected.
        ButterKnife.inject(this, activity);
        strokeWidth = DimensionUtils.dpToPx(activity, 5);
        // MapView needs onCreate before getMapAsync or the other lifecycle calls; no saved state
        // is passed, so the map always starts fresh.
        mapView.onCreate((Bundle) null);
        replayButton.setOnClickListener(this);
        replaySpeedButton.setOnClickListener(this);
        replayHeadingButton.setOnClickListener(this);
        replayProgressBarView.setListener(this);
        // The controls and speed button start fully transparent; setControlsVisible fades the
        // container in and updateControlIcons fades the speed button in.
        replayControlsContainer.setAlpha(0);
        replaySpeedButton.setAlpha(0);
        updateSpeedLabel();
        // The speed unit label is set once here from the distance-unit setting; updateReplayInfo
        // converts speed with the same test.
        if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfig().getDistanceUnit())) {
            speedUnitsText.setText(T.driveGeneral.speedAbbrMph);
        } else {
            speedUnitsText.setText(T.driveGeneral.speedAbbrKmh);
        }
        // The map arrives later on a callback, so setRoute may run first. Its drawRoutePolyline
        // then does nothing because map is null, and the drawRoutePolyline call at the end of this
        // callback draws the stored route once the map exists.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                // Set map specifications
                MapsInitializer.initialize(activity);
                // Fails at once with a clear message instead of at the first settings call below.
                if (map.getUiSettings() == null) {
                    throw new NullPointerException("map.getUiSettings() = null");
                }
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setCompassEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setZoomControlsEnabled(false);
                // This manager is registered as the click, long-click, info-window and
                // info-window-click handler. Map taps therefore pause the replay, and event
                // markers get the custom tooltip built in getInfoWindow.
                map.setOnMapClickListener((GoogleMap.OnMapClickListener) RouteMapDetailsManager.this);
                map.setOnMapLongClickListener((GoogleMap.OnMapLongClickListener) RouteMapDetailsManager.this);
                map.setInfoWindowAdapter((GoogleMap.InfoWindowAdapter) RouteMapDetailsManager.this);
                map.setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) RouteMapDetailsManager.this);
                drawRoutePolyline();
            }
        });
    }

    //endregion

    //---------------------------------------------------------------------
    //region Public methods
    //---------------------------------------------------------------------

    /**
     * Method to wire the lifecycle to the map view
     */
    public final void onResume() {
        mapView.onResume();
    }

    /**
     * Method to wire the lifecycle to the map view
     */
    public final void onPause() {
        mapView.onPause();
    }

    /**
     * Method to wire the lifecycle to the map view
     */
    public final void onStop() {
        mapView.onStop();
    }

    public final void onDestroy() {
        mapView.onDestroy();
    }

    /**
     * Method to wire the lifecycle to the map view
     */
    public final void onLowMemory() {
        mapView.onLowMemory();
    }

    /**
     * Set the route and show in map
     *
     * @param route The route to show.
     */
    public final void setRoute(ShelldriveRoute route) {
        // With no activity the call is ignored entirely, so the stored route and all labels stay
        // as they were.
        if (activity != null) {
            this.route = route;
            if (route != null) {
                List<ShelldriveLocation> locations = route.getLocationList();
                // An empty location list leaves the progress bar's maximum and events untouched,
                // but the time, distance and polyline are still updated below.
                if (!locations.isEmpty()) {
                    // The maximum is size minus one, so a progress value is itself a valid index
                    // into the location list.
                    replayProgressBarView.setMaxValue(route.getLocationList().size() - 1);

                    // Calculate the events
                    ShelldriveEvent lastEvent = null;
                    List<Integer> events = new ArrayList<Integer>();
                    for (int i = 0, size = locations.size(); i < size; i++) {
                        ShelldriveLocation location = locations.get(i);
                        // Records the index where an event starts or changes. For events null, A,
                        // A, null, A, B the result is [1, 5]: index 4 is skipped because lastEvent
                        // is not cleared by the null at index 3.
                        if (location.getEvent() != null && (!location.getEvent().equals(lastEvent))) {
                            lastEvent = location.getEvent();
                            events.add(i);
                        }
                    }
                    replayProgressBarView.setEvents(events);
                }

                // Set journey time
                long duration = 0L;
                if (route.getDuration() != null) {
                    duration = route.getDuration();
                }
                // Override the duration if we have the proper dates set
                if (route.getStartDate() != null && route.getEndDate() != null) {
                    duration = route.getEndDate().getTime() - route.getStartDate().getTime();
                }
                replayTimeText.setText(DateUtil.formatDuration(duration, true));

                // Set distance
                SpannableStringBuilder text = buildDistanceText(null, route.getDistance());
                replayDistanceText.setText(text);

                // Draw the polyline
                drawRoutePolyline();
            } else {
                // Set journey time
                replayTimeText.setText(DateUtil.formatDuration(0L, true));

                // Set distance
                SpannableStringBuilder text = buildDistanceText(null, 0);
                replayDistanceText.setText(text);
            }
        }
    }

    /**
     * Build the distance label with a span over the unit abbreviation.
     *
     * @param currentDistance The current distance or null if showing the full distance.
     * @param totalDistance   The total distance.
     * @return The Spannable format of the distance label.
     */
    private static SpannableStringBuilder buildDistanceText(Float currentDistance, Integer totalDistance) {
        // A missing total is shown as zero instead of failing on unboxing.
        if (totalDistance == null) {
            totalDistance = 0;
        }
        SpannableStringBuilder text;
        if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfig().getDistanceUnit())) {
            // Metres are divided by 1609.34 for miles, so a total of 3218.68 gives 2.0 before
            // formatting. The span runs from the length minus the unit suffix's length to the end,
            // so it always covers exactly the unit abbreviation.
            String distStr = (currentDistance != null ? DistanceFormatter.format(currentDistance / 1609.34f) + "/" : "")
                    + DistanceFormatter.format(totalDistance / 1609.34f) + T.driveGeneral.distanceAbbrMi;
            text = SpanUtils.applySpan(distStr,
                    distStr.length() - T.driveGeneral.distanceAbbrMi.length(), distStr.length());
        } else {
            // The kilometre branch divides by 1000 and applies the span over the km suffix the
            // same way.
            String distStr = (currentDistance != null ? DistanceFormatter.format(currentDistance / 1000) + "/" : "")
                    + DistanceFormatter.format(totalDistance / 1000f) + T.driveGeneral.distanceAbbrKms;
            text = SpanUtils.applySpan(distStr,
                    distStr.length() - T.driveGeneral.distanceAbbrKms.length(), distStr.length());
        }
        return text;
    }

    /**
     * Show or hide the replay controls.
     *
     * @param visible If the controls should be visible or not.
     */
    public final void setControlsVisible(boolean visible) {
        // Any running replay is stopped and reset first, and the controls are made transparent.
        // They only fade back in over 200 ms when visible is true.
        resetReplay();
        replayControlsContainer.setAlpha(0);
        if (visible) {
            replayControlsContainer.animate().alpha(1).setDuration(200).start();
        }
    }

    /**
     * Show the gradient overlay.
     *
     * @param visible True if the gradient should be shown
     */
    public final void setGradientVisible(boolean visible) {
        // Visibility changes at once, while the alpha restarts from 0 and animates to 1 over 200
        // ms only when the overlay is being shown.
        gradientOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        gradientOverlay.setAlpha(0);
        if (visible) {
            gradientOverlay.animate().alpha(1).setDuration(200).start();
        }
    }

    /**
     * Show the full route on the map.
     */
    public final void showFullRoute() {
        // Zero padding with moveCameraNow true adds the markers and pads the bottom by the height
        // of the replay controls.
        setRouteOverview(0, 0, 0, 0, true);
    }

    /**
     * This will show an outline of the route in the map.
     *
     * @param left          The left padding.
     * @param top           The top padding.
     * @param right         The right padding.
     * @param bottom        The bottom padding.
     * @param moveCameraNow If the route markers should be shown and the padding should include the replay controls;
     *                      otherwise the markers are removed.
     */
    public final void setRouteOverview(int left, int top, int right, int bottom, boolean moveCameraNow) {
        // Before the map is ready nothing on the map changes, but the gradient margins at the end
        // of the method are still applied.
        if (map != null) {
            // Old markers are removed first so that repeated calls never stack duplicate start,
            // finish or event markers.
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            if (moveCameraNow) {
                // Add start and finish markers and event markers
                if (route != null && map != null) {
                    List<ShelldriveLocation> locationList = route.getLocationList();
                    // Start and finish markers need at least two locations; event markers are
                    // added regardless.
                    if (locationList.size() >= 2) {
                        // Start Journey
                        ShelldriveLocation firstLocation = locationList.get(0);
                        markers.add(map.addMarker(new MarkerOptions().position(new LatLng(firstLocation.getLatitude(), firstLocation.getLongitude())).icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.map_start_journey_icon)).anchor(0.5f, 0.5f)));
                        // End Journey
                        firstLocation = locationList.get(locationList.size() - 1);
                        markers.add(map.addMarker(new MarkerOptions().position(new LatLng(firstLocation.getLatitude(), firstLocation.getLongitude())).icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.map_finish_journey_icon)).anchor(0.5f, 0.5f)));
                    }

                    // Add events markers
                    List<ShelldriveEvent> events = route.getEventList();
                    for (int i = 0, size = events.size(); i < size; i++) {
                        ShelldriveEvent shelldriveEvent = events.get(i);
                        List<ShelldriveLocation> shelldriveLocations = shelldriveEvent.getLocations();
                        if (shelldriveLocations != null && !shelldriveLocations.isEmpty()) {
                            ShelldriveLocation firstLocation = shelldriveLocations.get(0);
                            // Marker size is chosen from the distance between an event's first and
                            // last location: above 100 gives the large icon, above 50 the medium
                            // one, and anything else the small one. For example, 75 gives medium.
                            float eventLength = RouteUtils.distanceBetween(firstLocation, shelldriveLocations.get(shelldriveLocations.size() - 1));

                            int eventIcon = R.drawable.map_event_indicator_small;
                            if (eventLength > 100) {
                                eventIcon = R.drawable.map_event_indicator_large;
                            } else if (eventLength > 50) {
                                eventIcon = R.drawable.map_event_indicator_medium;
                            }
                            // The event id stored as the title is the only link back from a marker
                            // to its event.
                            markers.add(map.addMarker(new MarkerOptions().position(new LatLng(firstLocation.getLatitude(), firstLocation.getLongitude())).icon(BitmapDescriptorFactory
                                    .fromResource(eventIcon)).anchor(0.5f, 0.5f).title(String.valueOf(shelldriveEvent.getId()))));
                        }
                    }
                }
            } else {
                // Remove markers
                for (Marker marker : markers) {
                    marker.remove();
                }
                markers.clear();
            }

            // The left and right padding arguments are not used; the map always gets 0 on both
            // sides.
            applyMapPadding(0, top, 0, bottom, moveCameraNow);

            // Create a camera position with the current target and zoom, resetting bearing and tilt
            CameraPosition currentPosition = map.getCameraPosition();
            // The camera first returns to a north-up, flat view at the same target and zoom, so
            // the later bounds fit is not skewed by a replay's bearing or tilt.
            CameraPosition cleanPosition = (new CameraPosition.Builder())
                    .target(currentPosition.target)
                    .zoom(currentPosition.zoom)
                    .bearing(0)
                    .tilt(0)
                    .build();

            // Move the camera with 150ms, then fit the route bounds
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cleanPosition), 150, new GoogleMap.CancelableCallback() {
                @Override
                public final void onFinish() {
                    if (map != null) {
                        map.animateCamera(buildRouteBounds());
                    }
                }

                @Override
                public final void onCancel() {
                    // Do nothing
                }
            });
        }

        // Set the margins to match the map padding
        ViewGroup.MarginLayoutParams gradientParams = (ViewGroup.MarginLayoutParams) gradientOverlay.getLayoutParams();
        // The gradient margins follow the top and bottom padding even when the map is not ready.
        gradientParams.setMargins(0, top, 0, bottom);
        gradientOverlay.setLayoutParams(gradientParams);
    }

    private void applyMapPadding(int left, int top, int right, int bottom, boolean includeControls) {
        if (includeControls) {
            // With includeControls, the heights of the progress bar, text container and button
            // container are added to the bottom. For heights of 40, 30 and 60 the padding grows by
            // 130; before layout those heights are 0.
            bottom += (replayProgressBarView.getHeight() + replayTextContainer.getHeight() + replayButtonsContainer.getHeight());
        }
        map.setPadding(left, top, right, bottom);
    }
    //endregion

    //---------------------------------------------------------------------
    //region Helper methods
    //---------------------------------------------------------------------

    /**
     * Draw the route polyline
     */
    private void drawRoutePolyline() {
        if (map != null) {
            // clear removes every marker and polyline on the map, so redrawing never stacks a
            // second copy of the route.
            map.clear();
            if (route != null) {
                List<LatLng> latlons = new ArrayList<LatLng>();
                List<ShelldriveLocation> locationList = route.getLocationList();
                // Splits the route into polylines wherever the smooth value changes: 0 is green, 1
                // orange, 2 red and null grey. After a split the boundary point starts the next
                // segment so the lines join. For values null, null, 0, 0, 1 this gives grey
                // [p0..p2] at i=2, green [p2..p4] at i=4, then orange [p4] as the final flush.
                for (int i = 0; i < locationList.size(); i++) {
                    ShelldriveLocation location = locationList.get(i);
                    latlons.add(new LatLng(location.getLatitude(), location.getLongitude()));
                    if (i != 0) {
                        ShelldriveLocation previousLocation = locationList.get(i - 1);

                        if (previousLocation.getSmoothValue() == null && location.getSmoothValue() != null) {
                            map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.inactive_light_grey), strokeWidth, latlons));
                            latlons.clear();
                            latlons.add(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                        if (previousLocation.getSmoothValue() != null && location.getSmoothValue() == null ||
                                (previousLocation.getSmoothValue() != null && location.getSmoothValue() != null && !location.getSmoothValue().equals
                                        (previousLocation.getSmoothValue()))) {
                            // Colour comes from the previous location because the segment being
                            // closed belongs to it; a value outside 0 to 2 draws nothing but still
                            // restarts the segment.
                            switch (previousLocation.getSmoothValue()) {
                                case 0:
                                    map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.smooth_green), strokeWidth, latlons));
                                    break;
                                case 1:
                                    map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.smooth_orange), strokeWidth, latlons));
                                    break;
                                case 2:
                                    map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.red), strokeWidth, latlons));
                                    break;
                                default:
                            }
                            latlons.clear();
                            latlons.add(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                    }
                    // The last location closes whatever segment is still open, coloured by its own
                    // smooth value.
                    if (i == locationList.size() - 1) {
                        if (location.getSmoothValue() != null) {
                            switch (location.getSmoothValue()) {
                                case 0:
                                    map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.smooth_green), strokeWidth, latlons));
                                    break;
                                case 1:
                                    map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.smooth_orange), strokeWidth, latlons));
                                    break;
                                case 2:
                                    map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.red), strokeWidth, latlons));
                                    break;
                                default:
                            }
                        } else {
                            map.addPolyline(PolylineUtils.buildPolyline(activity.getResources().getColor(R.color.inactive_light_grey), strokeWidth, latlons));
                        }
                    }
                }
                // Fits the camera to the whole route after each redraw, including the redraw
                // triggered by setRoute.
                map.animateCamera(buildRouteBounds());
            }
        }
    }

    /**
     * Build bounds to fit the route polyline
     *
     * @return A camera update to show the route inside the map bounds.
     */
    private CameraUpdate buildRouteBounds() {
        if (route != null) {
            List<ShelldriveLocation> locationList = route.getLocationList();
            if (!locationList.isEmpty()) {
                LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                for (ShelldriveLocation location : locationList) {
                    bounds.include(new LatLng(location.getLatitude(), location.getLongitude()));
                }
                LatLngBounds latLngBounds = bounds.build();

                // The two-argument newLatLngBounds needs a laid-out map, so before the view has a
                // size the screen width and height are passed explicitly. The side_margin
                // dimension pads the bounds in both forms.
                if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
                    return CameraUpdateFactory.newLatLngBounds(latLngBounds, ActivityStateHelper.getScreenWidth(), ActivityStateHelper.getScreenHeight(), activity.getResources().getDimensionPixelSize(R.dimen
                            .side_margin));
                } else {
                    return CameraUpdateFactory.newLatLngBounds(latLngBounds, activity.getResources().getDimensionPixelSize(R.dimen.side_margin));
                }
            }
        }
        // With no route or no locations, the current camera is returned unchanged so callers can
        // still animate to it.
        return CameraUpdateFactory.newCameraPosition(map.getCameraPosition());
    }

    /**
     * Start replay from base position or current position
     *
     * @param startPosition The position to start at.
     */
    private void startReplayAt(int startPosition) {
        // paused is cleared before the data checks, so it stays false even when replay cannot
        // start.
        paused = false;
        if (route != null) {
            List<ShelldriveLocation> locationList = route.getLocationList();

            // Verify that we know the information

            if (!locationList.isEmpty() && route.getStartDate() != null && route.getEndDate() != null && route.getDistance() != null) {
                // While replaying, the bottom padding is only the progress bar's height, and no
                // markers are rebuilt.
                applyMapPadding(0, 0, 0, replayProgressBarView.getHeight(), false);
                // Runs after paused was cleared, so it shows the pause icon and slides the speed
                // button in.
                updateControlIcons();

                // Add a marker to show the user if it is not there yet
                ShelldriveLocation location = locationList.get(startPosition);
                if (userMarker == null) {
                    userMarker = map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).icon(userLocationIcon(location)).anchor(0.5f, 0.5f));
                } else {
                    userMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                    userMarker.setIcon(userLocationIcon(location));
                }
                // In following mode the marker starts pointed along the path. At position 0 the
                // location is compared with itself, which gives its own heading or, if it has
                // none, 90.
                if (!cameraFixed) {
                    if (startPosition == 0) {
                        rotateMarker(userMarker, computeHeading(location, location));
                    } else {
                        rotateMarker(userMarker, computeHeading(locationList.get(startPosition - 1), location));
                    }
                }
                replayFromPosition(startPosition);
            }
        }
    }

    /**
     * Replay the route from a given position
     *
     * @param position The position to start the replay at.
     */
    private void replayFromPosition(final int position) {
        final List<ShelldriveLocation> locationList = route.getLocationList();
        // Running past the last location ends the chain by resetting the replay to the full-route
        // view.
        if (position < locationList.size()) {
            replayProgressBarView.setProgress(position, false);

            final ShelldriveLocation location = locationList.get(position);

            // The step time is the timestamp gap divided by the speed; a gap of 1000 at 4x gives
            // 250. Position 0 keeps 200 and has no previous location, so it gets no marker
            // animation.
            int duration = 200;
            ShelldriveLocation lastLocation = null;

            if (position > 0) {
                lastLocation = locationList.get(position - 1);
                // Calculate time between this and next position
                duration = (int) (location.getTimestamp() - lastLocation.getTimestamp());
                // Verify replay speed
                duration = duration / replaySpeed;
            }

            // The step duration never drops below 1 ms. A 20 ms gap at 32x gives 0, which becomes
            // 1; a negative gap also becomes 1.
            if (duration < 1) {
                duration = 1;
            }

            updateReplayInfo(location, position, locationList.size());

            // Show the event info
            int eventIndex = AppSettings.getConfig().getShelldrive().getTooltipLocationCountRadius() + position;
            if (eventIndex < locationList.size()) {
                ShelldriveLocation eventLocation = locationList.get(eventIndex);
                if (eventLocation.getEvent() != null) {
                    for (Marker marker : markers) {
                        if (marker.getTitle() != null && Long.valueOf(marker.getTitle()).equals(eventLocation.getEvent().getId())) {
                            marker.showInfoWindow();
                            break;
                        }
                    }
                }
            }

            // Built before the marker animation, because in following mode it sets the heading
            // field that the animator turns toward.
            CameraUpdate cam = buildCameraUpdate(location, lastLocation);

            // Animate marker
            if (this.userMarker != null && !paused && lastLocation != null) {
                final Marker userMarker = this.userMarker;
                final ShelldriveLocation currentLocation = location;
                final ShelldriveLocation previousLocation = lastLocation;
                final long animDuration = duration;
                // Cancel any marker animation going on
                if (markerAnimator != null) {
                    markerAnimator.cancel();
                    markerAnimator = null;
                }

                // The animation runs from 1 to 0, so 1 places the marker at the previous location
                // and 0 at the current one. At 0.5 it sits at the midpoint.
                markerAnimator = ValueAnimator.ofFloat(1, 0);
                markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float v = (Float) animation.getAnimatedValue();
                        double lat = currentLocation.getLatitude() + (previousLocation.getLatitude() - currentLocation.getLatitude()) * v;
                        double lng = currentLocation.getLongitude() + (previousLocation.getLongitude() - currentLocation.getLongitude()) *
                                v;
                        userMarker.setPosition(new LatLng(lat, lng));

                        // Turn the marker towards the heading in steps of at most 3 degrees
                        if (!cameraFixed) {
                            // Turns by the shorter way, at most 3 degrees per frame. With target
                            // 350 and marker 10 the difference 340 is over 180, so the target
                            // becomes -10 and the marker moves to 7.
                            float targetHeading = heading;
                            float markerHeading = userMarker.getRotation();
                            if (targetHeading - markerHeading > 180) {
                                targetHeading -= 360f;
                            } else if (targetHeading - markerHeading < -180) {
                                targetHeading += 360f;
                            }
                            if (Math.abs(targetHeading - markerHeading) > 3) {
                                if (targetHeading > markerHeading) {
                                    userMarker.setRotation(markerHeading + 3);
                                } else {
                                    userMarker.setRotation(markerHeading - 3);
                                }
                            } else {
                                userMarker.setRotation(targetHeading);
                            }
                        }
                    }
                });
                markerAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // If after animation has ended there has been a change in the smooth event reflect it in the icon
                        if ((currentLocation.getSmoothValue() == null && previousLocation.getSmoothValue() != null) || (currentLocation.getSmoothValue() != null &&
                                !currentLocation.getSmoothValue().equals(previousLocation.getSmoothValue()))) {
                            userMarker.setIcon(userLocationIcon(currentLocation));
                        }
                    }
                });
                markerAnimator.setDuration(animDuration).start();
            }

            // On finish the chain continues with the next position unless paused, so the camera
            // animation's duration sets the replay pace. A cancelled animation pauses and updates
            // the icons without stopping the map again.
            map.animateCamera(cam, duration, new GoogleMap.CancelableCallback() {
                @Override
                public final void onFinish() {
                    if (!paused) {
                        replayFromPosition(position + 1);
                    }
                }

                @Override
                public final void onCancel() {
                    pauseReplay(true, false);
                }
            });
        } else {
            resetReplay();
        }
    }

    /**
     * Get the user location icon
     *
     * @param location The replay location.
     * @return The bitmap descriptor to use with the marker.
     */
    private static BitmapDescriptor userLocationIcon(ShelldriveLocation location) {
        // A null smooth value, or any value other than 0 to 2, keeps the plain user icon.
        int iconId = R.drawable.map_user_location;
        if (location.getSmoothValue() != null) {
            switch (location.getSmoothValue()) {
                case 0:
                    iconId = R.drawable.map_user_location_green;
                    break;
                case 1:
                    iconId = R.drawable.map_user_location_orange;
                    break;
                case 2:
                    iconId = R.drawable.map_user_location_red;
                    break;
                default:
            }
        }
        return BitmapDescriptorFactory.fromResource(iconId);
    }

    /**
     * Update the replay info text views.
     *
     * @param location  The current replay location.
     * @param position  The current position in the list
     * @param totalSize The size of the route.
     */
    private void updateReplayInfo(ShelldriveLocation location, int position, int totalSize) {
        // Set speed
        if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfig().getDistanceUnit())) {
            // Speed is treated as metres per second: 2.23694 converts to mph and 3.6 to km/h. For
            // example, 10 gives 22 or 36.
            speedText.setText(String.valueOf(Math.round(location.getSpeed() * 2.23694f)));
        } else {
            speedText.setText(String.valueOf(Math.round(location.getSpeed() * 3.6f)));
        }

        // Set time
        replayTimeText.setText(DateUtil.formatDuration(location.getTimestamp() - route.getLocationList().get(0).getTimestamp(), true));

        // Set distance
        SpannableStringBuilder text = buildDistanceText(route.getDistance() * (position * 1f / totalSize), route.getDistance());
        replayDistanceText.setText(text);
    }

    /**
     * Build the camera update to animate.
     *
     * @param location     The current location to move to.
     * @param lastLocation The last location to get the heading to rotate the map properly.
     * @return The camera update that defines the camera to the given position.
     */
    private CameraUpdate buildCameraUpdate(ShelldriveLocation location, ShelldriveLocation lastLocation) {
        CameraPosition.Builder cameraPositionBuilder = (new CameraPosition.Builder()).target(new LatLng(location.getLatitude(), location.getLongitude()));

        // Only the first step after a reset zooms to 16; later steps keep whatever zoom the user
        // has set.
        if (zoomPending) {
            cameraPositionBuilder.zoom(16);
            zoomPending = false;
        } else {
            cameraPositionBuilder.zoom(map.getCameraPosition().zoom);
        }
        // Heading updates only above speed 2, so at low speed the previous heading is kept and the
        // direction does not jitter.
        if (location.getSpeed() > 2) {
            if (cameraFixed) {
                // Rotate the camera and keep the marker unrotated
                cameraPositionBuilder.bearing(computeHeading(lastLocation, location));
                rotateMarker(userMarker, 0);
            } else {
                heading = computeHeading(lastLocation, location);
            }
        }
        return CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build());
    }

    /**
     * Target rotation for the user marker. rotateMarker and buildCameraUpdate write it, and the
     * marker animator turns toward it.
     */
    float heading = 0f;
    /**
     * Fixed mode rotates the camera; following mode rotates the marker instead. The heading button
     * toggles it while playing.
     */
    boolean cameraFixed = true;
    /**
     * Makes the next camera update zoom to 16. It is cleared there and set again by resetReplay.
     */
    private boolean zoomPending = true;

    /**
     * Reset the replay to start journey instead of the current replayed position.
     */
    private void resetReplay() {
        // Uses both dates when set, otherwise the stored duration.
        if (route != null) {
            // Stops both animations before removing the marker, so no running callback moves a
            // marker that is being removed.
            pauseReplay(true, true);
            if (userMarker != null) {
                userMarker.remove();
                userMarker = null;
            }
            showFullRoute();
            zoomPending = true;
            replayProgressBarView.setProgress(0, false);

            // Set journey time
            long duration = route.getDuration() != null ? route.getDuration() : 0L;
            if (route.getStartDate() != null && route.getEndDate() != null) {
                duration = route.getEndDate().getTime() - route.getStartDate().getTime();
            }
            replayTimeText.setText(DateUtil.formatDuration(duration, true));

            // Set distance
            SpannableStringBuilder text = buildDistanceText(null, route.getDistance());
            replayDistanceText.setText(text);
        }
    }

    /**
     * Pause the current replay if any. This does nothing if the replay is already paused.
     *
     * @param userRequest           If the control icons should be updated.
     * @param cancelMapAnimation    If the map animation should be cancelled or not.
     */
    public final void pauseReplay(boolean userRequest, boolean cancelMapAnimation) {
        // Repeated calls do nothing, so the onCancel callback fired by stopAnimation below cannot
        // pause twice.
        if (!paused) {
            paused = true;
            if (userRequest) {
                updateControlIcons();
            }

            // Cancel any marker animation going on
            if (markerAnimator != null) {
                markerAnimator.cancel();
                markerAnimator = null;
            }
            if (cancelMapAnimation) {
                // stopAnimation cancels the replay's camera animation, which calls its onCancel.
                // That calls pauseReplay again, which returns at once because paused is already
                // true.
                map.stopAnimation();
            }
        }
    }

    private void rotateMarker(final Marker marker, float toRotation) {
        // heading is stored even with no marker, so a later animation still turns toward it.
        heading = toRotation;
        if (marker != null) {
            marker.setRotation(toRotation);
        }
    }


    /**
     * Returns the heading of src if it is known, otherwise the heading from src to dest.
     *
     * @return heading of src, or heading from src to dest
     */
    private float computeHeading(ShelldriveLocation src, ShelldriveLocation dest) {
        // A missing source falls back to the destination; the source's recorded heading wins over
        // a computed one.
        if (src == null) {
            src = dest;
        }
        float bearing;
        if (src.getHeading() != null) {
            bearing = src.getHeading();
        } else {
            double dstLon = dest.getLongitude() - src.getLongitude();
            double dstLat = dest.getLatitude() - src.getLatitude();
            // Converts the math angle (counter-clockwise from east) to a compass bearing as 90
            // minus the angle. Due north gives atan2 = 90, so the bearing is 0; due east gives 90.
            // Raw degree differences are used, without scaling longitude by latitude.
            bearing = (float) -(Math.atan2(dstLat, dstLon) * 180.0 / Math.PI % 360) + 90f;
        }
        return bearing;
    }

    /**
     * Update the control icons depending if the state is paused or playing.
     */
    private void updateControlIcons() {
        if (paused) {
            // Selection state
            replayHeadingButton.setImageResource(R.drawable.replay_camera_fixed_icon);

            // Set play icon
            replayButton.setImageResource(R.drawable.replay_play_icon);

            // Animate play button back unless it is already there
            if (replayButton.getX() > 0) {
                replayButton.animate().x(replayButton.getLeft()).start();
            }

            // Animate speed button out
            replaySpeedButton.animate().x(replaySpeedButton.getLeft()).alpha(0).start();

            // Hide speed indicator
            speedIndicatorContainer.setVisibility(View.GONE);
        } else {
            // Selection state
            if (cameraFixed) {
                replayHeadingButton.setImageResource(R.drawable.replay_camera_fixed_icon);
            } else {
                replayHeadingButton.setImageResource(R.drawable.replay_camera_following_icon);
            }

            // Set pause icon
            replayButton.setImageResource(R.drawable.replay_pause_icon);

            // Animate play button to the left
            replayButton.animate().x(replayButton.getLeft() - (replayButton.getWidth() / 2)).start();

            // Animate speed button in
            replaySpeedButton.animate().x(replayButton.getLeft() + (replaySpeedButton.getWidth() / 2)).alpha(1).start();

            // Show speed indicator
            speedIndicatorContainer.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    //---------------------------------------------------------------------
    //region Listeners
    //---------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Speed up replay
            case R.id.replay_speed_button:
                // Doubling past 32 wraps to 1, so a click at 32 gives 64, which is replaced by 1.
                replaySpeed *= 2;
                if (replaySpeed > 32) {
                    replaySpeed = 1;
                }
                GAEvent.ShelldriveJourneyMapSpeedUpReplay.send(replaySpeed + "X");

                // Update the speed label
                updateSpeedLabel();
                break;
            // Play/pause replay
            case R.id.replay_button:
                // Protect against double click
                long clickTime = System.currentTimeMillis();
                // Clicks within 500 ms of the last accepted one are ignored; only accepted clicks
                // update lastClickTime.
                if (clickTime - lastClickTime > 500) {
                    lastClickTime = clickTime;
                    if (paused) {
                        GAEvent.ShelldriveJourneyMapReplayJourney.send();
                        // Resuming starts from the progress bar's position, so a replay continues
                        // from where it was paused or dragged.
                        startReplayAt(replayProgressBarView.getProgress());
                    } else {
                        GAEvent.ShelldriveJourneyMapPauseReplay.send();
                        pauseReplay(true, true);
                    }
                }
                break;
            case R.id.replay_heading_button:
                // While paused the button re-fits the whole route. While playing it switches
                // camera mode, and a switch to fixed puts the marker back to rotation 0; the next
                // camera update applies the new mode.
                if (paused) {
                    showFullRoute();
                } else {
                    cameraFixed = !cameraFixed;
                    if (cameraFixed) {
                        replayHeadingButton.setImageResource(R.drawable.replay_camera_fixed_icon);
                        rotateMarker(userMarker, 0);
                    } else {
                        replayHeadingButton.setImageResource(R.drawable.replay_camera_following_icon);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Update the speed label so it matches the current replay speed.
     */
    private void updateSpeedLabel() {
        String text = Integer.toString(replaySpeed) + "X";
        // The span covers only the trailing "X" of labels such as "4X".
        SpannableStringBuilder deltaSpan = SpanUtils.applySpan(text, text.length() - "X".length(), text.length());
        replaySpeedButton.setText(deltaSpan);
    }

    @Override
    public final void onProgressChanged(final int progress, boolean fromUser) {
        // Only drags by the user move the camera, and they do so instantly with moveCamera.
        // Progress values past the list end are ignored.
        if (route != null) {
            if (fromUser) {
                List<ShelldriveLocation> locationList = route.getLocationList();
                if (progress < locationList.size()) {
                    ShelldriveLocation location = locationList.get(progress);
                    ShelldriveLocation lastLocation = progress > 0 ? locationList.get(progress - 1) : null;
                    updateReplayInfo(location, progress, locationList.size());
                    CameraUpdate cam = buildCameraUpdate(location, lastLocation);
                    map.moveCamera(cam);
                    if (userMarker != null) {
                        userMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                        rotateMarker(userMarker, heading);
                    }
                }
            }
        }
    }

    @Override
    public final void onTouchStart() {
        // A touch on the progress bar pauses the replay and stops the camera without changing the
        // control icons.
        pauseReplay(false, true);
    }

    @Override
    public final void onTouchEnd() {
        // Releasing the progress bar restarts the replay from the dropped position.
        startReplayAt(replayProgressBarView.getProgress());
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        // A marker without a title gets null, so the map falls back to getInfoContents.
        boolean empty = TextUtils.isEmpty(marker.getTitle());
        try {
            if (!empty) {
                // Build the event tooltip
                View view = activity.getLayoutInflater().inflate(R.layout.layout_map_event_info_window, null);
                MGTextView tooltipText = (MGTextView) view.findViewById(R.id.tooltip_text);
                view.findViewById(R.id.speed_acceleration_text);
                // Any failure while parsing the title or looking up the event is swallowed, and
                // the method then returns null.
                long eventId = Long.valueOf(marker.getTitle());
                List<ShelldriveEvent> events = route.getEventList();
                ShelldriveEvent selectedEvent = null;
                for (ShelldriveEvent event : events) {
                    if (event.getId() == eventId) {
                        selectedEvent = event;
                        break;
                    }
                }
                if (selectedEvent != null) {
                    selectedEvent.getLocations().get(0);
                    // The tooltip has only two texts: brake events get the abrupt-braking text and
                    // every other type gets the harsh-acceleration text.
                    if (ShelldriveEventType.isBrakeEvent(selectedEvent.getType())) {
                        tooltipText.setText(T.driveJourneyAnalysis.abruptBreakingText);
                    } else {
                        tooltipText.setText(T.driveJourneyAnalysis.harshAccelerationText);
                    }
                    GAEvent.ShelldriveJourneyMapDrivingEventPopup.send();
                    return view;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // getInfoWindow builds the whole window, so the default contents are kept.
        return null;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        // Pauses first, so the tip dialog opens over a stopped replay.
        pauseReplay(true, true);
        long eventId = Long.valueOf(marker.getTitle());
        List<ShelldriveEvent> events = route.getEventList();
        for (ShelldriveEvent event : events) {
            if (event.getId() == eventId) {
                List<ShelldriveTip> tips = DistanceFormatter.getTipsForEvent(event);
                // One tip is picked at random from those for the event. With no tips no dialog is
                // shown, but the loop still stops at the matching event.
                ShelldriveTip tip = !tips.isEmpty() ? tips.get(new Random().nextInt(tips.size())) : null;
                if (tip != null) {
                    com.telnono.motoristphoenix.ui.shelldrive.dialog.EventTipDialog infoWindow = new com.telnono.motoristphoenix.ui.shelldrive.dialog.EventTipDialog();
                    infoWindow.setEventAndTip(event, tip);
                    infoWindow.show(activity.getFragmentManager(), "dialog");
                    GAEvent.ShelldriveJourneyMapDrivingEventTooltip.send(tip.getName());
                }
                break;
            }
        }
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // Any tap or long press on the map pauses the replay and stops the camera.
        pauseReplay(true, true);
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        pauseReplay(true, true);
    }
    //endregion
}
