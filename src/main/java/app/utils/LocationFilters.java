/*
 * Static checks that decide whether a location fix may be used. The filter from
 * createLocationFilter accepts a fix only when it is non-null, within the configured station
 * accuracy, and valid for the current environment.
 */
package app.utils;

import android.location.Location;

import com.cynovia.common.Environment;

import app.session.AppEnvironment;
import app.session.AppSession;
import location.LocationFilter;

public class LocationFilters {

  /**
   * In the PROD group a non-null fix must not come from a mock provider. In any other group every
   * non-null fix passes.
   */
  public static boolean isValidLocation(Location location) {
    return (location != null && AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD) && !location.isFromMockProvider()) ||
        (location != null && !AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD));
  }

  public static boolean isUsableLocation(Location location) {
    return (location != null && isWithinAccuracy(location) && isMockAllowed(location) && isValidLocation(location));
  }

  public static LocationFilter createLocationFilter() {
    return new LocationFilter() {
      @Override
      public boolean accept(Location location) {
        return LocationFilters.isUsableLocation(location);
      }
    };
  }

  private static boolean isWithinAccuracy(Location location) {
    // getAccuracy is in meters. With a configured limit of 50, an accuracy of 30 or 50 passes and
    // an accuracy of 60 fails.
    return location.getAccuracy() <= AppSession.getLocalConfig().getMobilePaymentsChina().getStationAccuracy().intValue();
  }

  private static boolean isMockAllowed(Location location) {
    return true;
  }

}
