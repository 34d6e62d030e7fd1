/*
 * Holds an FrnV2Token that Gson reads from the JSON key access_token, with a plain getter and
 * setter.
 */
package com.telnono.motoristphoenix.model.frnv2;

import com.google.gson.annotations.SerializedName;

public class FrnV2TokenFrnWrapper {

    @SerializedName("access_token")
    private FrnV2Token accessToken;

    public FrnV2Token getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(FrnV2Token frnToken) {
        this.accessToken = frnToken;
    }
}
