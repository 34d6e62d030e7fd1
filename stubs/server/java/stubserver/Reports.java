// Stands in for the in-app bug-reporting SDK's server (com.norvavo): takes the posted report packets and keeps them.
package stubserver;

import com.google.gson.JsonArray;

import java.io.IOException;

import static stubserver.StubServer.object;

class Reports implements StubServer.Handler {

    /** The packets posted to device/messages, as sent. */
    private final JsonArray packets = new JsonArray();

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (!call.path.equals("/device/messages")) {
            call.json(404, object("status", "NOT_FOUND"));
        } else if (call.method.equals("POST")) {
            packets.add(call.json());
            call.json(200, object("status", "OK"));
        } else {
            call.json(200, packets);
        }
    }
}
