// Stands in for the station search API: stations around a location, the whole station file, fuel prices, CP sites.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.load;
import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class Stations implements StubServer.Handler {

    private static final int DEFAULT_LIMIT = 20;

    @Override
    public void handle(StubServer.Call call) throws IOException {
        String path = call.path;
        if (path.endsWith("/stations.json")) {
            JsonArray list = new JsonArray();
            stations(call, null).forEach(list::add);
            call.json(200, object("response_status", 0, "list", list));
        } else if (path.endsWith("/fuelPriceLists/") || path.endsWith("/fuelPriceLists")) {
            prices(call);
        } else if (path.endsWith("/stations/") || path.endsWith("/stations") || path.endsWith("/sites")) {
            around(call);
        } else if (path.contains("/sites/")) {
            List<JsonObject> found = stations(call, path.substring(path.lastIndexOf('/') + 1));
            if (found.isEmpty()) {
                call.json(404, fault("unknown site"));
            } else {
                call.json(200, found.get(0));
            }
        } else {
            call.json(404, fault("unknown endpoint " + path));
        }
    }

    private static JsonObject fault(String text) {
        return object("fault", object("faultstring", text));
    }

    /** Stations of the data file without their price lists; all, or the one with the given id. */
    private static List<JsonObject> stations(StubServer.Call call, String id) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : load("stations.json", call).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            s.remove("prices");
            if (id == null || id.equals(str(s, "id")) || id.equals(str(s, "mpp_station_id"))) {
                list.add(s);
            }
        }
        return list;
    }

    /** Stations within radius km (if given) of lat/lon, nearest first, at most n. */
    private static void around(StubServer.Call call) throws IOException {
        String mode = call.param("m");
        double lat, lon;
        try {
            lat = Double.parseDouble(call.param("lat"));
            lon = Double.parseDouble(call.param("lon"));
        } catch (RuntimeException e) {
            call.json(400, fault("lat and lon are required"));
            return;
        }
        if (mode != null && !mode.equals("aroundLocation")) {
            call.json(400, fault("unsupported mode " + mode));
            return;
        }
        String radius = call.param("radius");
        String n = call.param("n");
        String type = call.param("type");
        double maxMetres = radius == null ? Double.MAX_VALUE : Double.parseDouble(radius) * 1000;
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject s : stations(call, null)) {
            long d = StubServer.distance(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            if (d <= maxMetres && (type == null || type.equals(str(s, "type")))) {
                s.addProperty("distanceValue", d);
                near.add(s);
            }
        }
        near.sort(Comparator.comparingLong(s -> s.get("distanceValue").getAsLong()));
        JsonArray list = new JsonArray();
        near.stream().limit(n == null ? DEFAULT_LIMIT : Integer.parseInt(n)).forEach(list::add);
        call.json(200, object("response_status", 0, "list", list));
    }

    /** The price list of station stationid. */
    private static void prices(StubServer.Call call) throws IOException {
        String id = call.param("stationid");
        for (JsonElement e : load("stations.json", call).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "id").equals(id)) {
                JsonObject prices = s.getAsJsonObject("prices");
                prices.addProperty("id", id);
                prices.addProperty("priceunit", 1);
                prices.addProperty("nrdec", 2);
                prices.addProperty("volumeunit", "L");
                call.json(200, object("data", prices));
                return;
            }
        }
        call.json(404, fault("unknown station " + id));
    }
}
