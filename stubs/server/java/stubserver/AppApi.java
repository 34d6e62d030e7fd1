// Stands in for the app API: markets, global config, dashboard cards, news/products, user agreements, SSO info and sign version.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.load;
import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class AppApi implements StubServer.Handler {

    /** Signed agreements ("id:version") per device id (form path) or user uuid (sso path). */
    private final Map<String, Set<String>> signed = new HashMap<>();

    @Override
    public void handle(StubServer.Call call) throws IOException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        switch (name) {
            case "getMarkets":
                call.json(200, load("markets.json", call));
                break;
            case "getAll":
                globalConfig(call);
                break;
            case "getDashboardCards":
                byMarket(call, "dashboard.json");
                break;
            case "news":
            case "products":
                news(call, name.equals("news") ? 0 : 1);
                break;
            case "getUserAgreement":
                agreements(call);
                break;
            case "signUserAgreement":
            case "userAgreementSign":
                sign(call);
                break;
            case "getSsoInfoDomain":
                call.json(200, object("status", 200, "info", load("sso.json", call)));
                break;
            case "getSignVersion":
                String version = str(load("agreements.json", call).getAsJsonArray().get(0).getAsJsonObject(), "version");
                call.json(200, object("code", "0", "state", "ok", "info", object("authorizationState", version)));
                break;
            default:
                call.json(404, status(404, "unknown endpoint " + call.path));
        }
    }

    private static JsonObject status(int status, String info) {
        return object("status", status, "info", info);
    }

    /** The entry of the market named by lang, or 404 for a market the server does not have. */
    private static void byMarket(StubServer.Call call, String file) throws IOException {
        String lang = call.param("lang");
        JsonElement entry = lang == null ? null : load(file, call).getAsJsonObject().get(lang);
        if (entry == null) {
            call.json(404, status(404, "unknown market: " + lang));
        } else {
            call.json(200, entry);
        }
    }

    /** The market's config with the translations of its language; X-MG-Last-Modified carries its timestamp (read by HEAD). */
    private static void globalConfig(StubServer.Call call) throws IOException {
        String lang = call.param("lang");
        JsonObject config = lang == null ? null : load("configs.json", call).getAsJsonObject().getAsJsonObject(lang);
        if (config == null) {
            call.json(404, status(404, "unknown market: " + lang));
            return;
        }
        for (JsonElement m : load("markets.json", call).getAsJsonArray()) {
            if (lang.equals(str(m.getAsJsonObject(), "isoCode"))) {
                config.add("translations", load("translations.json", call).getAsJsonObject().get(str(m.getAsJsonObject(), "languageCode")));
            }
        }
        call.exchange.getResponseHeaders().set("X-MG-Last-Modified", str(config, "timestamp"));
        call.json(200, config);
    }

    /** News (type 0) or products (type 1) of one market, newest first. */
    private static void news(StubServer.Call call, int type) throws IOException {
        String lang = call.param("lang");
        if (lang == null || !load("configs.json", call).getAsJsonObject().has(lang)) {
            call.json(404, status(404, "unknown market: " + lang));
            return;
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : load("news.json", call).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (lang.equals(str(item, "market")) && item.remove("type").getAsInt() == type) {
                item.remove("market");
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "articledate")).reversed());
        JsonArray result = new JsonArray();
        items.forEach(result::add);
        call.json(200, result);
    }

    /** The agreements in force (api path), or those the user uuid has not signed yet (sso path). */
    private void agreements(StubServer.Call call) throws IOException {
        JsonArray data = new JsonArray();
        String uuid = call.path.startsWith("/sso/") ? call.param("uuid") : null;
        if (call.path.startsWith("/sso/") && uuid == null) {
            call.json(200, status(400, "uuid is required"));
            return;
        }
        Set<String> mine = uuid == null ? new HashSet<>() : signed.getOrDefault(uuid, new HashSet<>());
        for (JsonElement e : load("agreements.json", call).getAsJsonArray()) {
            if (!mine.contains(str(e.getAsJsonObject(), "id") + ":" + str(e.getAsJsonObject(), "version"))) {
                data.add(e);
            }
        }
        call.json(200, object("status", 200, "info", "ok", "data", data));
    }

    /** The user uuid accepts the agreements in force (on the SSO sign-in page). */
    void signAll(String uuid, StubServer.Call call) throws IOException {
        Set<String> mine = signed.computeIfAbsent(uuid, k -> new HashSet<>());
        for (JsonElement a : load("agreements.json", call).getAsJsonArray()) {
            mine.add(str(a.getAsJsonObject(), "id") + ":" + str(a.getAsJsonObject(), "version"));
        }
    }

    /** Form body (device_id, type, id, version, sign) or JSON array of {id, uuid, version, sign}. */
    private void sign(StubServer.Call call) throws IOException {
        JsonArray current = load("agreements.json", call).getAsJsonArray();
        JsonArray items;
        if (call.param("device_id") != null) {
            items = new JsonArray();
            if ("1".equals(call.param("type")) && call.param("id") == null) {
                for (JsonElement a : current) {
                    items.add(object("id", str(a.getAsJsonObject(), "id"), "version", str(a.getAsJsonObject(), "version"), "sign", true));
                }
            } else {
                items.add(object("id", call.param("id"), "version", call.param("version"), "sign", "1".equals(call.param("sign"))));
            }
            for (JsonElement item : items) {
                item.getAsJsonObject().addProperty("uuid", call.param("device_id"));
            }
        } else {
            items = call.jsonArray();
        }
        if (items.size() == 0) {
            call.json(400, status(400, "nothing to sign"));
            return;
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String key = str(item, "id") + ":" + str(item, "version");
            boolean known = false;
            for (JsonElement a : current) {
                known |= key.equals(str(a.getAsJsonObject(), "id") + ":" + str(a.getAsJsonObject(), "version"));
            }
            if (!known || str(item, "uuid") == null) {
                call.json(200, status(400, "协议或版本不存在: " + key));
                return;
            }
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Set<String> mine = signed.computeIfAbsent(str(item, "uuid"), k -> new HashSet<>());
            String key = str(item, "id") + ":" + str(item, "version");
            if (item.get("sign").getAsBoolean()) {
                mine.add(key);
            } else {
                mine.remove(key);
            }
        }
        call.json(200, status(200, "签署成功"));
    }
}
