// Stands in for the app's backends (app API, Robbins/station API, CP payment, SSO info, loyalty site) on 127.0.0.1.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    interface Handler {
        void handle(Call call) throws IOException;
    }

    /** Folder of the data files; system property stubserver.data, else stubs/server/data under the working directory. */
    static final Path DATA = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8089);
        if (args.length > 1 && args[1].equals("https")) {
            // The SSO endpoints must be https (AppAuth): all is served over TLS with a key made now, which the app trusts.
            Path store = Paths.get(System.getProperty("java.io.tmpdir"), "stubserver-" + port + ".p12");
            startHttps(port, store);
            System.out.println("stub server on https://127.0.0.1:" + port + " (its key: " + store + ", password changeit)");
            return;
        }
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }

    /** Serves over https with a key for 127.0.0.1 made by keytool into the store (PKCS12, password changeit). */
    public static HttpServer startHttps(int port, Path store) throws Exception {
        Files.deleteIfExists(store);
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "sso",
                "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "30", "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        return start(server);
    }

    public static HttpServer start(int port) throws IOException {
        return start(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** Serves on the given server, also an HttpsServer (the SSO endpoints must be https). */
    public static HttpServer start(HttpServer server) {
        AppApi api = new AppApi();
        route(server, api, "/api/", "/sso/info/");
        route(server, new Stations(), "/api/v2/ralvetor", "/ralrono/v2/ralvetor", "/api/v1/countries/cn/sites");
        route(server, new Robbins(), "/ralrono/v2/");
        route(server, new Payments(), "/station/index/", "/nonfuel/product/", "/shell/v1/countries/cn/sites");
        route(server, new Loyalty(), "/mcc", "/wechat/doc/");
        route(server, new SmartOnline(), "/smartonline/");
        route(server, new Smiles(), "/smiles/");
        route(server, new Frn(), "/frn/v1/");
        route(server, new Vehicles(), "/ralrono/v2/lubematch/", "/ralrono/v2/robbins/Vehicles", "/ralrono/v2/robbins/Reminders");
        route(server, new MiGarageAuth(), "/faas/auth/oauth/v2/");
        route(server, new StationFeedback(), "/CHN/");
        route(server, new Sso(api), "/sso/oauth2/", "/userinfo");
        route(server, new Drive(), "/drive/v1/", "/motorsports/");
        route(server, new Reports(), "/device/");
        route(server, new Images(), "/images/");
        route(server, new RetailApi(), "/loyaltyapi/");
        route(server, new CommercialFleet(), "/mobile/", "/Mobile/");
        server.start();
        return server;
    }

    private static void route(HttpServer server, Handler handler, String... prefixes) {
        for (String prefix : prefixes) {
            server.createContext(prefix, exchange -> {
                try {
                    handler.handle(new Call(exchange));
                } catch (RuntimeException e) {
                    Call.send(exchange, 500, "text/plain", String.valueOf(e));
                } finally {
                    exchange.close();
                }
            });
        }
    }

    /** Reads a data file as JSON, with every {base} replaced by this server's own address. */
    static JsonElement load(String file, Call call) throws IOException {
        return JsonParser.parseString(text(file).replace("{base}", call.base()));
    }

    static String text(String file) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) pairs[i], v.toString());
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Great-circle distance in metres. */
    static long distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** One request: method, path, query and form parameters, body; and the reply. */
    static class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final String body;
        final Map<String, String> params = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String trimmed = body.trim();
            if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
                parse(trimmed);
            }
        }

        private void parse(String query) {
            if (query == null) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String param(String... names) {
            for (String name : names) {
                String v = params.get(name);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String base() {
            return (exchange instanceof HttpsExchange ? "https://" : "http://") + header("Host");
        }

        JsonElement json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        }

        JsonArray jsonArray() {
            JsonElement e = json();
            JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (e.isJsonObject()) {
                a.add(e);
            }
            return a;
        }

        void json(int status, JsonElement value) throws IOException {
            send(exchange, status, "application/json; charset=utf-8", value.toString());
        }

        void html(int status, String page) throws IOException {
            send(exchange, status, "text/html; charset=utf-8", page);
        }

        void redirect(String location) throws IOException {
            exchange.getResponseHeaders().set("Location", location);
            send(exchange, 302, "text/plain", "");
        }

        /** Status without a body (HEAD requests and Void answers). */
        void empty(int status) throws IOException {
            exchange.sendResponseHeaders(status, -1);
        }

        static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            if ("HEAD".equals(exchange.getRequestMethod()) || bytes.length == 0) {
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }
}
