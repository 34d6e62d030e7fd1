/*
 * Turns an address search over stored stations into map place items in three groups: regions, then
 * cities, then streets. searchStationsAsync loads candidate stations through StationRepository.
 * searchStations keeps those whose region, city or street contains the query as a case-sensitive
 * substring, ranks each group by how well it matches and keeps one station per region and per
 * city. buildSearchResults then places each region or city at the bounding-box center of all its
 * stations, and each street match at its own station's coordinates.
 */
package app.business;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.StringUtils;
import app.map.MapMarkerItem;
import app.place.PlaceItem;
import callback.DatabaseCallback;
import callback.FlagCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RalveTorBusiness {

    /**
     * A station can land in several groups. Sorting happens before de-duplication, so the station
     * kept for each region or city is its best-ranked one.
     */
    private static List<MapMarkerItem> searchStations(String address, List<Station> stations) {
        List<Station> regionGroupSource = new ArrayList<>();
        List<Station> cityGroupSource = new ArrayList<>();
        List<Station> streetGroupSource = new ArrayList<>();

        for (Station station : stations) {
            if (station.getLoc().getRegion().contains(address)) {
                regionGroupSource.add(station);
            }
            if (station.getLoc().getCity().contains(address)) {
                cityGroupSource.add(station);
            }
            if (station.getLoc().getStreet().contains(address)) {
                streetGroupSource.add(station);
            }
        }

        sortByMatch(regionGroupSource, address);
        sortByMatch(cityGroupSource, address);
        sortByMatch(streetGroupSource, address);

        regionGroupSource = distinctByRegion(regionGroupSource);
        cityGroupSource = distinctByCity(cityGroupSource);

        return buildSearchResults(regionGroupSource, cityGroupSource, streetGroupSource);
    }

    /**
     * Region items have no second line, city items show their region, and street items get a
     * second line built below. Centers are looked up by name through StationRepository, so they
     * cover every stored station of that region or city, not only the search hits.
     */
    private static List<MapMarkerItem> buildSearchResults(List<Station> regionGroupSource, List<Station> cityGroupSource, List<Station> streetGroupSource) {
        List<MapMarkerItem> result = new ArrayList<>();

        if (regionGroupSource.size() > 0) {
            Map<String, GeoPoint> tempMap = new HashMap<>();
            for (Station station : regionGroupSource) {
                String region = station.getLoc().getRegion();
                GeoPoint point;
                if (tempMap.containsKey(region)) {
                    point = tempMap.get(region);
                } else {
                    point = computeCenter(StationRepository.findStationsByRegion(region));
                    tempMap.put(region, point);
                }
                result.add(new PlaceItem(region, null, point.getLatitude(), point.getLongitude()));
            }
        }


        if (cityGroupSource.size() > 0) {
            Map<String, GeoPoint> tempMap = new HashMap<>();
            for (Station station : cityGroupSource) {
                String city = station.getLoc().getCity();
                GeoPoint point;
                if (tempMap.containsKey(city)) {
                    point = tempMap.get(city);
                } else {
                    point = computeCenter(StationRepository.findStationsByCity(city));
                    tempMap.put(city, point);
                }
                result.add(new PlaceItem(city, station.getLoc().getRegion(), point.getLatitude(), point.getLongitude()));
            }
        }

        // The second line is "city, region" when both are set, the city alone when the region is
        // blank, the region alone when the city is blank, and null when both are blank. Example:
        // city "Lyon" and region "Rhône" give "Lyon, Rhône".
        for (Station station : streetGroupSource) {
            String secondLevel = station.getLoc().getRegion();
            if (!StringUtils.isBlank(secondLevel) && !StringUtils.isBlank(station.getLoc().getCity())) {
                secondLevel = station.getLoc().getCity() + ", " + secondLevel;
            } else if (StringUtils.isBlank(secondLevel)) {
                secondLevel = !StringUtils.isBlank(station.getLoc().getCity()) ? station.getLoc().getCity() : null;
            }

            result.add(new PlaceItem(station.getLoc().getStreet(), secondLevel, station.getLatitude(), station.getLongitude()));
        }

        return result;
    }

    /**
     * Returns the midpoint of the bounding box, not the mean position. Example: latitudes 10, 12
     * and 20 give 15, because only the minimum and maximum count.
     */
    private static GeoPoint computeCenter(List<Station> stations) {
        Double minLat = null;
        Double maxLat = null;
        Double minLng = null;
        Double maxLng = null;
        for (Station station : stations) {
            if (minLat == null || station.getLatitude() < minLat) {
                minLat = station.getLatitude();
            }
            if (maxLat == null || station.getLatitude() > maxLat) {
                maxLat = station.getLatitude();
            }
            if (minLng == null || station.getLongitude() < minLng) {
                minLng = station.getLongitude();
            }
            if (maxLng == null || station.getLongitude() > maxLng) {
                maxLng = station.getLongitude();
            }
        }

        return new GeoPoint(minLat + (maxLat - minLat) / 2, minLng + (maxLng - minLng) / 2);
    }

    /**
     * Used for street, city and region values alike. A prefix match beats a substring match, which
     * beats no match; two values at the same level compare alphabetically, and two non-matches tie
     * at 0. Example with filter "lin": "Lindau" comes before "Berlin", and "Berlin" comes before
     * "Dublin".
     */
    private static Integer compareByMatch(String city1, String city2, String filter) {
        if (city1.startsWith(filter) && city2.startsWith(filter)) {
            return city1.compareTo(city2);
        } else if (city1.startsWith(filter)) {
            return -1;
        } else if (city2.startsWith(filter)) {
            return 1;
        } else if (city1.contains(filter) && city2.contains(filter)) {
            return city1.compareTo(city2);
        } else if (city1.contains(filter)) {
            return -1;
        } else if (city2.contains(filter)) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Keeps the first station seen for each city, in input order; later stations with the same
     * city are dropped.
     */
    private static List<Station> distinctByCity(List<Station> source) {
        List<Station> result = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        for (Station station : source) {
            String city = station.getLoc().getCity();
            if (!cities.contains(city)) {
                cities.add(city);
                result.add(station);
            }
        }
        return result;
    }

    /**
     * Keeps the first station seen for each region, in input order.
     */
    private static List<Station> distinctByRegion(List<Station> source) {
        List<Station> result = new ArrayList<>();
        List<String> regions = new ArrayList<>();
        for (Station station : source) {
            String region = station.getLoc().getRegion();
            if (!regions.contains(region)) {
                regions.add(region);
                result.add(station);
            }
        }
        return result;
    }

    /**
     * Every group is ordered by street match first, then city, then region, including the region
     * and city groups. Collections.sort is stable, so ties keep their loaded order.
     */
    private static void sortByMatch(List<Station> source, final String query) {

        Collections.sort(source, new Comparator<Station>() {
            @Override
            public int compare(Station lhs, Station rhs) {
                Integer streetCompare = compareByMatch(lhs.getLoc().getStreet(), rhs.getLoc().getStreet(), query);
                if (streetCompare != 0) {
                    return streetCompare;
                }

                Integer cityCompare = compareByMatch(lhs.getLoc().getCity(), rhs.getLoc().getCity(), query);
                if (cityCompare != 0) {
                    return cityCompare;
                }

                return compareByMatch(lhs.getLoc().getRegion(), rhs.getLoc().getRegion(), query);
            }
        });
    }

    /**
     * callback receives the grouped list through onServerSuccess once the database lookup
     * succeeds.
     */
    public static void searchStationsAsync(final String address, final FlagCallback<List<MapMarkerItem>> callback) {
        StationRepository.findStationsByAddress(address, new DatabaseCallback<List<Station>>() {
            @Override
            public void onDatabaseSuccess(List<Station> data) {
                List<MapMarkerItem> result = searchStations(address, data);
                callback.onServerSuccess(result);
            }
        });
    }

    private static class GeoPoint {
        public GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        double latitude;
        double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
