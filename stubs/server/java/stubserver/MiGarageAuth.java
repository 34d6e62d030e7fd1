// Stands in for the OAuth token endpoint of the MiGarage sign-in (/faas/auth/oauth/v2/token): the native login form's
// password grant and the refresh of its tokens. The clients are the login types of the market config (configs.json
// "login_types"), the accounts are data/migarage_accounts.json; issued tokens are kept here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.load;
import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class MiGarageAuth implements StubServer.Handler {

    /** The account (user name) of each refresh token. */
    private final Map<String, String> refreshTokens = new HashMap<>();

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (!call.path.endsWith("/token") || !"POST".equals(call.method)) {
            call.json(404, object("error", "not_found"));
        } else if (!knownClient(call)) {
            call.json(401, object("error", "invalid_client", "error_description", "Client authentication failed"));
        } else if ("password".equals(call.param("grant_type"))) {
            // the login form sends the user name and password URL-encoded inside the form body
            String user = URLDecoder.decode(String.valueOf(call.param("username")), StandardCharsets.UTF_8);
            String password = URLDecoder.decode(String.valueOf(call.param("password")), StandardCharsets.UTF_8);
            for (JsonElement a : load("migarage_accounts.json", call).getAsJsonObject().getAsJsonArray("accounts")) {
                if (user.equalsIgnoreCase(str(a.getAsJsonObject(), "username")) && password.equals(str(a.getAsJsonObject(), "password"))) {
                    tokens(call, user);
                    return;
                }
            }
            call.json(400, object("error", "invalid_grant", "error_description", "Invalid username or password"));
        } else if ("refresh_token".equals(call.param("grant_type")) && refreshTokens.containsKey(call.param("refresh_token"))) {
            tokens(call, refreshTokens.remove(call.param("refresh_token")));
        } else {
            call.json(400, object("error", "invalid_grant", "error_description", "Invalid grant"));
        }
    }

    /** The client id and secret are those of a login type of the market config. */
    private static boolean knownClient(StubServer.Call call) throws IOException {
        for (Map.Entry<String, JsonElement> market : load("configs.json", call).getAsJsonObject().entrySet()) {
            JsonElement types = market.getValue().getAsJsonObject().getAsJsonObject("config").get("login_types");
            for (JsonElement t : types == null ? new JsonArray() : types.getAsJsonArray()) {
                JsonObject type = t.getAsJsonObject();
                if (String.valueOf(str(type, "client_id")).equals(call.param("client_id"))
                        && String.valueOf(str(type, "client_secret")).equals(call.param("client_secret"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void tokens(StubServer.Call call, String user) throws IOException {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, user);
        call.json(200, object("access_token", UUID.randomUUID().toString(), "refresh_token", refresh, "token_type", "Bearer",
                "expires_in", 3600, "scope", call.param("scope")));
    }
}
