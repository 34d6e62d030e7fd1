// Stands in for the lubricant-match vehicle catalogue (/ralrono/v2/lubematch/: equipment types, families, makes, vehicles,
// search by text and by number plate, a vehicle with its oil recommendations) and the Robbins Vehicles and Reminders
// resources of a signed-in account (GET lists, POST adds, PATCH changes, DELETE removes; a vehicle's reminders are
// listed in its Reminders). The catalogue is data/vehicles.json; the accounts' vehicles are kept here by the bearer
// token they were sent with.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class Vehicles implements StubServer.Handler {

    private static final String LUBEMATCH = "/ralrono/v2/lubematch/";

    /** The vehicles of each account (by its Authorization header), by their Id. */
    private final Map<String, Map<String, JsonObject>> garages = new HashMap<>();

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (call.path.startsWith(LUBEMATCH)) {
            catalogue(call, call.path.substring(LUBEMATCH.length()), StubServer.load("vehicles.json", call).getAsJsonObject());
        } else if (call.path.startsWith("/ralrono/v2/robbins/Reminders")) {
            reminders(call);
        } else {
            garage(call);
        }
    }

    private void catalogue(StubServer.Call call, String path, JsonObject data) throws IOException {
        String[] parts = path.split("/");
        JsonElement answer = null;
        if (path.equals("equipmenttypes")) {
            JsonArray types = new JsonArray();
            data.getAsJsonArray("equipmentTypes").forEach(t -> types.add(object("id", str(t.getAsJsonObject(), "id"), "name", str(t.getAsJsonObject(), "name"))));
            answer = types;
        } else if (parts.length == 3 && parts[0].equals("equipmenttypes") && parts[2].equals("families")) {
            for (JsonElement t : data.getAsJsonArray("equipmentTypes")) {
                if (parts[1].equals(str(t.getAsJsonObject(), "id"))) {
                    answer = object("id", parts[1], "vehicleFamilies", t.getAsJsonObject().get("families"));
                }
            }
        } else if (path.equals("makes")) {
            JsonArray makes = new JsonArray();
            for (JsonElement m : data.getAsJsonArray("makes")) {
                for (JsonElement v : data.getAsJsonArray("vehicles")) {
                    if (str(m.getAsJsonObject(), "id").equals(str(v.getAsJsonObject(), "make")) && inGroup(call, v.getAsJsonObject())) {
                        makes.add(m);
                        break;
                    }
                }
            }
            answer = makes;
        } else if (path.equals("vehicles")) {
            JsonArray list = new JsonArray();
            for (JsonElement v : data.getAsJsonArray("vehicles")) {
                if (inGroup(call, v.getAsJsonObject()) && (call.param("make") == null || call.param("make").equals(str(v.getAsJsonObject(), "make")))) {
                    list.add(vehicle(v.getAsJsonObject(), data));
                }
            }
            answer = list;
        } else if (path.equals("vehicles/search")) {
            answer = search(call.param("q"), data);
        } else if (path.equals("vehicles/registration")) {
            String plate = call.param("vrn") == null ? "" : call.param("vrn").replaceAll("[\\s-]", "").toUpperCase(Locale.ROOT);
            JsonElement id = data.getAsJsonObject("registrations").get(plate);
            // a plate registered to no vehicle is answered without data (the app says "no results")
            call.json(200, object("data", id == null ? null : find(id.getAsString(), data)));
            return;
        } else if (parts.length == 2 && parts[0].equals("vehicles")) {
            answer = find(parts[1], data);
        } else if (path.equals("images")) {
            answer = new JsonArray();
        }
        if (answer == null) {
            call.json(404, object("errorCode", "NOT_FOUND", "errorMessage", "unknown resource " + call.path));
        } else {
            call.json(200, object(path.equals("images") ? "items" : "data", answer));
        }
    }

    private static boolean inGroup(StubServer.Call call, JsonObject v) {
        return (call.param("equipmenttype") == null || call.param("equipmenttype").equals(str(v, "equipmenttype")))
                && (call.param("family") == null || call.param("family").equals(str(v, "family")));
    }

    /** The vehicles whose make, model or name hold every word of the text. */
    private static JsonArray search(String text, JsonObject data) {
        JsonArray found = new JsonArray();
        String[] words = text == null ? new String[0] : text.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            String name = (str(v, "manufacturer") + " " + str(v, "model") + " " + str(v, "display_name_short")).toLowerCase(Locale.ROOT);
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String w : words) {
                all &= name.contains(w);
            }
            if (all) {
                found.add(vehicle(v, data));
            }
        }
        return found;
    }

    private static JsonObject find(String id, JsonObject data) {
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            if (id.equals(str(v.getAsJsonObject(), "id"))) {
                return vehicle(v.getAsJsonObject(), data);
            }
        }
        return null;
    }

    /** The catalogue vehicle as the app reads it, with the names of its equipment type and family. */
    private static JsonObject vehicle(JsonObject v, JsonObject data) {
        JsonObject vehicle = v.deepCopy();
        vehicle.addProperty("display_name_long", str(v, "display_name_short"));
        for (JsonElement t : data.getAsJsonArray("equipmentTypes")) {
            if (str(t.getAsJsonObject(), "id").equals(str(v, "equipmenttype"))) {
                vehicle.addProperty("familygroup_text", str(t.getAsJsonObject(), "name"));
                for (JsonElement f : t.getAsJsonObject().getAsJsonArray("families")) {
                    if (str(f.getAsJsonObject(), "id").equals(str(v, "family"))) {
                        vehicle.addProperty("family_text", str(f.getAsJsonObject(), "name"));
                    }
                }
            }
        }
        return vehicle;
    }

    /** /ralrono/v2/robbins/Reminders[(guid'id')]: a reminder of one of the account's vehicles (its Vehicle_Id). */
    private void reminders(StubServer.Call call) throws IOException {
        Map<String, JsonObject> vehicles = garages.getOrDefault(call.header("Authorization"), new HashMap<>());
        int paren = call.path.indexOf("(guid'");
        String id = paren < 0 ? null : call.path.substring(paren + 6, call.path.indexOf('\'', paren + 6));
        JsonObject body = call.method.equals("DELETE") ? null : call.json().getAsJsonObject();
        for (JsonObject vehicle : vehicles.values()) {
            JsonArray list = vehicle.getAsJsonArray("Reminders");
            for (int i = 0; i < list.size(); i++) {
                JsonObject reminder = list.get(i).getAsJsonObject();
                if (id != null && id.equals(str(reminder, "Id"))) {
                    if (body == null) {
                        list.remove(i);
                        call.empty(204);
                    } else {
                        body.entrySet().forEach(e -> reminder.add(e.getKey(), e.getValue()));
                        call.json(200, reminder);
                    }
                    return;
                }
            }
            if (id == null && body != null && str(vehicle, "Id").equals(str(body, "Vehicle_Id"))) {
                body.addProperty("Id", UUID.randomUUID().toString());
                list.add(body);
                call.json(201, body);
                return;
            }
        }
        call.json(404, object("odata.error", object("code", "NotFound", "message", object("lang", "en-US", "value", "no reminder or vehicle for " + call.path))));
    }

    /** /ralrono/v2/robbins/Vehicles[(guid'id')]: the vehicles of the account the bearer token belongs to. */
    private void garage(StubServer.Call call) throws IOException {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty()) {
            call.json(401, object("odata.error", object("code", "Unauthorized", "message", object("lang", "en-US", "value", "missing authorization"))));
            return;
        }
        Map<String, JsonObject> vehicles = garages.computeIfAbsent(token, t -> new LinkedHashMap<>());
        int paren = call.path.indexOf("(guid'");
        String id = paren < 0 ? null : call.path.substring(paren + 6, call.path.indexOf('\'', paren + 6));
        switch (call.method) {
            case "GET":
                JsonArray value = new JsonArray();
                vehicles.values().forEach(value::add);
                call.json(200, object("odata.metadata", call.base() + "/ralrono/v2/robbins/$metadata#Vehicles", "value", value));
                break;
            case "POST":
                JsonObject vehicle = call.json().getAsJsonObject();
                if (str(vehicle, "Make") == null && str(vehicle, "Model") == null) {
                    call.json(400, object("odata.error", object("code", "BadRequest", "message", object("lang", "en-US", "value", "Make or Model is required"))));
                    return;
                }
                if (str(vehicle, "Id") == null) {
                    vehicle.addProperty("Id", UUID.randomUUID().toString());
                }
                if (!vehicle.has("Reminders")) {
                    vehicle.add("Reminders", new JsonArray());
                }
                vehicles.put(str(vehicle, "Id"), vehicle);
                call.json(201, vehicle);
                break;
            default:
                if (id == null || !vehicles.containsKey(id)) {
                    call.json(404, object("odata.error", object("code", "NotFound", "message", object("lang", "en-US", "value", "no vehicle " + id))));
                } else if (call.method.equals("DELETE")) {
                    vehicles.remove(id);
                    call.empty(204);
                } else {
                    call.json().getAsJsonObject().entrySet().forEach(e -> vehicles.get(id).add(e.getKey(), e.getValue()));
                    call.json(200, vehicles.get(id));
                }
        }
    }
}
