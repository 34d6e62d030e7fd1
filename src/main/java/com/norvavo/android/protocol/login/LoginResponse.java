/*
 * Carries a login's status, session key and offered test cycles. It is built either from a status
 * alone or by parsing the server's JSON in fromJson.
 */
package com.norvavo.android.protocol.login;

import com.norvavo.android.session.TestCycle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginResponse {

    public enum Status {
        OK, BAD_CREDENTIALS, BAD_APPLICATION, TOO_MANY_DEVICES, APPLICATION_INACTIVE, API_EXCEPTION,
        BAD_ENVIRONMENT, INTERNAL_ERROR
    }

    public Status status;
    public String sessionKey;
    public List<TestCycle> testCycles = new ArrayList<TestCycle>();

    public LoginResponse(Status status) {
        this.status = status;
    }

    /**
     * A missing or unknown status reads as INTERNAL_ERROR.
     */
    public static LoginResponse fromJson(JSONObject json) {
        Status status;
        try {
            // optString gives an empty string for a missing status, which valueOf rejects, so that
            // case also ends as INTERNAL_ERROR. The match is case-sensitive, so "ok" does too.
            status = Status.valueOf(json.optString("status"));
        } catch (IllegalArgumentException e) {
            status = Status.INTERNAL_ERROR;
        }
        LoginResponse response = new LoginResponse(status);
        // Null, not empty, when the key is absent.
        response.sessionKey = json.optString("session_key", null);
        JSONArray cycles = json.optJSONArray("test_cycles");
        for (int i = 0; cycles != null && i < cycles.length(); i++) {
            JSONObject cycle = cycles.optJSONObject(i);
            // Entries that are not objects are skipped. A cycle without an id or a name gets 0 or
            // an empty string.
            if (cycle != null) {
                response.testCycles.add(new TestCycle(cycle.optLong("id"), cycle.optString("name")));
            }
        }
        return response;
    }
}
