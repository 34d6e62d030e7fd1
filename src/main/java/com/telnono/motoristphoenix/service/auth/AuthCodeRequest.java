/*
 * Builds a form-encoded POST that asks the capture service for an authorization code for a user
 * identified by a UUID string. The params string passed to each build method is used only in the
 * body, as the quoted key value. The URL, the client id and the Authorization header are each
 * chosen by switching on the app's environment group. PROD gets production values, and every other
 * group falls through to the development ones.
 */
package com.telnono.motoristphoenix.service.auth;

import android.net.Uri;

import app.session.AppEnvironment;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;

import hurl.params.ParamsBuilder;

import java.util.Map;

/**
 * Creates an auth code request.
 */
public class AuthCodeRequest extends WebService<String, Object, Object> {

    /**
     * Prod key
     */
    private static final int[] prodKey = {

    };

    /**
     * The dev key
     */
    private static final int[] devKey = {

    };

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public Map<String, String> buildHeaders(String params) {
        Map<String, String> map = super.buildHeaders(params);
        // Adds to the map from the base class rather than replacing it, so shared headers are
        // kept; the key comes from getAuthorization for the current environment.
        map.put("Authorization", getAuthorization());
        map.put("Content-Type", "application/x-www-form-urlencoded");
        return map;
    }

    @Override
    public String buildUrl(String params) {
        String url;
        // Only PROD reaches the production host; any other group, including ones added later, uses
        // the dev host.
        switch (AppEnvironment.app.getGroup()) {
            case PROD:
                url = "https://capture.example/access/getAuthorizationCode";
                break;
            default:
                url = "https://capture-dev.example/access/getAuthorizationCode";
                break;
        }
        return url;
    }

    @Override
    public String buildBody(String params) {
        // The redirect URI is built from the app scheme, and a trailing slash is appended when it
        // is added to the form.
        String redirect_url = new Uri.Builder().scheme("com.example.app").authority("").build().toString();
        ParamsBuilder bh = ParamsBuilder.create();
        bh.add("redirect_uri", redirect_url + "/");
        bh.add("key_attribute", "uuid");
        // The value is wrapped in literal double quotes, so a params value of 1234 is sent as
        // "1234" including the quotes.
        bh.add("key_value", "\"" + params + "\"");
        bh.add("type_name", "user");
        bh.add("for_client_id", getClientId());
        return bh.toString();
    }


    private String getClientId() {
        String clientId;
        switch (AppEnvironment.app.getGroup()) {
            case PROD:
                clientId = "";
                break;
            default:
                clientId = "";
                break;
        }
        return clientId;
    }


    private String getAuthorization() {
        String key;
        switch (AppEnvironment.app.getGroup()) {
            case PROD:
                key = decodeKey(prodKey, "");
                break;
            default:
                key = decodeKey(devKey, "");
                break;
        }
        return key;
    }

    // XOR-decodes the offset-encoded key with the given xor key
    private String decodeKey(int[] encoded, String xorKey) {
        String key = "";
        for (int i = 0; i < encoded.length; i++) {
            // Characters of the xor key are taken at index i modulo (length − 1), so its last
            // character is never used; with a four-character xor key, positions cycle 0, 1, 2, 0,
            // 1, 2.
            char d = (char) ((encoded[i] - 48) ^ xorKey.charAt(i % (xorKey.length() - 1)));
            key += d;
        }
        return key;
    }
}
