/*
 * ORMLite entity and Gson model that pairs a token string, used as the primary key, with an
 * ExpirationDate row in its own table. The foreign settings make saving a token also create its
 * expiry row, and loading a token also refresh that row. toString prints only the expiry and
 * leaves the token string out.
 */
package com.telnono.motoristphoenix.model.frn;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The FRN access token ("access_token" of the token answer) and when it expires; one is stored.
 */
@DatabaseTable
public class FrnToken implements Serializable {

    /**
     * The token string is the row id, so a different token value is stored as a separate row.
     */
    @SerializedName("token")
    @DatabaseField(id = true)
    private String accessToken;

    @SerializedName("expiration_date")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private ExpirationDate expirationDate;

    public String getAccessToken() {
        return accessToken;
    }

    public ExpirationDate getExpirationDate() {
        return expirationDate;
    }

    @Override
    public String toString() {
        return "FrnToken [expirationDate=" + expirationDate + "]";
    }

    /**
     * The expiry of a token, stored linked to it.
     */
    @DatabaseTable
    public static class ExpirationDate implements Serializable {

        @DatabaseField(generatedId = true)
        private Long id;

        @SerializedName("date")
        @DatabaseField
        private String date;

        /**
         * Gson skips transient fields, so serializing an expiry never loops back into its token.
         * setFrnToken must be called before the expiry is saved for this column to be filled.
         */
        @DatabaseField(foreign = true)
        private transient FrnToken frnToken;

        public void setFrnToken(FrnToken frnToken) {
            this.frnToken = frnToken;
        }

        @Override
        public String toString() {
            return date;
        }
    }
}
