// Stands in for the retail (loyalty) API's membership termination: keeps the ended memberships by token.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class RetailApi implements StubServer.Handler {

    /** The posted terminations (token, device fingerprint, system version, source). */
    private final JsonArray terminated = new JsonArray();

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (!call.path.endsWith("/b2c/v1/b2capi/membershiptermination")) {
            call.json(404, object("message", "NOT_FOUND"));
        } else if (!call.method.equals("POST")) {
            call.json(200, terminated);
        } else {
            JsonObject request = call.json().getAsJsonObject();
            String token = str(request, "token");
            if (token == null || token.isEmpty()) {
                // the code the app answers with one token refresh
                call.json(401, object("message", "CMS001024"));
            } else {
                terminated.add(request);
                call.json(200, object("message", "CMS001000"));
            }
        }
    }
}
