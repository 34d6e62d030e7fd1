// Stands in for the Drive backend (journeys with their analysis, the driver's figures, leaderboards, challenges)
// and the motorsports video host. Journeys and challenge participants start from data/drive.json; what the app
// posts is kept in memory. A journey's distance, duration, harsh events, rating and points are computed from its points.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class Drive implements StubServer.Handler {

    private static final String API = "/drive/v1/";

    /** Journeys by id (insertion order), each with its driver's UserId. */
    private final Map<String, JsonObject> journeys = new LinkedHashMap<>();
    /** Drivers' names by UserId. */
    private final Map<String, String> names = new LinkedHashMap<>();
    /** Challenges by id, each with its "participants" array of UserIds. */
    private final Map<Long, JsonObject> challenges = new LinkedHashMap<>();
    /** The position each user was last shown on each leaderboard. */
    private final Map<String, Integer> viewed = new LinkedHashMap<>();
    private JsonObject rules;

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (rules == null) {
            JsonObject data = StubServer.load("drive.json", call).getAsJsonObject();
            rules = data.getAsJsonObject("rules");
            for (JsonElement e : data.getAsJsonArray("drivers")) {
                names.put(str(e.getAsJsonObject(), "UserId"), str(e.getAsJsonObject(), "UserName"));
            }
            for (JsonElement e : data.getAsJsonArray("journeys")) {
                journeys.put(str(e.getAsJsonObject(), "RouteId"), e.getAsJsonObject());
            }
            for (JsonElement e : data.getAsJsonArray("challenges")) {
                challenges.put(e.getAsJsonObject().get("Id").getAsLong(), e.getAsJsonObject());
            }
        }
        if (call.path.startsWith("/motorsports/")) {
            video(call);
            return;
        }
        String user = call.header("UserId") == null || call.header("UserId").isEmpty() ? "me" : call.header("UserId");
        names.putIfAbsent(user, null);
        String[] p = call.path.substring(API.length()).split("/");
        switch (p[0]) {
            case "journeys":
                journeys(call, user, p.length > 1 ? p[1] : null);
                break;
            case "users":
                call.json(200, "me".equals(p[1]) ? userInfo(user) : otherUser(p[1]));
                break;
            case "leaderboards":
                call.json(200, leaderboards(user, call.param("ordering")));
                break;
            case "challenges":
                challenges(call, user, p);
                break;
            default:
                call.json(404, object("Message", "unknown path"));
        }
    }

    private void journeys(StubServer.Call call, String user, String id) throws IOException {
        JsonObject journey = id == null ? null : journeys.get(id);
        if (id != null && (journey == null || !user.equals(str(journey, "UserId")))) {
            call.json(404, object("Message", "no such journey"));
        } else if (call.method.equals("POST")) {
            JsonObject posted = call.json().getAsJsonObject();
            JsonObject analysed = analyse(posted);
            analysed.addProperty("UserId", user);
            journeys.put(str(analysed, "RouteId"), analysed);
            call.json(200, analysed);
        } else if (call.method.equals("PUT")) {
            JsonObject posted = call.json().getAsJsonObject();
            if (posted.has("RouteName")) {
                journey.add("RouteName", posted.get("RouteName"));
            }
            call.json(200, journey);
        } else if (call.method.equals("DELETE")) {
            journeys.remove(id);
            call.json(200, new JsonObject());
        } else if (journey != null) {
            call.json(200, journey);
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject j : journeys.values()) {
                if (user.equals(str(j, "UserId"))) {
                    list.add(j);
                }
            }
            call.json(200, object("Journeys", list));
        }
    }

    /** The journey without its points, with what its points give: distance, duration, harsh events, rating, points, tier. */
    private JsonObject analyse(JsonObject posted) {
        JsonArray points = posted.has("Locations") ? posted.getAsJsonArray("Locations") : new JsonArray();
        JsonObject journey = posted.deepCopy();
        journey.remove("Locations");
        journey.remove("Events");
        long distance = 0;
        int harshAcceleration = 0;
        int harshBraking = 0;
        double limit = rules.get("harshAcceleration").getAsDouble();
        for (int i = 0; i < points.size(); i++) {
            JsonObject point = points.get(i).getAsJsonObject();
            if (i > 0) {
                JsonObject before = points.get(i - 1).getAsJsonObject();
                distance += StubServer.distance(before.get("lat").getAsDouble(), before.get("lng").getAsDouble(),
                        point.get("lat").getAsDouble(), point.get("lng").getAsDouble());
            }
            double a = point.has("a") ? point.get("a").getAsDouble() : 0;
            if (a > limit) {
                harshAcceleration++;
            } else if (a < -limit) {
                harshBraking++;
            }
        }
        long duration = points.size() < 2 ? 0 : points.get(points.size() - 1).getAsJsonObject().get("t").getAsLong()
                - points.get(0).getAsJsonObject().get("t").getAsLong();
        int rating = Math.max(0, 100 - rules.get("penaltyPerHarshEvent").getAsInt() * (harshAcceleration + harshBraking));
        int events = Math.max(1, points.size());
        journey.addProperty("Distance", distance);
        journey.addProperty("Duration", duration);
        journey.addProperty("HarshAccelerationCount", harshAcceleration);
        journey.addProperty("HarshBreakingCount", harshBraking);
        journey.addProperty("HarshAccelerationPercentage", 100f * harshAcceleration / events);
        journey.addProperty("HarshBreakingPercentage", 100f * harshBraking / events);
        journey.addProperty("Rating", rating);
        journey.addProperty("SmoothTripScore", rating);
        journey.addProperty("Points", Math.round(distance / 1000.0 * rating * rules.get("pointsPerKmAndRating").getAsDouble()));
        journey.addProperty("Tier", tier(rating));
        return journey;
    }

    private String tier(double rating) {
        return rating >= rules.get("goldRating").getAsDouble() ? "Gold"
                : rating >= rules.get("silverRating").getAsDouble() ? "Silver" : "Bronze";
    }

    /** The sums over a driver's journeys: count, distance, time, points, and the rating weighted by distance. */
    private double[] totals(String user) {
        double count = 0, distance = 0, time = 0, points = 0, weighted = 0;
        for (JsonObject j : journeys.values()) {
            if (user.equals(str(j, "UserId"))) {
                count++;
                distance += j.get("Distance").getAsDouble();
                time += j.has("Duration") ? j.get("Duration").getAsDouble() : 0;
                points += j.get("Points").getAsDouble();
                weighted += j.get("Rating").getAsDouble() * j.get("Distance").getAsDouble();
            }
        }
        return new double[] {count, distance, time, points, distance > 0 ? weighted / distance : 0};
    }

    private JsonObject userInfo(String user) {
        double[] t = totals(user);
        double best = 0;
        for (JsonObject j : journeys.values()) {
            if (user.equals(str(j, "UserId"))) {
                best = Math.max(best, j.get("Rating").getAsDouble());
            }
        }
        return object("NumberOfJourneys", (int) t[0], "TotalDistance", t[1], "TotalTime", (long) t[2],
                "TotalPoints", t[3], "TotalRating", t[4], "OverallSmoothTripScore", t[4], "BestTripPerformance", best);
    }

    private JsonObject otherUser(String user) {
        double[] t = totals(user);
        return object("Journeys", (int) t[0], "Distance", (int) t[1], "Time", (long) t[2], "Efficiency", t[4],
                "Smooth", t[4], "Tier", tier(t[4]), "UserName", names.get(user));
    }

    /** The market leaderboard and one per vehicle make the user drove, drivers ranked by the ordering (2 rating, 4 distance, 6 points). */
    private JsonArray leaderboards(String user, String ordering) {
        int key = "4".equals(ordering) ? 1 : "6".equals(ordering) ? 3 : 4;
        List<String> makes = new ArrayList<>();
        for (JsonObject j : journeys.values()) {
            String make = str(j, "VehicleMake");
            if (user.equals(str(j, "UserId")) && make != null && !makes.contains(make)) {
                makes.add(make);
            }
        }
        JsonArray boards = new JsonArray();
        boards.add(board(user, key, null));
        for (String make : makes) {
            boards.add(board(user, key, make));
        }
        return boards;
    }

    private JsonObject board(String user, int key, String make) {
        List<String> drivers = new ArrayList<>();
        Map<String, Double> scores = new LinkedHashMap<>();
        for (String driver : names.keySet()) {
            double[] t = totals(driver);
            boolean drove = make == null ? t[0] > 0 : journeys.values().stream()
                    .anyMatch(j -> driver.equals(str(j, "UserId")) && make.equals(str(j, "VehicleMake")));
            if (drove) {
                drivers.add(driver);
                scores.put(driver, t[key]);
            }
        }
        drivers.sort(Comparator.comparingDouble((String d) -> scores.get(d)).reversed());
        int position = drivers.indexOf(user);
        Integer now = position < 0 ? null : position + 1;
        // the position the user was last shown on this board (the first time ranked, the one shown now)
        String board = user + "|" + key + "|" + make;
        Integer before = viewed.containsKey(board) ? viewed.get(board) : now;
        if (now != null) {
            viewed.put(board, now);
        }
        return object("Type", make == null ? "market" : "vehicle", "VehicleMake", make,
                "NumberOfUsers", drivers.size(), "UserPosition", now, "lastViewedPosition", before);
    }

    private void challenges(StubServer.Call call, String user, String[] p) throws IOException {
        if (p.length == 1) {
            int start = call.param("startIndex") == null ? 0 : Integer.parseInt(call.param("startIndex"));
            int count = call.param("count") == null ? challenges.size() : Integer.parseInt(call.param("count"));
            JsonArray page = new JsonArray();
            List<JsonObject> all = new ArrayList<>(challenges.values());
            for (int i = Math.max(0, start); i < all.size() && page.size() < count; i++) {
                page.add(view(all.get(i), user));
            }
            call.json(200, object("Challenges", page, "TotalCount", all.size()));
            return;
        }
        JsonObject challenge = challenges.get(Long.parseLong(p[1]));
        if (challenge == null) {
            call.json(404, object("Message", "no such challenge"));
            return;
        }
        JsonArray participants = challenge.getAsJsonArray("participants");
        String action = p.length > 2 ? p[2] : "";
        if (action.equals("participants") && call.method.equals("POST")) {
            if ("3".equals(str(challenge, "Status"))) {
                call.json(409, object("Message", "the challenge has ended"));
                return;
            }
            if (!contains(participants, user)) {
                participants.add(user);
            }
            call.json(200, view(challenge, user));
        } else if (action.equals("participants") && call.method.equals("DELETE")) {
            for (int i = participants.size() - 1; i >= 0; i--) {
                if (user.equals(participants.get(i).getAsString())) {
                    participants.remove(i);
                }
            }
            call.json(200, view(challenge, user));
        } else if (action.equals("ranking")) {
            List<String> ranked = new ArrayList<>();
            for (JsonElement e : participants) {
                ranked.add(e.getAsString());
            }
            ranked.sort(Comparator.comparingDouble((String d) -> totals(d)[3]).reversed());
            JsonArray board = new JsonArray();
            JsonObject own = null;
            for (int i = 0; i < ranked.size(); i++) {
                String driver = ranked.get(i);
                double[] t = totals(driver);
                JsonObject row = object("UserId", driver, "UserName", names.get(driver), "Position", i + 1,
                        "XP", (int) t[3], "Efficiency", (int) t[4], "Distance", (int) t[1], "Journeys", (int) t[0],
                        "Tier", tier(t[4]), "IsCurrentUser", driver.equals(user));
                board.add(row);
                if (driver.equals(user)) {
                    own = row;
                }
            }
            call.json(200, object("TotalCount", ranked.size(), "User", own, "Leaderboard", board));
        } else {
            call.json(200, view(challenge, user));
        }
    }

    /** The challenge as the user sees it: joined or not, how many take part. */
    private static JsonObject view(JsonObject challenge, String user) {
        JsonObject view = challenge.deepCopy();
        JsonArray participants = (JsonArray) view.remove("participants");
        view.addProperty("UserJoined", contains(participants, user));
        view.addProperty("ChallengersCount", participants.size());
        return view;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A motorsports video file of data/motorsports, with its length. */
    private static void video(StubServer.Call call) throws IOException {
        String name = call.path.substring("/motorsports/".length());
        Path file = StubServer.DATA.resolve("motorsports").resolve(name);
        if (!name.matches("[A-Za-z0-9_]+\\.mp4") || !Files.exists(file)) {
            call.json(404, object("Message", "no such video"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        call.exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        call.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = call.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
