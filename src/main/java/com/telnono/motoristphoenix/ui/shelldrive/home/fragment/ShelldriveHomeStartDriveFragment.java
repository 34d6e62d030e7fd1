/*
 * Drives the start screen of the drive home area: it shows the driver's photo, rating tier and
 * rounded efficiency, and shows the main vehicle or a prompt to add one. A completed
 * press-and-hold on the start button becomes a fine-location permission request with code 1. When
 * that permission is granted and location is enabled, the button is scaled up in an animation. The
 * animation's start is reported to the host activity, and its end opens the new-route screen.
 * hostActivity is set in onAttach and cleared in onDestroy, and the asynchronous callbacks test it
 * before touching the host. currentUserInfo caches the latest user info so onResume can show it
 * again.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.business.challenge.ShelldriveVehicleLoader;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveVehicle;
import com.telnono.motoristphoenix.ui.customviews.PhoenixCircleImageView;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.GlowRingsView;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.ProgressPressButton;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.StartDriveView;
import com.telnono.motoristphoenix.ui.shelldrive.recordroute.ShelldriveNewRouteActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.MockLocationUtils;
import com.cynovia.common.util.StringUtils;
import app.permissions.PermissionCallback;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.async.callback.ActivityResponseCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * Start drive fragment for the shell drive home activity.
 */
public class ShelldriveHomeStartDriveFragment extends ShelldriveBaseFragment
        implements ProgressPressButton.OnProgressPressCompletedListener, PermissionCallback
{
    /**
     * Listener implemented on the activity holding the animation.
     */
    public interface StartDriveAnimationListener
    {
        /**
         * Start drive animation started
         */
        void onAnimationStarted();

    }

    /**
     * The listener assigned to the fragment after onAttach
     * Any object using this object must implement the interface
     */
    StartDriveAnimationListener listener;

    /**
     * Host activity.
     */
    Activity hostActivity;

    /**
     * Driver info container.
     */
    @InjectView(R.id.driver_info_container)
    protected View userInfoContainer;

    /**
     * Driver profile image.
     */
    @InjectView(R.id.driver_profile_image)
    protected PhoenixCircleImageView driverProfileImage;

    /**
     * Driver current rating image.
     */
    @InjectView(R.id.driver_rating_image)
    protected ImageView driverRatingImage;

    /**
     * Driver efficiency text.
     */
    @InjectView(R.id.driver_efficiency_text)
    protected MGTextView driverEfficiencyText;

    /**
     * Driver status in text form (Gold, Silver or Bronze).
     */
    @InjectView(R.id.driver_status)
    protected MGTextView driverStatusText;

    /**
     * Vehicle picture.
     */
    @InjectView(R.id.vehicle_picture)
    protected PhoenixCircleImageView vehiclePicture;

    /**
     * Halo around the vehicle picture.
     */
    @InjectView(R.id.vehicle_picture_halo)
    protected ImageView vehiclePictureHalo;

    /**
     * Main vehicle text.
     */
    @InjectView(R.id.vehicle_text)
    protected MGTextView vehicleText;

    /**
     * Start drive button
     */
    @InjectView(R.id.start_drive_button)
    public StartDriveView startDriveButton;

    /**
     * Glowrings for the start drive button.
     */
    @InjectView(R.id.glow_rings_view)
    public GlowRingsView glowRings;

    /**
     * A current copy of the userInfo, applied again on resume.
     */
    private ShelldriveUserInfo currentUserInfo;

    /**
     * The cast makes attaching to an activity without StartDriveAnimationListener fail at once
     * with a RuntimeException, instead of failing later when the animation starts. hostActivity is
     * stored before the cast, so it is set even when the cast fails.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        hostActivity = activity;
        // Try to attach the listener
        try
        {
            listener = (StartDriveAnimationListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new RuntimeException("Activity must implement StartDriveAnimationListener");
        }
    }

    /**
     * The vehicle callback, showAddVehiclePrompt, the animation end and the no-location dialog all
     * test for hostActivity being null. Clearing it here means work finishing after destruction
     * leaves the views and the host alone.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        hostActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_shelldrive_home_start_drive, container, false);
        // Injection has to come before the button and glow ring calls below, since those fields
        // are null until then.
        ButterKnife.inject(this, rootView);

        // Start of the button configuration
        // The start drive button delay comes from the settings, one second by default.
        float timeToPressDelay = 1;
        // Without a shelldrive config section the one-second default stays; with a configured
        // delay of 2.5, the button's fill time is 2.5 seconds.
        if (AppSettings.getConfig().getShelldrive() != null)
        {
            timeToPressDelay = AppSettings.getConfig().getShelldrive().getStartButtonDelay();
        }
        startDriveButton.setFillTimeSeconds(timeToPressDelay);

        // We register ourselves as the click listener.
        startDriveButton.setListener(this);

        // The width is read only once the button has been laid out, as it is zero before that; a
        // 300 px wide button gives the rings a base radius of 150.
        LayoutUtils.doOnLayout(startDriveButton, new Runnable()
        {
            @Override
            public void run()
            {
                // When the main button is fully inflated and ready, we adjust the diameter for our glowrings.
                final int mainButtonRadius = startDriveButton.getWidth() / 2;
                glowRings.setBaseRadius(mainButtonRadius);
            }
        });

        return rootView;
    }

    /**
     * Runs on every return to the screen: it re-shows the cached user info, reloads the main
     * vehicle and restarts the glow ring animation. Re-showing the user info does nothing while
     * currentUserInfo is still null.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        ErrorDialogHelper.setupProfile(getActivity());

        // We make sure that the button is on "reset" state.
        startDriveButton.reset();

        // We setup the driver info on top.
        updateDriverInfo(currentUserInfo);

        // The callback is built on getActivity() cast to BaseActivity, so the host has to be a
        // BaseActivity as well as a StartDriveAnimationListener.
        ShelldriveVehicleLoader.loadMainVehicle(new ActivityResponseCallback<ShelldriveVehicle>((BaseActivity) getActivity())
        {
            @Override
            public void onSuccess(ShelldriveVehicle result)
            {
                // A null result shows the add-vehicle prompt. So does a result arriving after
                // onDestroy, but the prompt then returns without changes because it checks
                // hostActivity too.
                if (result != null && hostActivity != null)
                {
                    // A non-empty local picture wins over the remote image URL. With neither, the
                    // add-vehicle icon is shown without its halo, while the vehicle name still
                    // appears.
                    if (!StringUtils.isEmpty(result.getLocalPicture()))
                    {
                        vehiclePictureHalo.setVisibility(View.VISIBLE);
                        AvatarUtils.loadImage(hostActivity, vehiclePicture, result.getLocalPicture(), null, R.drawable.dashboard_card_loading_beta,
                                R.drawable.dashboard_card_loading_beta, null);
                    }
                    else if (!StringUtils.isEmpty(result.getImageUrl()))
                    {
                        vehiclePictureHalo.setVisibility(View.VISIBLE);
                        vehiclePicture.setImageUrl(R.drawable.dashboard_card_loading_beta, AvatarUtils.buildImageUrl(result.getImageUrl()));
                    }
                    else
                    {
                        vehiclePictureHalo.setVisibility(View.GONE);
                        vehiclePicture.setImageResource(R.drawable.shelldrive_add_vehicle_icon);
                    }
                    // Black undoes the red colour that showAddVehiclePrompt sets, in case the
                    // prompt was shown on an earlier load.
                    vehicleText.setTextColorResource(R.color.black);
                    vehicleText.setText(result.getName());
                }
                else
                {
                    showAddVehiclePrompt();
                }
            }

            @Override
            public void onFailure(WebServiceFailure failure)
            {
                // A failed load is treated like having no vehicle.
                showAddVehiclePrompt();
            }
        });

        // We make sure that the glow rings are present.
        glowRings.setVisibility(View.VISIBLE);
        glowRings.setAnimating(true);
    }

    @Override
    public final void onUserInfoUpdated(ShelldriveUserInfo userInfo)
    {
        // Caching lets onResume restore the info without waiting for another update; the update
        // itself is applied at once.
        currentUserInfo = userInfo;
        updateDriverInfo(userInfo);
    }

    /**
     * Routes are not shown on this screen, so updates are ignored.
     */
    @Override
    public final void onRoutesUpdated(List<ShelldriveRoute> routes, boolean fullyLoaded)
    {
    }

    /**
     * Shared by the no-vehicle and failed-load cases: add-vehicle icon, hidden halo and the add
     * button label in red. Tapping it leads through onClickVehicle to the vehicle list.
     */
    final void showAddVehiclePrompt()
    {
        if (hostActivity != null)
        {
            vehiclePicture.setImageResource(R.drawable.shelldrive_add_vehicle_icon);
            vehiclePictureHalo.setVisibility(View.GONE);
            vehicleText.setTextColorResource(R.color.red);
            //noinspection ConstantConditions
            vehicleText.setText(T.driveHomeScreen.addVehicleButton);
        }
    }

    private void updateDriverInfo(ShelldriveUserInfo userInfo)
    {
        // The view checks cover updates that arrive before onCreateView has injected the fields,
        // or after they were cleared. Efficiency text is checked separately below, so the tier can
        // show without it.
        if (userInfo != null && driverProfileImage != null && driverRatingImage != null && driverStatusText != null)
        {
            float currentEfficiency = userInfo.getTotalRating();

            ErrorDialogHelper.loadProfilePicture(driverProfileImage, R.drawable.no_profile_pic_image);


            // Any tier other than Silver or Gold falls into default and shows bronze; for example,
            // a Gold tier picks the gold circle and the gold label in the status text.
            switch (RatingTierResolver.getTier(userInfo))
            {
                default:
                    driverRatingImage.setImageResource(R.drawable.rating_level_bronze_circle);
                    driverStatusText.setText(StringUtils.format(T.driveHomeScreen.tierStatusText, T.driveGeneral.bronzeText));
                    break;
                case Silver:
                    driverRatingImage.setImageResource(R.drawable.rating_level_silver_circle);
                    driverStatusText.setText(StringUtils.format(T.driveHomeScreen.tierStatusText, T.driveGeneral.silverText));
                    break;
                case Gold:
                    driverRatingImage.setImageResource(R.drawable.rating_level_gold_circle);
                    driverStatusText.setText(StringUtils.format(T.driveHomeScreen.tierStatusText, T.driveGeneral.goldText));
                    break;
            }

            if (driverEfficiencyText != null)
            {
                // Rounds to the nearest whole number: a rating of 72.5 shows as 73, and 72.4 as
                // 72.
                int roundedEfficiency = Math.round(currentEfficiency);
                driverEfficiencyText.setText(StringUtils.format(T.driveHomeScreen.efficiencyText, roundedEfficiency));
            }
        }
    }

    /**
     * Bound to driver_profile_image_container rather than to the image itself, so the whole
     * container area opens the profile.
     */
    @OnClick(R.id.driver_profile_image_container)
    public final void onClickProfileImage()
    {
        ErrorDialogHelper.openProfile(hostActivity);
    }

    @Override
    public final void trackScreen()
    {
        // Start drive screen does not need to report google analytics screen.
    }

    @OnClick({R.id.vehicle_text, R.id.vehicle_picture_wrapper})
    public final void onClickVehicle()
    {
        // The add-vehicle event is sent on every tap, whether a vehicle is already shown or the
        // add prompt is.
        GAEvent.ShelldriveHomeAddVehicle.send();
        ZalmevoMiGarageVehicleListActivity.start(hostActivity);
    }

    @Override
    public void onProgressPressCompleted(View view)
    {
        // Only the start drive button triggers the request; the code 1 passed here is the one each
        // permission callback below matches on.
        int viewId = view.getId();
        // check if the completed event is from startdrive button.
        if (viewId == R.id.start_drive_button)
        {
            // here we request the permission to use geolocalization.
            ((BaseActivity) getActivity()).requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 1, this);
        }
    }

    @Override
    public final void onPermissionGranted(String permission, int requestCode)
    {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && requestCode == 1)
        {
            // The button is reset before branching, so the press state is cleared whether the
            // drive starts or the no-location dialog appears.
            startDriveButton.reset();
            if (MockLocationUtils.isLocationEnabled())
            {
                GAEvent.ShelldriveStartDrive.send();
                // Texts are hidden so they do not grow with the button during the tenfold
                // scale-up.
                startDriveButton.setTextsVisible(false);
                ViewPropertyAnimator animation = startDriveButton.animate().scaleX(10).scaleY(10);
                animation.setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {
                        // listener is the host activity stored in onAttach; it is told as soon as
                        // the scale-up begins, not when it ends.
                        listener.onAnimationStarted();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        // We check if the user was not removed from the activity.
                        // Once the animation has ended, the next step is go to the actual start new drive activity.
                        if (hostActivity != null && ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        {
                            // Reaching this point needs both a host and a location permission that
                            // is still granted at animation end, not only at the earlier grant.
                            ShelldriveNewRouteActivity.start(hostActivity);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator)
                    {
                    }
                });
                animation.start();
            }
            else
            {
                // With location services off, no animation runs: an analytics event is sent and,
                // if still attached, a dialog with only an OK button explains it.
                GAEvent.ShelldriveStartDriveNoGPSAvailable.send();
                GenericDialogParam params = new GenericDialogParam();
                //noinspection ConstantConditions
                params.setDialogText(T.driveGeneralAlerts.alertCardShellDriveNoLocationServices);
                params.setDialogPositiveButtonText(T.driveGeneralAlerts.okButton);
                if (hostActivity != null)
                {
                    DialogUtils.showGenericDialog(hostActivity, params, null);
                }
            }
        }
    }

    @Override
    public final void onPermissionDenied(String permission, int requestCode)
    {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && requestCode == 1)
        {
            // The null check covers a denial that arrives once the views have been cleared.
            if (startDriveButton != null)
            {
                startDriveButton.reset();
            }
        }
    }

    @Override
    public final String getRationaleMessage(String permission, int requestCode)
    {
        // The drive-specific text is picked only for fine location with code 1; any other request
        // falls back to the default text.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && requestCode == 1)
        {
            //noinspection ConstantConditions
            return T.permissionsDetails.shellDriveStartDriveLocation;
        }
        else
        {
            //noinspection ConstantConditions
            return T.permissionsDetails.defaultText;
        }
    }

    @Override
    public final String getNeverAskAgainMessage(String permission, int requestCode)
    {
        // Same selection as the rationale message, for the never-ask-again case.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && requestCode == 1)
        {
            //noinspection ConstantConditions
            return T.permissionsDetails.shellDriveStartDriveLocationNeverAskAgain;
        }
        else
        {
            //noinspection ConstantConditions
            return T.permissionsDetails.defaultTextNeverAskAgain;
        }
    }

}
