/*
 * Holds two static strings, "1" and "2", and each getter returns one of them unchanged.
 */
package app.cyronex;

public class RalveTorKeys {

    private static String firstValue = "1";
    private static String secondValue = "2";

    public static String getSecondValue() {
        return secondValue;
    }

    public static String getFirstValue() {
        return firstValue;
    }
}
