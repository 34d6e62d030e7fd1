/*
 * Shows one recorded route on a map with a sliding panel of text details, and lets the user rename
 * it, change its vehicle, delete it, share it, or continue after a recording. onCreateBase reads
 * the route and the after_recording flag from the intent and binds the passed route at once. It
 * then fetches the full route from RouteRepository and either loads its locations or analyzes it
 * before handing it to the map and text managers. The panel starts with sliding disabled; the
 * PanelSlideListener callbacks enable it on first anchoring and move the drag handle, action bar
 * and continue button as it moves. dispatchTouchEvent turns taps on the anchored panel's header
 * into rename or vehicle-pick actions, and onActivityResult applies those results and saves the
 * route.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apptentive.android.sdk.R;
import com.telnono.motoristphoenix.business.ErrorDialogHelper;
import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.business.challenge.RouteRepository;
import com.telnono.motoristphoenix.business.challenge.RouteUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRecordingRouteResult;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveVehicle;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageRouteDetailsVehicleListActivity;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.telnono.motoristphoenix.ui.shelldrive.dialog.VehicleLinkDialogFragment;
import com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager.RouteMapDetailsManager;
import com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager.RouteTextDetailsManager;
import com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager.ShareImageRenderer;
import com.telnono.motoristphoenix.utils.BadgeImageUtils;
import com.cynovia.common.AppConfig;
import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.async.callback.BaseCallback;
import com.cynovia.mgcommon.async.callback.CachedCallback;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.SimpleCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import java.io.File;

/**
 * The route details screen.
 */
public class ShelldriveRouteDetailsActivity extends BaseShareActionBarActivity implements SlidingUpPanelLayout.PanelSlideListener {

    /**
     * The injected views are assigned by the generated ViewInjector during ButterKnife.inject in
     * onCreateBase and nulled by its reset.
     */
    @InjectView(R.id.action_bar)
    protected View actionBar;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.loader_over_map)
    protected View loaderViewOverMap;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.loading_over_map_text)
    protected MGTextView loaderOverMapText;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.route_details_sliding_panel)
    protected SlidingUpPanelLayout routeDetailsSlidingPanel;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.route_details_panel_container)
    protected ViewGroup routeDetailsContainer;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.route_details_scroll)
    protected ScrollView routeDetailsScroll;

    /**
     * Despite its name this is the vehicle info container. dispatchTouchEvent uses its on-screen
     * vertical bounds as the header band where taps are intercepted.
     */
    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.performance_vehicle_info_container)
    protected ViewGroup editButton;

    /**
     * Handle over the map. onPanelSlide keeps it centred on the container's top edge and fades it,
     * and the expanded and collapsed states park it at y -1000.
     */
    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.map_drag_view)
    protected View mapDragView;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.delete_button)
    protected PhoenixTextViewLoading deleteButton;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.continue_button)
    protected PhoenixTextViewLoading continueButton;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.invisible_view_behind_continue)
    protected View invisibleViewBehindContinue;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.back_to_statistics_view)
    protected MGTextView backToStatisticsButton;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.shelldrive_route_details_no_internet)
    protected RelativeLayout noInternetLayout;

    @InjectView(com.cynovia.sitibv.zalmevo.china.R.id.vehicle_picture)
    protected PhoenixImageView vehiclePicture;

    /**
     * Created in code and not added to any layout here. It only holds the default profile picture,
     * whose drawable is passed when drawing the share image.
     */
    private PhoenixImageView placeholderImage;

    private RouteMapDetailsManager mapDetailsManager;
    private RouteTextDetailsManager textDetailsManager;
    /**
     * Stays null until the repository load succeeds, and is set back to null when the load fails.
     * deleteRoute, renameRoute and getShareItem check it before use.
     */
    private ShelldriveRoute route;
    /**
     * Filled asynchronously by RatingTierResolver. getShareItem returns null while it is unset, so
     * sharing shows nothing until it arrives.
     */
    private ShelldriveUserInfo userInfo;
    /**
     * True when the screen opens right after a recording. Continue replaces delete, the action bar
     * is hidden, and the slide and anchor maths drop the action bar height.
     */
    private boolean afterRecording = false;

    /**
     * Opens the screen in browse mode, with delete instead of continue.
     */
    public static void start(Context ctx, ShelldriveRoute route) {
        start(ctx, route, false);
    }

    /**
     * The route is passed as a Serializable extra under route and the flag under after_recording.
     * These are the keys onCreateBase reads.
     */
    public static void start(Context ctx, ShelldriveRoute route, boolean continueButton) {
        Intent intent = new Intent(ctx, ShelldriveRouteDetailsActivity.class);
        intent.putExtra("route", route);
        intent.putExtra("after_recording", continueButton);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);
        // This local route shadows the field, which stays null until the repository returns.
        // getExtras is dereferenced directly, so the screen must be started with extras, as start
        // does.
        final ShelldriveRoute route = (ShelldriveRoute) getIntent().getExtras().getSerializable("route");
        afterRecording = getIntent().getExtras().getBoolean("after_recording", false);

        // Browse mode: the title is cleared until it is set below, only delete shows, and the
        // container is resized once the panel has been measured.
        if (!afterRecording) {
            setTitle("");
            deleteButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            invisibleViewBehindContinue.setVisibility(View.GONE);

            LayoutUtils.runAfterLayout(routeDetailsSlidingPanel, new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = routeDetailsContainer.getLayoutParams();
                    // Makes the expanded container fill the panel below the action bar plus 1dp.
                    // Example: panel 1920 px, bar 168 px and 1dp = 3 px give 1920 - 168 + 3 = 1755
                    // px.
                    layoutParams.height = routeDetailsSlidingPanel.getHeight() - actionBar.getHeight() + DimensionUtils.dpToPx(ShelldriveRouteDetailsActivity.this, 1);
                    routeDetailsContainer.setLayoutParams(layoutParams);
                }
            });
        } else {
            deleteButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            invisibleViewBehindContinue.setVisibility(View.VISIBLE);

            // Waits for layout because hideActionBar moves the bar up by its measured height.
            // Alpha 0 keeps the bar invisible as well.
            LayoutUtils.runAfterLayout(actionBar, new Runnable() {
                @Override
                public void run() {
                    hideActionBar();
                    actionBar.setAlpha(0);
                }
            });
        }

        continueButton.setText(T.driveJourneyDetails.continueButton);
        deleteButton.setText(T.driveJourneyDetails.deleteJourneyButton);
        backToStatisticsButton.setText(T.driveJourneyAnalysis.backRouteButton);
        loaderOverMapText.setText(T.driveJourneyDetails.loadingRouteText);

        mapDetailsManager = new RouteMapDetailsManager(this);
        textDetailsManager = new RouteTextDetailsManager(this);

        // The anchor sits at 0.4 of the panel's travel. Sliding stays off until onPanelAnchored
        // enables it, so the user cannot drag the panel before it first rests at the anchor.
        routeDetailsSlidingPanel.setOverlayed(true);
        routeDetailsSlidingPanel.setDragView(routeDetailsContainer);
        routeDetailsSlidingPanel.setAnchorPoint(0.4f);
        routeDetailsSlidingPanel.setScrollView(routeDetailsScroll);
        routeDetailsSlidingPanel.setSlidingEnabled(false); // I'm enabling sliding manually after the panel is anchored
        routeDetailsSlidingPanel.setPanelSlideListener(this);

        // After layout the panel opens to 0.5 and the handle is placed at the container's top. The
        // slide callbacks position the handle from then on.
        LayoutUtils.runAfterLayout(routeDetailsSlidingPanel, new Runnable() {
            @Override
            public void run() {
                routeDetailsSlidingPanel.expandPane(0.5f);
                mapDragView.setY(routeDetailsContainer.getY());
            }
        });

        // Sets the collapsed panel height to the back to statistics button's height. onPanelSlide
        // uses the same height for its bottom fade point.
        LayoutUtils.runAfterLayout(backToStatisticsButton, new Runnable() {
            @Override
            public void run() {
                routeDetailsSlidingPanel.setPanelHeight(backToStatisticsButton.getHeight());
            }
        });

        // Only stores the result. The text manager gets the user info on the bind calls after a
        // route load, and getShareItem needs it for the share image.
        RatingTierResolver.getUserInfo(new SimpleCallback<ShelldriveUserInfo>() {
            @Override
            public void onSuccess(final ShelldriveUserInfo info) {
                ShelldriveRouteDetailsActivity.this.userInfo = info;
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

        // The passed route is bound without its location and event lists. The full data comes from
        // the RouteRepository call below.
        route.setLocationList(null);
        route.setEventList(null);

        // Share stays hidden and the map loader stays visible until a load path below finishes or
        // fails.
        secondaryButton.setVisibility(View.GONE);
        loaderViewOverMap.setVisibility(View.VISIBLE);

        setTitle(T.driveJourneyDetails.journeyDetailsTitle);
        textDetailsManager.bindRoute(route);
        textDetailsManager.bindUserInfo(userInfo);

        // The route is fetched by its robbins route id. Fresh and cached results both go through
        // loadRouteDetails, so both can update the screen for one request.
        RouteRepository.getRoute(route.getRobbinsRouteId(), new CachedCallback<ShelldriveRoute>() {
            @Override
            public void onSuccess(ShelldriveRoute route) {
                loadRouteDetails(route);
            }

            @Override
            public void onCachedSuccess(ShelldriveRoute route) {
                loadRouteDetails(route);
            }

            private void loadRouteDetails(final ShelldriveRoute route) {

                // Routes already analyzed only need their locations loaded. Other routes are first
                // passed to analyzeRoute with false.
                if (route.isAnalyzed()) {
                    RouteUtils.loadRouteLocations(route, new SimpleCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean erasedLocationList) {
                            // The clone is what gets stored without its lists, while this screen
                            // keeps the full route for the map. When clone throws, the update is
                            // skipped and display goes on.
                            if (erasedLocationList) {
                                // Store a copy of the route without its location and event lists
                                try {
                                    ShelldriveRoute clone = (ShelldriveRoute) route.clone();
                                    clone.setLocationList(null);
                                    clone.setEventList(null);

                                    RouteRepository.updateRoute(clone, (BaseCallback) null);
                                } catch (CloneNotSupportedException e) {
                                }
                            }

                            // The field, the map manager and the text manager all take the same
                            // loaded route. The text is rebound with whatever user info has
                            // arrived by now.
                            ShelldriveRouteDetailsActivity.this.route = route;
                            mapDetailsManager.setRoute(route);
                            textDetailsManager.bindRoute(route);
                            textDetailsManager.bindUserInfo(userInfo);

                            // Delete is offered only for routes whose isUploaded is true.
                            if (ShelldriveRouteDetailsActivity.this.route != null) {
                                if (ShelldriveRouteDetailsActivity.this.route.isUploaded()) {
                                    deleteButton.setVisibility(View.VISIBLE);
                                } else {
                                    deleteButton.setVisibility(View.GONE);
                                }
                            } else {
                                deleteButton.setVisibility(View.GONE);
                            }

                            // Moves the panel to 0.4, the anchor point set in onCreateBase.
                            routeDetailsSlidingPanel.expandPane(0.4f);
                        }

                        // Share returns and the loader goes away when the location load finishes.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            secondaryButton.setVisibility(View.VISIBLE);
                            loaderViewOverMap.setVisibility(View.GONE);
                        }
                    });
                } else {
                    RouteUtils.analyzeRoute(route, false, new SimpleCallback<ShelldriveRecordingRouteResult>() {
                        @Override
                        public void onSuccess(ShelldriveRecordingRouteResult route) {
                            // The parameter named route is the recording result. The analyzed
                            // ShelldriveRoute is taken from it.
                            ShelldriveRoute result = route.getRoute();

                            ShelldriveRouteDetailsActivity.this.route = result;
                            mapDetailsManager.setRoute(result);
                            textDetailsManager.bindRoute(result);
                            textDetailsManager.bindUserInfo(userInfo);

                            if (ShelldriveRouteDetailsActivity.this.route != null) {
                                if (ShelldriveRouteDetailsActivity.this.route.isUploaded()) {
                                    deleteButton.setVisibility(View.VISIBLE);
                                } else {
                                    deleteButton.setVisibility(View.GONE);
                                }
                            } else {
                                deleteButton.setVisibility(View.GONE);
                            }

                            routeDetailsSlidingPanel.expandPane(0.4f);
                        }

                        // A failed analysis only shows a toast and leaves the route field unset.
                        // Rename, delete and share then stay inactive.
                        @Override
                        public void onError(WebServiceFailure failure) {
                            Toast.makeText(ShelldriveRouteDetailsActivity.this.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            secondaryButton.setVisibility(View.VISIBLE);
                            loaderViewOverMap.setVisibility(View.GONE);
                        }
                    });
                }
            }

            // A failed fetch leaves the screen without a route: both managers get null and delete
            // is hidden. The panel still moves to 0.4.
            @Override
            public void onFailure(WebServiceFailure error) {
                super.onFailure(error);
                Toast.makeText(ShelldriveRouteDetailsActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();

                secondaryButton.setVisibility(View.VISIBLE);
                loaderViewOverMap.setVisibility(View.GONE);

                ShelldriveRouteDetailsActivity.this.route = null;
                mapDetailsManager.setRoute(null);
                textDetailsManager.bindRoute(null);
                textDetailsManager.bindUserInfo(userInfo);

                if (ShelldriveRouteDetailsActivity.this.route != null) {
                    if (ShelldriveRouteDetailsActivity.this.route.isUploaded()) {
                        deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        deleteButton.setVisibility(View.GONE);
                    }
                } else {
                    deleteButton.setVisibility(View.GONE);
                }

                routeDetailsSlidingPanel.expandPane(0.4f);
            }
        });

        // Loads the default profile picture into the detached placeholder for later share images.
        placeholderImage = new PhoenixImageView(this);
        ErrorDialogHelper.loadProfilePicture(placeholderImage, com.cynovia.sitibv.zalmevo.china.R.drawable.no_profile_pic_image);
        // Sets the initial background from the current connection state. onConnected and
        // onDisconnected keep it up to date afterwards.
        updateActionBarBackground(NetworkUtils.isConnected());
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Forwards resume to the map manager after the base class, then runs the network state
        // check.
        mapDetailsManager.onResume();
        NetworkUtils.checkNetworkState(this);
    }

    @Override
    protected final void onPauseBase() {
        // The map manager pauses before the base class, the reverse of the order in onResumeBase.
        mapDetailsManager.onPause();
        super.onPauseBase();
    }

    @Override
    protected final void onStopBase() {
        super.onStopBase();
        mapDetailsManager.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapDetailsManager.onLowMemory();
    }

    @Override
    protected final int getLayoutResId() {
        return com.cynovia.sitibv.zalmevo.china.R.layout.activity_shelldrive_route_details;
    }

    /**
     * Called when the network connection becomes available.
     */
    @Override
    public final void onConnected() {
        super.onConnected();
        // Removes the no internet views from the content root and restores the lined background.
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
        updateActionBarBackground(true);
    }

    /**
     * Called when the network connection is lost.
     */
    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        // Shows the no internet header over the content and switches the action bar to a plain
        // white background.
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
        updateActionBarBackground(false);
    }

    @OnClick(com.cynovia.sitibv.zalmevo.china.R.id.map_gradient_overlay)
    protected final void collapsePanel() {
        // Collapses the details so the map fills the screen. onPanelCollapsed then shows map
        // controls and the full route.
        routeDetailsSlidingPanel.collapsePane();
    }

    @OnClick(com.cynovia.sitibv.zalmevo.china.R.id.continue_button)
    protected final void continueJourney() {
        // Clicks are ignored while the button shows its loading state. The continue event is sent
        // only in after-recording mode.
        if (!continueButton.isLoading()) {
            if (afterRecording) {
                GAEvent.ShelldriveJourneyDetailsContinue.send();
            }

            confirmAndExit();
        }
    }

    @OnClick(com.cynovia.sitibv.zalmevo.china.R.id.delete_button)
    protected final void deleteRoute() {

        // Nothing happens before a route has loaded. Connectivity is checked before showing the
        // confirm dialog and again on confirm, because the connection can drop while the dialog is
        // open.
        if (route != null) {

            GAEvent.ShelldrivePerformanceJourneyDetailsClickDelete.send();

            if (NetworkUtils.isConnected()) {
                GenericDialogParam param = new GenericDialogParam();
                param.setDialogText(T.driveGeneralAlerts.deleteJourney);
                param.setDialogPositiveButtonText(T.driveGeneralAlerts.okButton);
                param.setDialogNegativeButtonText(T.driveGeneralAlerts.cancelButton);
                param.setCancelable(Boolean.FALSE);
                DialogUtils.showDialog(this, param, new DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        if (NetworkUtils.isConnected()) {
                            // Only a fresh success closes the screen, and a cached success is
                            // ignored. The button's loading animation runs from onStart to
                            // onFinish.
                            RouteRepository.deleteRoute(route, new CachedCallback<Object>() {
                                @Override
                                public void onSuccess(Object response) {
                                    finish();
                                }

                                @Override
                                public void onCachedSuccess(Object response) {
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    deleteButton.startLoadingAnimation();
                                }

                                @Override
                                public void onFinish() {
                                    deleteButton.stopLoadingAnimation();
                                    super.onFinish();
                                }
                            });
                        } else {
                            Toast.makeText(ShelldriveRouteDetailsActivity.this, T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            } else {
                Toast.makeText(this, T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(com.cynovia.sitibv.zalmevo.china.R.id.performance_vehicle_info_container)
    protected final void renameRoute() {
        if (route != null) {
            ShelldriveRouteRenameActivity.start(this, route);
        }
    }

    @Override
    public void onBackPressed() {
        // With backPressEnabled false, back does nothing. After a recording, back runs the same
        // vehicle link check as continue.
        if (backPressEnabled) {
            if (afterRecording) {
                confirmAndExit();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Updates the action bar background.
     *
     * @param isNetworkAvailable whether the network is available.
     */
    private void updateActionBarBackground(boolean isNetworkAvailable) {
        // Online the bar gets the white background with a bottom line. Offline it gets plain
        // white.
        if (isNetworkAvailable) {
            actionBar.setBackgroundResource(com.cynovia.sitibv.zalmevo.china.R.drawable.background_white_bottom_line);
        } else {
            actionBar.setBackgroundColor(getResources().getColor(com.cynovia.sitibv.zalmevo.china.R.color.white));
        }
    }

    /**
     * Offers to link a vehicle when the route has none, otherwise finishes.
     */
    private void confirmAndExit() {
        // A loaded route with an empty vehicle id opens a dialog offering to link one: yes opens
        // the vehicle list for a result, and no finishes. With no route, or with a vehicle already
        // set, the screen simply finishes.
        if (route != null && StringUtils.isEmpty(route.getVehicleRobbinsId())) {
            VehicleLinkDialogFragment dialogFragment = new VehicleLinkDialogFragment();
            dialogFragment.setDialogListener(new DialogListener() {
                @Override
                public void onPositiveClick() {
                    ZalmevoMiGarageVehicleListActivity.startForResult(ShelldriveRouteDetailsActivity.this);
                }

                @Override
                public void onNegativeClick() {
                    finish();
                }
            });

            dialogFragment.show(getFragmentManager(), "dialog");
        } else {
            finish();
        }
    }

    /**
     * Hides the action bar.
     */
    private void hideActionBar() {
        // Slides the bar up by its own height so it leaves the top, and moves the no internet
        // layout to y 0 in its place. showActionBar reverses both moves.
        actionBar.animate().y(-actionBar.getHeight()).start();
        noInternetLayout.animate().y(0).start();
    }

    /**
     * Shows the action bar.
     */
    private void showActionBar() {
        actionBar.animate().y(0).start();
        noInternetLayout.animate().y(actionBar.getHeight()).start();
    }

    /**
     * Shows the continue button.
     */
    private void showContinueButton() {
        // Puts the button's bottom edge on the panel's bottom edge. onPanelCollapsed moves it to
        // the panel height, just out of view.
        continueButton.animate().y(routeDetailsSlidingPanel.getHeight() - continueButton.getHeight());
    }

    /**
     * Gesture state kept by dispatchTouchEvent between events: the position of the last
     * intercepted down and whether the gesture still counts as a tap.
     */
    private float touchDownX, touchDownY;
    private boolean tapPending = true;

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Hides the map gradient while the panel moves. onPanelAnchored turns it back on.
        mapDetailsManager.setGradientVisible(false);

        float yPosition = routeDetailsContainer.getY();

        // Centres the handle vertically on the container's top edge.
        mapDragView.setY(yPosition - (mapDragView.getHeight() / 2));
        // The top snap point is the action bar height in browse mode and 0 after a recording,
        // where the bar is hidden.
        float topSnapPoint = 0;
        if (!afterRecording) {
            topSnapPoint = actionBar.getHeight();
        }
        float backToStatisticsPoint = routeDetailsSlidingPanel.getHeight() - backToStatisticsButton.getHeight();
        // The fading zone is a quarter of the distance to the back to statistics point. The handle
        // fades in near the top and out near the bottom. Example: panel 1600 and button 160 give
        // point 1440 and zone 360; a container y of 348 with top 168 gives alpha 180 / 360 = 0.5.
        float fadingZone = (backToStatisticsPoint / 4);

        if (yPosition - topSnapPoint < fadingZone) {
            mapDragView.setAlpha((yPosition - topSnapPoint) / fadingZone);
        } else if (yPosition > backToStatisticsPoint - fadingZone) {
            mapDragView.setAlpha((backToStatisticsPoint - yPosition) / fadingZone);
        } else {
            mapDragView.setAlpha(1);
        }

        float finalSlideOffset = routeDetailsSlidingPanel.getSlideOffset();

        // When fully collapsed, the handle is parked off screen at -1000.
        if (finalSlideOffset <= 0) {
            mapDragView.setY(-1000);
        }

        // Above 0.95 the details fade linearly to 0 at 1.0. Example: an offset of 0.975 gives 1 -
        // 0.025 / 0.05 = 0.5.
        if (finalSlideOffset > 0.95f) {
            routeDetailsContainer.setAlpha(1f - (finalSlideOffset - 0.95f) / 0.05f);
        } else {
            routeDetailsContainer.setAlpha(1);
        }
    }

    /**
     * Collapsed, the map shows its controls and the whole route. The container becomes the drag
     * view again so the strip can be pulled up. The continue button slides out, or the action bar
     * hides in browse mode.
     */
    @Override
    public void onPanelCollapsed(View panel) {
        GAEvent.ShelldrivePerformanceJourneyDetailsViewMap.send();
        mapDetailsManager.setControlsVisible(true);
        mapDetailsManager.showFullRoute();
        routeDetailsSlidingPanel.setDragView(routeDetailsContainer);

        if (afterRecording) {
            continueButton.animate().y(routeDetailsSlidingPanel.getHeight());
        } else {
            hideActionBar();
        }
    }

    /**
     * Expanded, the map handle becomes the drag view and is parked at -1000, and the map controls
     * hide. The continue button or action bar comes back.
     */
    @Override
    public void onPanelExpanded(View panel) {
        mapDetailsManager.setControlsVisible(false);
        routeDetailsSlidingPanel.setDragView(mapDragView);
        mapDragView.setY(-1000);

        if (afterRecording) {
            showContinueButton();
        } else {
            showActionBar();
        }
    }

    @Override
    public void onPanelAnchored(View panel) {
        // The first anchoring enables the sliding that onCreateBase turned off.
        if (!routeDetailsSlidingPanel.isSlidingEnabled()) {
            routeDetailsSlidingPanel.setSlidingEnabled(true);
        }

        // Computes the top and bottom values passed to setRouteOverview so the route fits between
        // the action bar and the panel. After a recording both drop by the bar height. Example:
        // bar 168 and container height 1600 at y 640 give 168 and 960, or 0 and 792 after a
        // recording.
        int snapPoint = actionBar.getHeight();
        int bottomPadding = (int) (routeDetailsContainer.getHeight() - routeDetailsContainer.getY());

        if (afterRecording) {
            snapPoint -= actionBar.getHeight();
            bottomPadding -= actionBar.getHeight();
        }

        mapDetailsManager.setControlsVisible(false);

        mapDetailsManager.setGradientVisible(true);
        mapDetailsManager.setRouteOverview(0, snapPoint, 0, bottomPadding, false);
        // The container is made the drag view again, since onPanelExpanded switches dragging to
        // the map handle.
        routeDetailsSlidingPanel.setDragView(routeDetailsContainer);

        if (afterRecording) {
            showContinueButton();
        } else {
            showActionBar();
        }
    }

    /**
     * Saves the route, updating it on the server when it was already uploaded.
     */
    private void updateRouteOnServer() {
        // Uploaded routes go through updateRoute, falling back to saveRoute on error. Routes not
        // uploaded go straight to saveRoute. Both paths ignore the result.
        if (route.isUploaded()) {
            RouteRepository.updateRoute(route, new ResponseCallback<ShelldriveRoute>() {
                @Override
                public void onResponse(ShelldriveRoute response) {

                }

                @Override
                public void onError(WebServiceFailure error) {
                    super.onError(error);
                    RouteRepository.saveRoute(route, (SimpleCallback) null);
                }
            });
        } else {
            RouteRepository.saveRoute(route, (SimpleCallback) null);
        }
    }

    /**
     * Handles the results of the vehicle pickers and of the rename screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked for 333 or 334, so a selected_vehicle extra is enough to apply
        // a vehicle. 333 always finishes the screen afterwards. 334 rebinds the text details and
        // stays open.
        if (333 == requestCode) {
            if (data != null) {
                ShelldriveVehicle vehicle = (ShelldriveVehicle) data.getSerializableExtra("selected_vehicle");
                if (vehicle != null) {
                    route.setVehicle(vehicle);
                    updateRouteOnServer();
                }
            }

            finish();
        } else if (334 == requestCode) {
            if (data != null) {
                ShelldriveVehicle vehicle = (ShelldriveVehicle) data.getSerializableExtra("selected_vehicle");
                if (vehicle != null && route != null) {
                    route.setVehicle(vehicle);
                    updateRouteOnServer();
                    textDetailsManager.bindRoute(route);
                }
            }
        } else if (777 == requestCode) {
            // 777 applies the new name only on RESULT_OK with extras, then rebinds the text
            // details.
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String routeName = (String) data.getExtras().get("route_name_extra");
                    route.setName(routeName);
                    textDetailsManager.bindRoute(route);
                }
            }
        }
    }

    /**
     * Shares the route when the share button is pressed; outside production the QA export can be chosen.
     */
    @OnClick(com.cynovia.sitibv.zalmevo.china.R.id.secondaryButton)
    protected final void shareRouteClicked() {
        GAEvent.ShelldrivePerformanceJourneyDetailsShareJourney.send();

        // Share is disabled for one second to absorb repeated taps. The delayed re-enable below
        // runs whichever path is taken.
        secondaryButton.setEnabled(false);

        // Production goes straight to the share chooser. Other environments first ask whether to
        // email the exported route file or share normally.
        if (AppConfig.environment.getGroup() == Environment.EnvironmentGroup.PROD) {
            shareContent();
        } else {
            GenericDialogParam param = new GenericDialogParam();
            param.setDialogText("Share route");
            param.setDialogPositiveButtonText("QA mode");
            param.setDialogNegativeButtonText("Normal mode");
            param.setCancelable(Boolean.TRUE);
            DialogUtils.showDialog(this, param, new DialogListener() {
                @Override
                public void onPositiveClick() {
                    if (route != null) {
                        RouteRepository.exportRouteFile(ShelldriveRouteDetailsActivity.this, route.getRobbinsRouteId(), new SimpleCallback<String>() {
                            @Override
                            public void onSuccess(String filePath) {
                                // Sends the exported file as a stream attachment through a
                                // chooser. ActivityNotFoundException shows the no email app toast.
                                Intent shareIntentEmail = new Intent(Intent.ACTION_SEND);
                                shareIntentEmail.setType("text/html");
                                shareIntentEmail.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));

                                try {
                                    startActivity(Intent.createChooser(shareIntentEmail, T.migarageAlerts.chooseEmailApp));
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), T.migarageAlerts.noEmailApp, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(WebServiceFailure error) {
                                Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                @Override
                public void onNegativeClick() {
                    shareContent();
                }
            });
        }

        secondaryButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                secondaryButton.setEnabled(true);
            }
        }, 1000);
    }

    @Override
    protected final void shareContent() {
        // getShareItem gives null until both the route and the user info are loaded, and then no
        // chooser is shown.
        ShareItem shareItem = getShareItem();
        if (shareItem != null) {
            new ShareManager(this, shareItem, false) {
                @Override
                public void dispatchShare(ResolveInfo resolveInfo, ShareItem shareItem) {
                    // Sends the share event with the chosen target's name before dispatching.
                    GAEvent.ShelldrivePerformanceJourneyDetailsShareJourney.send(getShareTargetName(resolveInfo));
                    super.dispatchShare(resolveInfo, shareItem);
                }
            }.showChooser();
        }
    }

    @Override
    protected final ShareItem getShareItem() {
        ShareItem shareItem = null;
        if (route != null && userInfo != null) {
            // Draws the share image from the route, the user info and the placeholder drawable,
            // then wraps it with the route into the ShareItem.
            Bitmap bitmap = ShareImageRenderer.createShareImage(this, route, userInfo, placeholderImage.getDrawable());
            shareItem = BadgeImageUtils.createShareItem(route, bitmap);
        }
        return shareItem;
    }

    /**
     * While the panel is anchored, turns taps on the route info area into renaming the route or
     * picking a vehicle, except on the drag handle.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Intercepts only while the panel is anchored and the touch's y lies in the editButton
        // band. A zone 11dp beyond the handle on each side, down to its half height plus 11dp
        // below the band top, is left to normal dispatch so dragging still works there.
        boolean interceptEvent = true;
        float xTouched = event.getX(), yTouched = event.getY();

        int[] location = new int[2];
        editButton.getLocationOnScreen(location);
        float editButtonY = location[1];

        int[] locationVehicleView = new int[2];
        vehiclePicture.getLocationOnScreen(locationVehicleView);
        float vehicleImageX = locationVehicleView[0];
        float vehicleImageY = locationVehicleView[1];

        float mapDragViewExcludingZone = DimensionUtils.dpToPx(this, 11);

        if (!routeDetailsSlidingPanel.isAnchored() ||
                !(yTouched >= editButtonY && yTouched <= (editButtonY + editButton.getHeight())) ||
                ((xTouched > mapDragView.getX() - mapDragViewExcludingZone) &&
                        (xTouched < mapDragView.getX() + mapDragView.getWidth() + mapDragViewExcludingZone) &&
                        (yTouched > editButtonY) &&
                        (yTouched < editButtonY + (mapDragView.getHeight() / 2) + mapDragViewExcludingZone))) {
            interceptEvent = false;
        }

        if (interceptEvent) {
            switch (event.getAction()) {
                // Any intercepted down starts a new possible tap at this position.
                case MotionEvent.ACTION_DOWN:
                    this.touchDownX = xTouched;
                    this.touchDownY = yTouched;
                    this.tapPending = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float currentXTouch = xTouched, currentYTouch = yTouched;
                    float xDiff = Math.abs(touchDownX - currentXTouch), yDiff = Math.abs(touchDownY - currentYTouch);

                    // Moving 6dp or more on either axis from the down point turns the gesture into
                    // a drag, so no tap fires on up.
                    if (xDiff >= DimensionUtils.dpToPx(getApplicationContext(), 6) || yDiff >= DimensionUtils.dpToPx(getApplicationContext(), 6)) {
                        tapPending = false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A tap inside the vehicle picture's bounds opens the vehicle list; anywhere
                    // else in the band it renames. The up event is then consumed and not passed to
                    // the views.
                    if (tapPending) {
                        if (!(yTouched >= vehicleImageY && yTouched <= vehicleImageY + vehiclePicture.getHeight()) || !(xTouched >= vehicleImageX && xTouched <= vehicleImageX + vehiclePicture.getWidth())) {
                            renameRoute();
                        } else {
                            ZalmevoMiGarageRouteDetailsVehicleListActivity.startForResult(this);
                        }
                        return interceptEvent;
                    }
                    break;
            }
        }

        // Every event not consumed as a tap, including drags and touches outside the band, goes
        // through normal dispatch.
        interceptEvent = super.dispatchTouchEvent(event);

        return interceptEvent;
    }
}
