/*
 * Fills the performance page header from a header view and the user's Drive info. The constructor
 * looks up the value views and sets the fixed labels. It picks the history title from whether the
 * route list is empty and labels the four graph axes. It then calls setUserInfo(null), so the
 * header starts in its empty state. Each later call to setUserInfo rewrites every value view, and
 * passing null resets them all.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.business.challenge.RatingTierResolver;
import com.telnono.motoristphoenix.model.shelldrive.ShellDriveSpiderGraph;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.SpiderGraphView;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;

import java.util.List;

/**
 * The header of the performance page: the user's tier and points, the performance spider graph,
 * the total distance and time, and the journey history title.
 */
class PerformanceHeaderPresenter {

    /**
     * Kept only to read the graph color from the app resources when user info arrives.
     */
    private final Activity activity;
    private final TextView tierText;
    private final TextView pointsText;
    private final SpiderGraphView spiderGraph;
    private final TextView distanceText;
    private final TextView timeText;

    /**
     * The route list is read only here, to pick the history title, so a later change to the
     * journeys does not change that title.
     */
    PerformanceHeaderPresenter(Activity activity, View headerView, List<ShelldriveRoute> routes) {
        this.activity = activity;
        tierText = (TextView) headerView.findViewById(R.id.performance_header_tier);
        pointsText = (TextView) headerView.findViewById(R.id.performance_header_points);
        spiderGraph = (SpiderGraphView) headerView.findViewById(R.id.performance_header_spider);
        distanceText = (TextView) headerView.findViewById(R.id.performance_header_distance);
        timeText = (TextView) headerView.findViewById(R.id.performance_header_time);
        ((TextView) headerView.findViewById(R.id.performance_header_distance_label)).setText(T.drivePerformanceOverview.totalDistanceText);
        ((TextView) headerView.findViewById(R.id.performance_header_time_label)).setText(T.drivePerformanceOverview.totalTimeText);
        ((TextView) headerView.findViewById(R.id.performance_header_history)).setText(
                routes.isEmpty() ? T.drivePerformanceOverview.noJourneysText : T.drivePerformanceOverview.journeyHistoryHeaderText);
        // The axis order (braking, efficiency, acceleration, smooth) must match the order of the
        // four values passed to ShellDriveSpiderGraph in setUserInfo; reordering one without the
        // other puts values under the wrong labels.
        spiderGraph.setLabels(T.drivePerformanceOverview.spiderBrakingText, T.drivePerformanceOverview.efficiencyText,
                T.drivePerformanceOverview.spiderAccelerationText, T.drivePerformanceOverview.spiderSmoothText);
        // The value views start from the same empty state that a null info gives later.
        setUserInfo(null);
    }

    /**
     * A null info shows the empty state: no status and nothing on the graph.
     */
    void setUserInfo(ShelldriveUserInfo userInfo) {
        // Every value view is blanked and the graph is cleared, so no figures from an earlier user
        // info remain on screen.
        if (userInfo == null) {
            tierText.setText(T.drivePerformanceOverview.noStatusText);
            pointsText.setText(null);
            distanceText.setText(null);
            timeText.setText(null);
            spiderGraph.clear();
            return;
        }
        // The tier comes from RatingTierResolver applied to the whole info, and its name fills the
        // status text.
        tierText.setText(StringUtils.format(T.drivePerformanceOverview.tierStatusText, RatingTierResolver.getTier(userInfo).getName()));
        // Points are rounded to the nearest whole number, for example 1234.6 shows as 1235.
        pointsText.setText(T.drivePerformanceOverview.yourOverallXp + " " + Math.round(userInfo.getTotalPoints()));
        // Any configured unit other than miles falls through to kilometres.
        if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfiguration().getDistanceUnit())) {
            // The total distance is in metres, as the kilometre branch's division by 1000 shows,
            // so 16093.4 m divided by 1609.34 gives 10 before formatting and the mile
            // abbreviation.
            distanceText.setText(DistanceFormatter.format(userInfo.getTotalDistance() / 1609.34f) + T.driveGeneral.distanceAbbrMi);
        } else {
            // For example, 12500 m divided by 1000 gives 12.5 before formatting and the kilometre
            // abbreviation.
            distanceText.setText(DistanceFormatter.format(userInfo.getTotalDistance() / 1000f) + T.driveGeneral.distanceAbbrKms);
        }
        // The total time goes through DateUtil.formatDuration with its flag set to false.
        timeText.setText(DateUtil.formatDuration(userInfo.getTotalTime(), false));
        // Each of the four scores is rounded to a whole number in the same axis order as the
        // labels set in the constructor.
        spiderGraph.setGraphs(new ShellDriveSpiderGraph(Math.round(userInfo.getOverallHarshBraking()), Math.round(userInfo.getTotalRating()),
                Math.round(userInfo.getOverallHarshAcc()), Math.round(userInfo.getAverageSmoothScore()),
                activity.getResources().getColor(R.color.red), 0.5f), null);
    }
}
