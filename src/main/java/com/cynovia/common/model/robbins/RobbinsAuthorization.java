package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The OAuth tokens of the logged-in user, as the token endpoint returns them. One row is stored;
 * a refresh replaces it and carries over the client credentials and authorization code.
 */
@DatabaseTable
public class RobbinsAuthorization {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("access_token")
    @DatabaseField
    private String accessToken;

    @SerializedName("refresh_token")
    @DatabaseField
    private String refreshToken;

    @DatabaseField
    private String authorizationCode;

    @DatabaseField
    private String clientId;

    @DatabaseField
    private String clientSecret;

    @DatabaseField
    private long creationDate;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Tokens are left out, so the value can go to logs.
     */
    @Override
    public String toString() {
        return "RobbinsAuthorization [id=" + id + " creationDate=" + creationDate + "]";
    }
}
