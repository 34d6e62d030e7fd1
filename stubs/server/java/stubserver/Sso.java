// Stands in for the SSO (OAuth 2) server: sign-in page (where the user accepts the agreements in force), authorization code
// with PKCE, tokens, user info, and the personal-details page with its sign-out.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.load;
import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

/**
 * Keeps every user, code, token and session in memory behind one synchronized handler, so they
 * last only as long as the process. A sign-in posted to authorize creates the user if new, records
 * the agreements through AppApi, sets a session cookie and stores the request parameters under a
 * fresh code. The token endpoint removes that code on first use and checks the client, redirect
 * and PKCE against it. It then hands out access and refresh tokens, and userinfo resolves the
 * access token back to the user.
 */
class Sso implements StubServer.Handler {

    /** Users by mobile number, created on their first sign-in. */
    private final Map<String, JsonObject> users = new HashMap<>();
    /** Issued codes with their request (client, redirect, challenge, mobile); each is used once. */
    private final Map<String, Map<String, String>> codes = new HashMap<>();
    /** Mobile numbers by access token and by refresh token. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Mobile numbers by sign-in session (cookie sso_session). */
    private final Map<String, String> sessions = new HashMap<>();
    /** Keeps the agreements each user accepts on signing in. */
    private final AppApi api;

    Sso(AppApi api) {
        this.api = api;
    }

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (call.path.endsWith("/oauth2/authorize")) {
            authorize(call);
        } else if (call.path.endsWith("/oauth2/personal-details")) {
            personalDetails(call);
        } else if (call.path.endsWith("/oauth2/logout")) {
            logout(call);
        } else if (call.path.endsWith("/oauth2/token")) {
            token(call);
        } else if (call.path.equals("/userinfo")) {
            String auth = call.header("Authorization");
            String mobile = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
            if (mobile == null) {
                call.json(401, object("error", "invalid_token", "code", "401"));
            } else {
                call.json(200, object("code", "0", "result", users.get(mobile)));
            }
        } else {
            call.json(404, object("error", "not_found"));
        }
    }

    /** GET shows the sign-in form; the posted form signs the user in and redirects back with a code. */
    private void authorize(StubServer.Call call) throws IOException {
        String clientId = str(load("sso.json", call).getAsJsonObject(), "clientId");
        String redirect = call.param("redirect_uri");
        if (!clientId.equals(call.param("client_id")) || redirect == null || !"code".equals(call.param("response_type"))) {
            call.html(400, "<html><body><p>invalid_request</p></body></html>");
            return;
        }
        String mobile = call.param("mobile");
        if (!"POST".equals(call.method) || mobile == null) {
            // The form posts back to this same address, request parameters included.
            call.html(200, "<html><head><meta charset=\"utf-8\"><title>登录</title></head><body><form method=\"post\">"
                    + "<input name=\"mobile\" placeholder=\"手机号\"><button type=\"submit\">登录</button>"
                    + "<p>登录即表示您同意现行的用户协议</p></form></body></html>");
            return;
        }
        users.computeIfAbsent(mobile, m -> object("uuid", UUID.randomUUID().toString(), "id", String.valueOf(users.size() + 1),
                "primary_address_mobile", m, "externalIds_loyaltyId", "L" + (200000 + users.size())));
        api.signAll(str(users.get(mobile), "uuid"), call);
        String session = UUID.randomUUID().toString();
        sessions.put(session, mobile);
        call.exchange.getResponseHeaders().add("Set-Cookie", "sso_session=" + session + "; Path=/sso; HttpOnly");
        String code = UUID.randomUUID().toString();
        Map<String, String> grant = new HashMap<>(call.params);
        codes.put(code, grant);
        String state = call.param("state");
        call.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
    }

    /** The details of the user signed in on this browser (its session cookie) with a sign-out; without a session, the sign-in. */
    private void personalDetails(StubServer.Call call) throws IOException {
        String clientId = str(load("sso.json", call).getAsJsonObject(), "clientId");
        String redirect = call.param("redirect_uri");
        if (!clientId.equals(call.param("client_id")) || redirect == null) {
            call.html(400, "<html><body><p>invalid_request</p></body></html>");
            return;
        }
        String mobile = sessions.get(session(call));
        if (mobile == null) {
            call.redirect(call.base() + "/sso/oauth2/authorize?" + call.exchange.getRequestURI().getRawQuery());
            return;
        }
        call.html(200, "<html><head><meta charset=\"utf-8\"><title>个人信息</title></head><body><h1>个人信息</h1>"
                + "<p>手机号：" + mobile + "</p><p>会员号：" + str(users.get(mobile), "externalIds_loyaltyId") + "</p>"
                + "<a href=\"logout?redirect_uri=" + URLEncoder.encode(redirect, StandardCharsets.UTF_8) + "\">退出登录</a></body></html>");
    }

    /** Ends the browser's session and sends the app its sign-out redirect. */
    private void logout(StubServer.Call call) throws IOException {
        String redirect = call.param("redirect_uri");
        if (redirect == null) {
            call.html(400, "<html><body><p>invalid_request</p></body></html>");
            return;
        }
        sessions.remove(session(call));
        call.exchange.getResponseHeaders().add("Set-Cookie", "sso_session=; Path=/sso; Max-Age=0");
        call.redirect(redirect + "/?logout=true");
    }

    private static String session(StubServer.Call call) {
        String cookies = call.header("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            if (cookie.startsWith("sso_session=")) {
                return cookie.substring("sso_session=".length());
            }
        }
        return null;
    }

    private void token(StubServer.Call call) throws IOException {
        String mobile;
        if ("authorization_code".equals(call.param("grant_type"))) {
            Map<String, String> grant = codes.remove(String.valueOf(call.param("code")));
            if (grant == null || !grant.get("client_id").equals(call.param("client_id"))
                    || !grant.get("redirect_uri").equals(call.param("redirect_uri"))
                    || !pkce(grant.get("code_challenge"), grant.get("code_challenge_method"), call.param("code_verifier"))) {
                call.json(400, object("error", "invalid_grant"));
                return;
            }
            mobile = grant.get("mobile");
        } else if ("refresh_token".equals(call.param("grant_type"))) {
            mobile = refreshTokens.get(String.valueOf(call.param("refresh_token")));
            if (mobile == null) {
                call.json(400, object("error", "invalid_grant"));
                return;
            }
        } else {
            call.json(400, object("error", "unsupported_grant_type"));
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, mobile);
        refreshTokens.put(refresh, mobile);
        // Tokens are reported as lasting 3600 seconds, but this stub never expires them, whereas a
        // real OAuth 2 server rejects an access token once that lifetime has passed.
        call.json(200, object("access_token", access, "token_type", "Bearer", "expires_in", 3600, "refresh_token", refresh));
    }

    private static boolean pkce(String challenge, String method, String verifier) {
        if (challenge == null) {
            return true;
        }
        if (verifier == null) {
            return false;
        }
        if (!"S256".equals(method)) {
            return challenge.equals(verifier);
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
