package com.telnono.motoristphoenix.service.frn.token;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.frn.FrnToken;

/**
 * The wrapper class for the token
 */
public class TokenFrnWrapper {

    /**
     * Read from the "access_token" key, and null when the response lacks it.
     */
    public final FrnToken getAccessToken() {
        return accessToken;
    }

    /**
     * The token
     */
    @SerializedName("access_token")
    private FrnToken accessToken;
}
