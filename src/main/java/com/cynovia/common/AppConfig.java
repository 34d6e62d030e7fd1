package com.cynovia.common;

import app.session.AppEnvironment;

/**
 * Which app and which backend environment is running, and the unit codes of the user settings
 * (distance and volume: 0 metric, 1 imperial, as LocalConfig stores them).
 */
public class AppConfig {

    public static Environment environment = AppEnvironment.app;
    public static Environment settings = environment;
    public static PhoenixApp currentApp = PhoenixApp.ZALMEVO;
    public static PhoenixApp appType = currentApp;
    public static PhoenixApp sortConfig = currentApp;

    public static final Integer metricUnit = 0;
    public static final Integer imperialUnit = AppEnvironment.INT_ONE;
    public static final Integer DISTANCE_UNIT_MILES = imperialUnit;
    public static final Integer MILES = imperialUnit;
    public static final int LITERS = 0;
    public static final int GALLONS = 1;

    public static boolean isLoggedIn() {
        return AppSettings.getAccount() != null;
    }

    /**
     * Business (B2B) drivers are asked for their Euroshell card only where the market config
     * shows that selector.
     */
    public static boolean isB2BEnabled() {
        return Boolean.TRUE.equals(AppSettings.getConfig().getShowEuroshellCardSelector());
    }
}
