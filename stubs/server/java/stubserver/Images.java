// Stands in for the content server's pictures (what's-new pages, HTML boxes, offers): plain placeholder
// images kept under stubs/server/data/images, served by name.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

class Images implements StubServer.Handler {

    @Override
    public void handle(StubServer.Call call) throws IOException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        Path file = StubServer.DATA.resolve("images/" + name);
        if (!name.matches("[A-Za-z0-9_]+\\.png") || !Files.exists(file)) {
            call.json(404, StubServer.object("status", 404, "info", "no image: " + name));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        call.exchange.getResponseHeaders().set("Content-Type", "image/png");
        if ("HEAD".equals(call.method)) {
            call.exchange.sendResponseHeaders(200, -1);
            return;
        }
        call.exchange.sendResponseHeaders(200, bytes.length);
        call.exchange.getResponseBody().write(bytes);
    }
}
