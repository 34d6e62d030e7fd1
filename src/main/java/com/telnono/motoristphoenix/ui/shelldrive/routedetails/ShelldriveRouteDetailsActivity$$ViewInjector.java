/*
 * Binds the views of ShelldriveRouteDetailsActivity's layout to its fields and connects click
 * listeners to its handlers, and unbinds those fields again in reset. inject looks up each id on
 * the given source with findRequiredView, casts the view to the field's declared type and assigns
 * it to the target. For five views it installs an anonymous listener that calls back into the
 * activity. reset nulls only the fields and leaves those listeners on the views. inject needs the
 * layout already set on the source, since ButterKnife's findRequiredView fails when an id is
 * absent.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.apptentive.android.sdk.R;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageRouteDetailsVehicleListActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.mgcommon.ui.customview.MGTextView;

public class ShelldriveRouteDetailsActivity$$ViewInjector
{
  /**
   * One local view variable is reused for every lookup. The description string is what
   * findRequiredView reports when an id is missing. target is final so the anonymous listeners can
   * capture it.
   */
  public static void inject(ButterKnife.Finder finder, final ShelldriveRouteDetailsActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.loader_over_map, "field 'loaderViewOverMap'");
    target.loaderViewOverMap = view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.loading_over_map_text, "field 'loaderOverMapText'");
    target.loaderOverMapText = ((MGTextView)view);
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.route_details_sliding_panel, "field 'routeDetailsSlidingPanel'");
    target.routeDetailsSlidingPanel = ((SlidingUpPanelLayout)view);
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.route_details_panel_container, "field 'routeDetailsContainer'");
    target.routeDetailsContainer = ((ViewGroup)view);
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.route_details_scroll, "field 'routeDetailsScroll'");
    target.routeDetailsScroll = ((ScrollView)view);
    // The performance vehicle info container is stored as editButton, and a click on it runs the
    // activity's renameRoute.
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.performance_vehicle_info_container, "field 'editButton' and method 'onClickEditName'");
    target.editButton = ((ViewGroup)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.renameRoute();
      }
    });
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.map_drag_view, "field 'mapDragView'");
    target.mapDragView = view;
    // Both PhoenixTextViewLoading buttons get click listeners here. The activity's own handlers
    // check isLoading or route before acting.
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.delete_button, "field 'deleteButton' and method 'onClickDelete'");
    target.deleteButton = ((PhoenixTextViewLoading)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.deleteRoute();
      }
    });
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.continue_button, "field 'continueButton' and method 'onClickContinue'");
    target.continueButton = ((PhoenixTextViewLoading)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.continueJourney();
      }
    });
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.invisible_view_behind_continue, "field 'invisibleViewBehindContinue'");
    target.invisibleViewBehindContinue = view;
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.back_to_statistics_view, "field 'backToStatisticsButton'");
    target.backToStatisticsButton = ((MGTextView)view);
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.shelldrive_route_details_no_internet, "field 'noInternetLayout'");
    target.noInternetLayout = ((RelativeLayout)view);
    // A click on the vehicle picture starts the route details vehicle list for a result. The
    // activity receives that result in its onActivityResult.
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.vehicle_picture, "field 'vehiclePicture' and method 'onClickSelectedVehicle'");
    target.vehiclePicture = ((PhoenixImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        ZalmevoMiGarageRouteDetailsVehicleListActivity.startForResult(target);
      }
    });
    // The map overlay and the share button get only listeners and have no fields, so reset has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.map_gradient_overlay, "method 'onClickMapOverlay'");
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.collapsePanel();
      }
    });
    view = finder.findRequiredView(source, com.cynovia.sitibv.zalmevo.china.R.id.secondaryButton, "method 'onClickShare'");
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.shareRouteClicked();
      }
    });
  }

  /**
   * Clears every field inject assigned, so the activity no longer references its views. The click
   * listeners set in inject stay attached to the views themselves.
   */
  public static void reset(ShelldriveRouteDetailsActivity target)
  {
    target.actionBar = null;
    target.loaderViewOverMap = null;
    target.loaderOverMapText = null;
    target.routeDetailsSlidingPanel = null;
    target.routeDetailsContainer = null;
    target.routeDetailsScroll = null;
    target.editButton = null;
    target.mapDragView = null;
    target.deleteButton = null;
    target.continueButton = null;
    target.invisibleViewBehindContinue = null;
    target.backToStatisticsButton = null;
    target.noInternetLayout = null;
    target.vehiclePicture = null;
  }
}
