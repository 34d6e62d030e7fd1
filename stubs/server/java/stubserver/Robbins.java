// Stands in for the Robbins user API: accounts, accepted terms (flags), station filter settings, surveys, promotions, driver types, business groups,
// the badges awarded to users (data/badges.json, by user id).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import static stubserver.StubServer.load;
import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

/**
 * Routes each call by the path after /ralrono/v2/, with a leading robbins/ removed and any
 * (guid'…') key cut out into guid. The answers come from maps and lists that last as long as this
 * handler. Accounts are keyed by the Authorization header and made on first use with a random
 * AccountId. UserZalmevoTypes and UserBusinessGroups write onto those same account objects, so a
 * later Accounts call returns them. Terms flags are stored by id and read back filtered by the
 * GeneralUserId header; filter settings are keyed by guid, or by that header when there is none.
 */
class Robbins implements StubServer.Handler {

    /** Dates as the app's DateDeserializer reads them (yyyy-MM-dd'T'hh:mm:ssZ). */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");

    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, JsonObject> flags = new HashMap<>();
    private final Map<String, JsonElement> filters = new HashMap<>();
    private final List<JsonElement> surveys = new ArrayList<>();
    private final List<JsonObject> promotions = new ArrayList<>();

    @Override
    public void handle(StubServer.Call call) throws IOException {
        String resource = call.path.substring("/ralrono/v2/".length()).replaceFirst("^robbins/", "");
        String guid = null;
        int paren = resource.indexOf("(guid'");
        if (paren >= 0) {
            guid = resource.substring(paren + 6, resource.indexOf('\'', paren + 6));
            resource = resource.substring(0, paren);
        }
        String user = call.header("GeneralUserId");
        boolean read = call.method.equals("GET");
        switch (resource) {
            case "Accounts":
                account(call, user);
                break;
            case "TermsAndConditionsV2":
                if (read) {
                    JsonArray value = new JsonArray();
                    flags.values().stream().filter(f -> Objects.equals(str(f, "GeneralUserId"), user)).forEach(value::add);
                    call.json(200, object("odata.metadata", metadata(call, resource), "value", value));
                } else {
                    flag(call, guid);
                }
                break;
            case "LocationFilterSetting":
                String key = guid != null ? guid : user;
                if (!read) {
                    filters.put(key, call.json());
                    call.empty(204);
                } else if (filters.containsKey(key)) {
                    call.json(200, filters.get(key));
                } else {
                    call.json(404, error("NotFound", "no filter setting for " + key));
                }
                break;
            case "Survey":
                if (read) {
                    JsonArray value = new JsonArray();
                    surveys.forEach(value::add);
                    call.json(200, object("odata.metadata", metadata(call, resource), "value", value));
                } else {
                    surveys.add(call.json());
                    call.empty(204);
                }
                break;
            case "UserPromotions":
                if (read) {
                    JsonArray value = new JsonArray();
                    promotions.forEach(value::add);
                    call.json(200, object("odata.metadata", metadata(call, resource), "value", value));
                    break;
                }
                JsonObject promotion = call.json().getAsJsonObject();
                promotion.addProperty("GeneralUserId", user);
                promotions.add(promotion);
                call.json(200, promotion);
                break;
            case "UserZalmevoTypes":
                userTypes(call);
                break;
            case "UserBusinessGroups":
                businessGroup(call);
                break;
            case "Users":
                if (read && call.path.endsWith("/Badges")) {
                    JsonElement awarded = load("badges.json", call).getAsJsonObject().get(guid);
                    call.json(200, awarded != null ? awarded : new JsonArray());
                    break;
                }
                call.json(404, error("NotFound", "unknown resource " + call.path));
                break;
            default:
                call.json(404, error("NotFound", "unknown resource " + resource));
        }
    }

    private static String metadata(StubServer.Call call, String resource) {
        return call.base() + "/ralrono/v2/robbins/$metadata#" + resource;
    }

    private static JsonObject error(String code, String text) {
        return object("odata.error", object("code", code, "message", object("lang", "en-US", "value", text)));
    }

    /** The account of the bearer token, made on its first sign-in; PUT/PATCH/POST change its fields. */
    private void account(StubServer.Call call, String user) throws IOException {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty()) {
            call.json(401, error("Unauthorized", "missing authorization"));
            return;
        }
        JsonObject account = accounts.computeIfAbsent(token, t -> object("AccountId", UUID.randomUUID().toString(),
                "DisplayProfile", false, "AutoPauseResume", false, "UserBusinessGroup", object("BusinessGroup", "Consumer")));
        if (user != null && !user.isEmpty()) {
            account.addProperty("GeneralUserId", user);
        }
        if (!call.method.equals("GET") && call.json().isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : call.json().getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("AccountId")) {
                    account.add(e.getKey(), e.getValue());
                }
            }
        }
        call.json(200, account);
    }

    /** Keeps the driver types the user picked (ZalmevoTypeIds) on the account of the bearer token, as its UserZalmevoTypes. */
    private void userTypes(StubServer.Call call) throws IOException {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty()) {
            call.json(401, error("Unauthorized", "missing authorization"));
            return;
        }
        JsonArray types = new JsonArray();
        for (JsonElement id : call.json().getAsJsonObject().getAsJsonArray("ZalmevoTypeIds")) {
            types.add(object("ZalmevoTypeId", id));
        }
        accounts.computeIfAbsent(token, t -> object("AccountId", UUID.randomUUID().toString())).add("UserZalmevoTypes", types);
        call.json(200, object("odata.metadata", metadata(call, "UserZalmevoTypes"), "value", types));
    }

    /** Puts the account of the bearer token in the business group sent (BusinessGroup, null for none), as its UserBusinessGroup. */
    private void businessGroup(StubServer.Call call) throws IOException {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty()) {
            call.json(401, error("Unauthorized", "missing authorization"));
            return;
        }
        String group = str(call.json().getAsJsonObject(), "BusinessGroup");
        accounts.computeIfAbsent(token, t -> object("AccountId", UUID.randomUUID().toString()))
                .add("UserBusinessGroup", group != null ? object("BusinessGroup", group) : null);
        call.json(200, object("odata.metadata", metadata(call, "UserBusinessGroups/@Element"), "BusinessGroup", group));
    }

    /** Stores the acceptance (Type, Market, Version, Accepted, GeneralUserId) and answers it as the stored flag. */
    private void flag(StubServer.Call call, String guid) throws IOException {
        JsonObject body = call.json().getAsJsonObject();
        if (str(body, "Type") == null || str(body, "Version") == null || str(body, "GeneralUserId") == null) {
            call.json(400, error("BadRequest", "Type, Version and GeneralUserId are required"));
            return;
        }
        String id = guid != null ? guid : UUID.randomUUID().toString();
        JsonObject flag = object("odata.metadata", metadata(call, "TermsAndConditionsV2/@Element"), "Id", id,
                "GeneralUserId", str(body, "GeneralUserId"), "Type", str(body, "Type"), "Market", str(body, "Market"),
                "Version", str(body, "Version"), "Accepted", body.has("Accepted") && body.get("Accepted").getAsBoolean(),
                "AcceptedDateTime", DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        flags.put(id, flag);
        call.json(200, flag);
    }
}
