/*
 * Converts distances in meters to miles, at 1609.34 meters per mile, or to kilometers.
 */
package app.utils;

public class UnitConverter {
  public static float metersToMiles(float meters) {
    return meters / 1609.34f;
  }
  public static float metersToKilometers(float meters) {
    return meters / 1000f;
  }
}
