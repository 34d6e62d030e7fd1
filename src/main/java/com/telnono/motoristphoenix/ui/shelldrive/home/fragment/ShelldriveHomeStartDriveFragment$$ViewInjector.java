/*
 * Copies views from the inflated fragment layout into the ShelldriveHomeStartDriveFragment fields
 * by resource id. It also attaches click listeners that forward to the fragment's onClickVehicle
 * and onClickProfileImage. inject must run before any of these fields is used, and reset clears
 * the same ten fields afterwards. Each lookup goes through findRequiredView, so a layout lacking
 * one of these ids fails at injection instead of leaving a null field. The quoted text names the
 * field or method in that failure.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.view.View;

import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveHomeStartDriveFragment$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeStartDriveFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.driver_info_container, "field 'userInfoContainer'");
    target.userInfoContainer = view;
    target.driverProfileImage = (com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView) finder.findRequiredView(source, R.id.driver_profile_image, "field 'driverProfileImage'");
    view = finder.findRequiredView(source, R.id.driver_rating_image, "field 'driverRatingImage'");
    target.driverRatingImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.driver_efficiency_text, "field 'driverEfficiencyText'");
    target.driverEfficiencyText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.driver_status, "field 'driverStatusText'");
    target.driverStatusText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    target.vehiclePicture = (com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView) finder.findRequiredView(source, R.id.vehicle_picture, "field 'vehiclePicture'");
    view = finder.findRequiredView(source, R.id.vehicle_picture_halo, "field 'vehiclePictureHalo'");
    target.vehiclePictureHalo = (android.widget.ImageView) view;
    // vehicle_text is both stored and made clickable; together with vehicle_picture_wrapper below,
    // two views lead to the same onClickVehicle.
    view = finder.findRequiredView(source, R.id.vehicle_text, "field 'vehicleText' and method 'onClickVehicle'");
    target.vehicleText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickVehicle();
        }
      });
    view = finder.findRequiredView(source, R.id.start_drive_button, "field 'startDriveButton'");
    target.startDriveButton = (com.telnono.motoristphoenix.ui.shelldrive.customviews.StartDriveView) view;
    view = finder.findRequiredView(source, R.id.glow_rings_view, "field 'glowRings'");
    target.glowRings = (com.telnono.motoristphoenix.ui.shelldrive.customviews.GlowRingsView) view;
    // The profile container is looked up only for its listener and is stored in no field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.driver_profile_image_container, "method 'onClickProfileImage'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickProfileImage();
        }
      });
    view = finder.findRequiredView(source, R.id.vehicle_picture_wrapper, "method 'onClickVehicle'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickVehicle();
        }
      });
  }

  /**
   * Nulls every field set by inject; the click listeners stay on the views, and each still holds
   * the target it was created with.
   */
  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.home.fragment.ShelldriveHomeStartDriveFragment target) {
    target.userInfoContainer = null;
    target.driverProfileImage = null;
    target.driverRatingImage = null;
    target.driverEfficiencyText = null;
    target.driverStatusText = null;
    target.vehiclePicture = null;
    target.vehiclePictureHalo = null;
    target.vehicleText = null;
    target.startDriveButton = null;
    target.glowRings = null;
  }
}
