/*
 * Coordinate conversions used for fixes from the system location manager. WGS84 is shifted to
 * GCJ-02 by the two polynomial-and-sine offset functions, and GCJ-02 is then shifted to BD09. Each
 * conversion returns a new map keyed "lon" and "lat". Points outside the bounding box of
 * isOutOfChina come back unshifted from the WGS84 step.
 */
package location;

import java.util.HashMap;
import java.util.Map;

public class CoordinateTransform {

    private static double PI = 3.14159265358979324;
    /**
     * Semi-major axis in meters and squared eccentricity of the reference ellipsoid, used to turn
     * the offsets into degrees.
     */
    private static double SEMI_MAJOR_AXIS = 6378245.0;
    private static double ECCENTRICITY_SQ = 0.00669342162296594323;
    /**
     * Equals PI * 3000 / 180.
     */
    private static double X_PI = 52.35987755982988;

    public static Map<String, Double> gcj02ToBd09(double latitude, double longitude) {
        final Map<String, Double> result = new HashMap<String, Double>();
        // Example: lat 0 and lon 0 give z = 0 and theta = 0.000003, so the result is lon 0.0065
        // and lat 0.006, which are just the fixed offsets added at the end.
        double z = Math.sqrt(longitude*longitude + latitude*latitude) + 0.00002 * Math.sin(latitude * X_PI);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * X_PI);

        double bd_longitude = z * Math.cos(theta) + 0.0065;
        double bd_latitude = z * Math.sin(theta) + 0.006;

        result.put("lon", bd_longitude);
        result.put("lat", bd_latitude);

        return result;
    }

    // WGS84 -> GCJ02
    public static Map<String, Double> wgs84ToGcj02(double lon, double lat){
        HashMap<String, Double> result = new HashMap<String, Double>();
        // Example: lon 2.35, lat 48.85 is below longitude 72.004, so it is returned unchanged.
        if(isOutOfChina(lat, lon))
        {
            result.put("lon", lon);
            result.put("lat", lat);
            return result;
        }

        // Offsets are computed relative to lon 105, lat 35. At exactly that point transformLat
        // gives -100 and transformLng gives 300, which the scaling steps below turn into about
        // -0.0009 and +0.0033 degrees.
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = transformLat(x, y);
        double dLon = transformLng(x, y);
        double radLat = lat/180.0 * PI;

        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius of curvature for latitude and the parallel radius for
        // longitude, each multiplied by PI/180, which converts the offsets to degrees.
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * PI);

        result.put("lon", lon+dLon);
        result.put("lat", lat+dLat);

        return result;
    }

    public static double transformLat(double x, double y) {
        double result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return result;
    }

    public static double transformLng(double x, double y) {
        double result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return result;
    }

    /**
     * WGS84->BD09
     */
    public static Map<String, Double> wgs84ToBd09(double bdLat, double bdLon) {

        // Argument order differs between the two steps: wgs84ToGcj02 takes longitude first,
        // gcj02ToBd09 takes latitude first. The first parameter here is the latitude.
        Map<String, Double> map = wgs84ToGcj02(bdLon, bdLat);
        Double longitude = map.get("lon");
        Double latitude = map.get("lat");
        Map<String, Double> gcj02ToBd09 = gcj02ToBd09(latitude, longitude);
        return gcj02ToBd09;
    }

    public static boolean isOutOfChina(double lat, double lon) {
        return (lon < 72.004 || lon > 137.8347)
                || ((lat < 0.8293 || lat > 55.8271)
        );
    }
}
