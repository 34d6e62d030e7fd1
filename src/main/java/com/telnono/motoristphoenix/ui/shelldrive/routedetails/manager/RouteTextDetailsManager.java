/*
 * Fills the route details screen with one route's figures and draws a spider graph comparing that
 * route with the user's averages. The constructor sets the number format's grouping separator from
 * configuration, injects the views from the activity and sets the fixed labels. bindRoute stores
 * the route and writes its name, date, points, vehicle picture, rating, duration and distance,
 * then rebuilds the list of matching driving tips. bindUserInfo draws the graph from the stored
 * route and the given user info, so bindRoute must run first for the route's own graph to have
 * values.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails.manager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.shelldrive.ShellDriveSpiderGraph;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.SpiderGraphView;
import com.telnono.motoristphoenix.ui.shelldrive.tips.DriveTipDetailsActivity;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteTextDetailsManager {
    /**
     * The pattern groups digits in threes and shows no decimals: under the default symbols,
     * 1234567 formats as 1,234,567.
     */
    private DecimalFormat numberFormat = new DecimalFormat("#,###,###,##0");

    @InjectView(R.id.overall_xp)
    protected MGTextView overallXp;

    @InjectView(R.id.total_distance_label)
    protected MGTextView totalDistanceLabel;

    @InjectView(R.id.total_distance_text)
    protected MGTextView totalDistanceText;

    @InjectView(R.id.total_time_label)
    protected MGTextView totalTimeLabel;

    @InjectView(R.id.total_time_text)
    protected MGTextView totalTimeText;

    @InjectView(R.id.vehicle_picture)
    protected PhoenixImageView vehiclePicture;

    @InjectView(R.id.vehicle_picture_overlay)
    protected ImageView vehiclePictureOverlay;

    @InjectView(R.id.date_text)
    protected MGTextView dateText;

    @InjectView(R.id.origin_destination_text)
    protected MGTextView originDestinationText;

    @InjectView(R.id.rating_text)
    protected MGTextView ratingText;

    @InjectView(R.id.driving_tips_header_text)
    protected MGTextView tipsHeaderText;

    @InjectView(R.id.driving_tips_container)
    protected ViewGroup tipsContainer;

    @InjectView(R.id.spider_map)
    protected SpiderGraphView spiderGraphView;

    /**
     * Used to inflate tip rows, load resources and start the tip details screen.
     */
    private Activity activity;

    /**
     * Set by bindRoute and read afterwards by showDrivingTips and bindUserInfo.
     */
    private ShelldriveRoute route;

    public RouteTextDetailsManager(Activity activity) {
        this.activity = activity;

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        // Only the first character of the configured separator is used, so a "." setting turns
        // 1234567 into 1.234.567. When the setting is empty, the locale's default separator stays.
        if (!StringUtils.isEmpty(AppSettings.getConfiguration().getThousandSeparator())) {
            symbols.setGroupingSeparator(AppSettings.getConfiguration().getThousandSeparator().charAt(0));
        }

        numberFormat.setDecimalFormatSymbols(symbols);

        // Views are found through the activity, so its layout must already be set before this
        // constructor runs.
        ButterKnife.inject(this, this.activity);

        totalDistanceLabel.setText(T.driveJourneyDetails.totalDistanceText);
        totalTimeLabel.setText(T.driveJourneyDetails.totalTimeText);

        tipsHeaderText.setText(T.driveJourneyDetails.tipsHeaderText);
    }

    public final void bindRoute(ShelldriveRoute route) {
        this.route = route;

        // When the route is null, every view keeps what it showed before; only the stored route
        // changes.
        if (route != null) {
            // The title uses the saved name first, then origin and destination, then the
            // placeholder, adding the route number when there is one. For example, no name, no
            // origin and number 3 gives the placeholder followed by " 3".
            if (!StringUtils.isEmpty(route.getName())) {
                originDestinationText.setText(route.getName());
            } else if (!StringUtils.isEmpty(route.getOrigin()) && !StringUtils.isEmpty(route.getDestination())) {
                originDestinationText.setText(route.getOrigin() + " - " + route.getDestination());
            } else if (route.getNumber() == null) {
                originDestinationText.setText(T.drivePerformanceOverview.routeNamePlaceholder);
            } else {
                originDestinationText.setText(T.drivePerformanceOverview.routeNamePlaceholder
                        + " " + route.getNumber());
            }

            if (route.getStartDate() != null) {
                dateText.setText(DateUtil.formatDate(route.getStartDate()));
            }

            if (route.getPoints() != null) {
                // Points are rounded to a whole number before grouping, so 1234.6 shows as 1,235.
                overallXp.setText(numberFormat.format(Math.round(route.getPoints().floatValue())));
            } else {
                overallXp.setText("-");
            }

            // With an image URL, the picture gets that URL together with the add vehicle icon
            // resource, and the overlay is shown. Without a URL, the icon is shown directly and
            // the overlay is removed from the layout.
            if (!StringUtils.isEmpty(route.getVehicleImageUrl())) {
                vehiclePicture.setImageUrl(R.drawable.shelldrive_add_vehicle_icon,
                        AvatarUtils.getImageUrl(route.getVehicleImageUrl()));

                vehiclePictureOverlay.setVisibility(View.VISIBLE);
            } else {
                vehiclePicture.setImageResource(R.drawable.shelldrive_add_vehicle_icon);
                vehiclePictureOverlay.setVisibility(View.GONE);
            }


            // When the route has no rating, the rating text keeps its previous content.
            if (route.getRating() != null) {
                ratingText.setText(StringUtils.format(T.driveJourneyDetails.journeyEfficiencyText, route.getRating()));
            }

            // A missing duration is shown as zero instead of leaving the old text in place.
            long duration = 0L;

            if (route.getDuration() != null) {
                duration = route.getDuration();
            }
            totalTimeText.setText(DateUtil.formatDuration(duration, false));

            Integer distanceMetres = 0;

            if (route.getDistance() != null) {
                distanceMetres = route.getDistance();
            }
            distanceMetres = (distanceMetres == null) ? 0 : distanceMetres;

            // Distance is stored in metres
            String distance;
            // Metres are divided and truncated toward zero, not rounded. For example, 25000 metres
            // gives 25 with the kilometre abbreviation, or 25000 / 1609.34 = 15.53, shown as 15
            // with the mile abbreviation. Miles are used only when the configured unit equals
            // DISTANCE_UNIT_MILES.
            if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfiguration().getDistanceUnit())) {
                distance = StringUtils.format("%s%s", numberFormat.format((int) (distanceMetres / 1609.34F)),
                        T.driveGeneral.distanceAbbrMi);
            } else {
                distance = StringUtils.format("%s%s", numberFormat.format((int) (distanceMetres / 1000.0F)),
                        T.driveGeneral.distanceAbbrKms);
            }

            totalDistanceText.setText(distance);

            showDrivingTips();
        }
    }


    /**
     * Shows the driving tips for the route.
     */
    private void showDrivingTips() {
        // Each configured tip is kept when DistanceFormatter.matchesEvents reports a match against
        // this route's events. The header and container are hidden when the route has no events or
        // no tip matches.
        final List<ShelldriveEvent> events = route.getEventList();

        if (!events.isEmpty()) {
            List<ShelldriveTip> routeTips = new ArrayList<>();
            List<ShelldriveTip> tips = AppSettings.getConfiguration().getAvailableShelldriveTips();

            for (ShelldriveTip tip : tips) {
                if (DistanceFormatter.matchesEvents(tip, events)) {
                    // contains relies on the tip's equals, so a tip equal to one already added is
                    // skipped.
                    if(!routeTips.contains(tip)) {
                        routeTips.add(tip);
                    }
                }
            }

            if (!routeTips.isEmpty()) {
                // Rows follow the order set by OrderComparator, not the order of the configuration
                // list.
                Collections.sort(routeTips, new ShelldriveTip.OrderComparator());
                tipsContainer.setVisibility(View.VISIBLE);
                tipsHeaderText.setVisibility(View.VISIBLE);
                // Existing rows are removed first, so binding again does not stack a second set of
                // tips.
                tipsContainer.removeAllViews();

                LayoutInflater inflater = LayoutInflater.from(activity);
                View tipView;
                PhoenixImageView tipImage;
                MGTextView tipTitle;
                MGTextView tipSubtitle;

                for (ShelldriveTip tip : routeTips) {
                    // The container is passed as parent so the row gets its layout params, but the
                    // row is not attached here, because addView attaches it below.
                    tipView = inflater.inflate(R.layout.layout_driving_tips_item, tipsContainer, false);
                    tipImage = (PhoenixImageView) tipView.findViewById(R.id.tip_image);
                    tipTitle = (MGTextView) tipView.findViewById(R.id.tip_title);
                    tipSubtitle = (MGTextView) tipView.findViewById(R.id.tip_subtitle);
                    tipImage.setImageUrl(R.drawable.dashboard_card_loading_beta, tip.getThumbnail());
                    tipTitle.setText(tip.getLocalizedName());
                    tipSubtitle.setText(tip.getSubtitle());
                    // The tip is stored on the row's tag, and the click handler reads it back from
                    // the clicked view. It sends an analytics event with the tip's name before
                    // opening the tip's details.
                    tipView.setTag(tip);
                    tipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShelldriveTip tip = (ShelldriveTip) v.getTag();
                            GAEvent.ShelldrivePerformanceJourneyDetailsClickDriveTip.send(tip.getName());
                            DriveTipDetailsActivity.start(activity, tip);
                        }
                    });
                    tipsContainer.addView(tipView);
                }
            } else {
                tipsHeaderText.setVisibility(View.GONE);
                tipsContainer.setVisibility(View.GONE);
            }
        } else {
            tipsHeaderText.setVisibility(View.GONE);
            tipsContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds both graphs on every call. Either graph stays a default-constructed
     * ShellDriveSpiderGraph when its route or userInfo is null.
     */
    public final void bindUserInfo(ShelldriveUserInfo userInfo) {
        ShellDriveSpiderGraph currentGraph = new ShellDriveSpiderGraph();
        ShellDriveSpiderGraph averageGraph = new ShellDriveSpiderGraph();
        // The left legend entry describes the average with a red badge, and the right entry
        // describes the current route with a blue badge, matching the colours given to the two
        // graphs below.
        MGTextView rightExplanationText = (MGTextView) spiderGraphView.findViewById(R.id.spidergraph_right_explanation_text);
        MGTextView leftExplanationText = (MGTextView) spiderGraphView.findViewById(R.id.spidergraph_left_explanation_text);

        leftExplanationText.setText(T.driveJourneyDetails.spiderAverageText);
        leftExplanationText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.drive_badge_red), null, null, null);
        rightExplanationText.setText(T.driveJourneyDetails.spiderCurrentText);
        rightExplanationText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.drive_badge_blue), null, null, null);

        // The labels follow the same order as the graph constructor's first four values: braking,
        // performance, acceleration and smoothness.
        spiderGraphView.setLabels(T.driveJourneyDetails.spiderBrakingText,
                T.driveJourneyDetails.spiderPerformanceText,
                T.driveJourneyDetails.spiderAccelerationText,
                T.driveJourneyDetails.spiderSmoothText);

        if (route != null) {
            // Each missing route figure counts as 0. The percentages are rounded, while the rating
            // is cut to its integer part by intValue.
            currentGraph = new ShellDriveSpiderGraph(route.getHarshBreakingPercentage() != null
                    ? Math.round(route.getHarshBreakingPercentage().floatValue()) : 0,
                    route.getRating() != null
                            ? route.getRating().intValue() : 0,
                    route.getHarshAccelerationPercentage() != null
                            ? Math.round(route.getHarshAccelerationPercentage().floatValue()) : 0,
                    route.getSmoothTripScore() != null
                            ? Math.round(route.getSmoothTripScore().intValue()) : 0,
                    activity.getResources().getColor(R.color.dark_blue), 0.75f);
        }

        if (userInfo != null) {
            // The user's averages are rounded to whole numbers. This graph uses the red colour and
            // 0.5, where the route graph uses dark blue and 0.75.
            averageGraph = new ShellDriveSpiderGraph(Math.round(userInfo.getOverallHarshBraking()),
                    Math.round(userInfo.getTotalRating()), Math.round(userInfo.getOverallHarshAcc()),
                    Math.round(userInfo.getAverageSmoothScore()), activity.getResources().getColor(R.color.red), 0.5f);
        }

        // clear runs before setGraphs so graphs from an earlier binding are not kept. The average
        // graph is passed first and the current route's graph second.
        spiderGraphView.clear();
        spiderGraphView.setGraphs(averageGraph, currentGraph);
    }
}
