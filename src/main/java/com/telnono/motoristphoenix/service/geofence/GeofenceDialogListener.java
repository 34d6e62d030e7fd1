package com.telnono.motoristphoenix.service.geofence;

/**
 * Whether a geofence notification is currently out, and since when.
 */
public class GeofenceDialogListener {
    private static boolean dialogShown;
    private static long dialogShownTime;

    public static boolean isDialogShown() {
        return dialogShown;
    }

    public static void setDialogShown(boolean shown) {
        dialogShown = shown;
    }

    public static void setDialogShownTime(long time) {
        dialogShownTime = time;
        dialogShown = true;
    }
}
