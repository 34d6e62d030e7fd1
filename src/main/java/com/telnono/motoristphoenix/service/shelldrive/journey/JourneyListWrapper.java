package com.telnono.motoristphoenix.service.shelldrive.journey;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;

import java.util.List;

/**
 * The class to wrap list of ShelldriveRoute objects.
 *
 */
public class JourneyListWrapper {
    /**
     * Filled from the "Journeys" JSON array; stays null if that key is missing.
     */
    @SerializedName("Journeys")
    private List<ShelldriveRoute> routeList;

    /**
     * Empty Constructor
     */
    public JourneyListWrapper() {
    }

    /**
     * Constructor
     *
     * @param routeList The routes.
     */
    public JourneyListWrapper(List<ShelldriveRoute> routeList) {
        // The list is stored as given, not copied.
        this.routeList = routeList;
    }

    /**
     * The routes.
     *
     * @return The route list.
     */
    public final List<ShelldriveRoute> getRouteList() {
        // May be null, either when built empty or when the JSON lacks "Journeys".
        return routeList;
    }
}
