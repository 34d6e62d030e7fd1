/*
 * Gson model that writes a token and a version under the keys "token" and "version"; the
 * constructor sets both fields.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class GetTokenResponse {
    @SerializedName("token")
    private String token;
    @SerializedName("version")
    private String version;

    public GetTokenResponse(String token, String version) {
        this.token = token;
        this.version = version;
    }
}
