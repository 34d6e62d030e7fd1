package com.telnono.motoristphoenix.utils.connectedcar;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The connected-car state of a fill-up, as the screens and the analytics see it: the car's brand
 * (the label of the connected-car events), whether the phone is connected to the car, and whether
 * the payment is made from the car.
 */
public class ConnectedCarAnalytics {

    private static final String LAND_ROVER = "LandRover";

    private static String carBrand = "";
    private static int connectionState;
    private static boolean enabled;
    private static boolean connectedCarPayment;
    private static boolean requestInProgress;
    private static boolean fuellingFlowStarted;

    private ConnectedCarAnalytics() {
    }

    public static String getCarBrand() {
        return carBrand;
    }

    public static int getConnectionState() {
        return connectionState;
    }

    /**
     * The analytics label telling whether the fill-up was paid from the car.
     */
    public static String getConnectionLabel() {
        return connectedCarPayment ? "ConnectedCar" : "Phone";
    }

    /**
     * The payment scope of the fill-up request: 1 from the car, 0 from the phone.
     */
    public static int getSourceType() {
        return connectedCarPayment ? 1 : 0;
    }

    public static int getBackgroundResource() {
        return LAND_ROVER.equals(carBrand) ? R.drawable.logo_shell_landrover : R.drawable.shell_jaguar_logo;
    }

    public static void setEnabled(boolean enabled) {
        ConnectedCarAnalytics.enabled = enabled;
    }

    public static void setConnectedCarPayment(boolean connectedCarPayment) {
        ConnectedCarAnalytics.connectedCarPayment = connectedCarPayment;
    }

    public static void setRequestInProgress(boolean requestInProgress) {
        ConnectedCarAnalytics.requestInProgress = requestInProgress;
    }

    public static void setFuellingFlowStarted(boolean fuellingFlowStarted) {
        ConnectedCarAnalytics.fuellingFlowStarted = fuellingFlowStarted;
    }
}
