/*
 * Shows the journey history in a ListView-style adapter over its own copy of the routes. setRoutes
 * replaces that copy and setUploadingRouteId marks the route being uploaded, each redrawing the
 * rows. For each row, getView writes the name, an info line of date, distance and rating, and a
 * status. Distances are shown in miles or kilometres by the configured unit.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.ui.shelldrive.util.DistanceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The journey history rows: name, date, distance and rating, and whether the journey is on the
 * server (synchronised), being uploaded (synchronising) or not yet uploaded.
 */
public class RouteListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Filled by copying in setRoutes, so later changes to the caller's list show only after
     * another setRoutes.
     */
    private final List<ShelldriveRoute> routes = new ArrayList<>();
    /**
     * Only the route whose id equals this shows as synchronising; null marks none.
     */
    private String uploadingRouteId;

    public RouteListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row; a null list makes addAll throw NullPointerException after the list was
     * already cleared.
     */
    public void setRoutes(List<ShelldriveRoute> newRoutes) {
        routes.clear();
        routes.addAll(newRoutes);
        notifyDataSetChanged();
    }

    public void setUploadingRouteId(String routeId) {
        this.uploadingRouteId = routeId;
        notifyDataSetChanged();
    }

    public ShelldriveRoute getRoute(int position) {
        return routes.get(position);
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when the routes change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row; every text view is set below each time, so old values never stay.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_shelldrive_route, parent, false);
        ShelldriveRoute route = routes.get(position);
        ((TextView) view.findViewById(R.id.route_row_name)).setText(route.getName() != null ? route.getName() : T.drivePerformanceOverview.routeNamePlaceholder);
        // Each present part is followed by two spaces, and trim drops the trailing ones; with a
        // date and distance but no rating, "date  5 km  " becomes "date  5 km".
        StringBuilder info = new StringBuilder();
        if (route.getStartDate() != null) {
            info.append(DateFormat.getDateFormat(context).format(route.getStartDate())).append("  ");
        }
        if (route.getDistance() != null) {
            info.append(formatDistance(route.getDistance())).append("  ");
        }
        if (route.getRating() != null) {
            info.append(route.getRating());
        }
        ((TextView) view.findViewById(R.id.route_row_info)).setText(info.toString().trim());
        String status;
        // Checked first, so an uploading route shows as synchronising even if isUploaded is
        // already true; a route with a null id never matches.
        if (route.getRobbinsRouteId() != null && route.getRobbinsRouteId().equals(uploadingRouteId)) {
            status = T.drivePerformanceOverview.synchronisingText;
        } else if (route.isUploaded()) {
            status = T.drivePerformanceOverview.synchronisedText;
        } else {
            status = T.drivePerformanceOverview.notSynchronisedText;
        }
        ((TextView) view.findViewById(R.id.route_row_status)).setText(status);
        return view;
    }

    /**
     * Takes meters: in miles 5000 m becomes 5000 / 1609.34 ≈ 3.107 before DistanceFormatter;
     * otherwise it becomes 5000 / 1000 = 5.0 km.
     */
    private static String formatDistance(int meters) {
        if (AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfiguration().getDistanceUnit())) {
            return DistanceFormatter.format(meters / 1609.34f) + T.driveGeneral.distanceAbbrMi;
        }
        return DistanceFormatter.format(meters / 1000f) + T.driveGeneral.distanceAbbrKms;
    }
}
