/*
 * Fills the view fields of a RouteMapDetailsManager from a layout and clears them again. inject
 * asks the ButterKnife Finder for each required view id on the given source, casts it where the
 * field is narrower than View, and stores it on the target. reset sets the same fourteen fields
 * back to null. The ids and field names here must match the @InjectView annotations on the
 * manager.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.ReplayProgressBarView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class RouteMapDetailsManager$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * instead of leaving a null field; the quoted string names the field for that failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager.RouteMapDetailsManager target, Object source) {
    View view;
    // The single local view is reused for each lookup and then cast to the field's declared type,
    // so a view of the wrong class in the layout fails at that cast.
    view = finder.findRequiredView(source, R.id.travel_details_map, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.map_gradient_overlay, "field 'gradientOverlay'");
    target.gradientOverlay = view;
    view = finder.findRequiredView(source, R.id.replay_controls_container, "field 'replayControlsContainer'");
    target.replayControlsContainer = view;
    view = finder.findRequiredView(source, R.id.replay_buttons_container, "field 'replayButtonsContainer'");
    target.replayButtonsContainer = view;
    view = finder.findRequiredView(source, R.id.replay_button, "field 'replayButton'");
    target.replayButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.replay_speed_button, "field 'replaySpeedButton'");
    target.replaySpeedButton = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.speed_indicator_container, "field 'speedIndicatorContainer'");
    target.speedIndicatorContainer = view;
    view = finder.findRequiredView(source, R.id.speed_text, "field 'speedText'");
    target.speedText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.speed_units_text, "field 'speedUnitsText'");
    target.speedUnitsText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.replay_text_container, "field 'replayTextContainer'");
    target.replayTextContainer = view;
    view = finder.findRequiredView(source, R.id.replay_progress_bar, "field 'replayProgressBarView'");
    target.replayProgressBarView = (ReplayProgressBarView) view;
    view = finder.findRequiredView(source, R.id.replay_time_text, "field 'replayTimeText'");
    target.replayTimeText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.replay_distance_text, "field 'replayDistanceText'");
    target.replayDistanceText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.replay_heading_button, "field 'replayHeadingButton'");
    target.replayHeadingButton = (ImageView) view;
  }

  /**
   * Nulls every field set by inject so the manager no longer holds references to the layout's
   * views; nothing else on the target is touched.
   */
  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager.RouteMapDetailsManager target) {
    target.mapView = null;
    target.gradientOverlay = null;
    target.replayControlsContainer = null;
    target.replayButtonsContainer = null;
    target.replayButton = null;
    target.replaySpeedButton = null;
    target.speedIndicatorContainer = null;
    target.speedText = null;
    target.speedUnitsText = null;
    target.replayTextContainer = null;
    target.replayProgressBarView = null;
    target.replayTimeText = null;
    target.replayDistanceText = null;
    target.replayHeadingButton = null;
  }
}
