/*
 * Binds the thirteen views of the route details screen to a RouteTextDetailsManager, which is a
 * plain object rather than an activity, so source is whatever holds the views. Each view is found
 * by id, cast to its declared type and stored in the manager's field. The reset method sets all
 * thirteen fields back to null.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ui.shelldrive.customviews.SpiderGraphView;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class RouteTextDetailsManager$$ViewInjector {
  /**
   * Every lookup is required. A missing id stops injection with an exception, and a view of the
   * wrong class fails at the cast, so the layout must match both these ids and these types.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager.RouteTextDetailsManager target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overall_xp, "field 'overallXp'");
    target.overallXp = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.total_distance_label, "field 'totalDistanceLabel'");
    target.totalDistanceLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.total_distance_text, "field 'totalDistanceText'");
    target.totalDistanceText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.total_time_label, "field 'totalTimeLabel'");
    target.totalTimeLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.total_time_text, "field 'totalTimeText'");
    target.totalTimeText = (MGTextView) view;
    // The picture and its overlay are separate views, so the manager can show or hide the overlay
    // independently of the image.
    view = finder.findRequiredView(source, R.id.vehicle_picture, "field 'vehiclePicture'");
    target.vehiclePicture = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.vehicle_picture_overlay, "field 'vehiclePictureOverlay'");
    target.vehiclePictureOverlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.origin_destination_text, "field 'originDestinationText'");
    target.originDestinationText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.rating_text, "field 'ratingText'");
    target.ratingText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.driving_tips_header_text, "field 'tipsHeaderText'");
    target.tipsHeaderText = (MGTextView) view;
    // The container is held only as a ViewGroup because tip rows are added to it and removed from
    // it at run time.
    view = finder.findRequiredView(source, R.id.driving_tips_container, "field 'tipsContainer'");
    target.tipsContainer = (ViewGroup) view;
    // The id spider_map feeds the field spiderGraphView; the quoted string only names the field in
    // error messages.
    view = finder.findRequiredView(source, R.id.spider_map, "field 'spiderGraphView'");
    target.spiderGraphView = (SpiderGraphView) view;
  }

  /**
   * This only drops the manager's references to the views; it does not touch their state or
   * listeners.
   */
  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager.RouteTextDetailsManager target) {
    target.overallXp = null;
    target.totalDistanceLabel = null;
    target.totalDistanceText = null;
    target.totalTimeLabel = null;
    target.totalTimeText = null;
    target.vehiclePicture = null;
    target.vehiclePictureOverlay = null;
    target.dateText = null;
    target.originDestinationText = null;
    target.ratingText = null;
    target.tipsHeaderText = null;
    target.tipsContainer = null;
    target.spiderGraphView = null;
  }
}
