/*
 * Represents a signed-in account: token fields plus linked profile, drive and market records. It
 * is stored as an ORMLite table and mapped to JSON through Gson, wrapped by New Relic
 * instrumentation. The three linked objects are foreign fields that ORMLite creates together with
 * the account and reloads when the account is read. The copy constructor builds a separate copy,
 * including new linked objects, and toJson/fromJson convert to and from the JSON keys named by the
 * SerializedName annotations.
 */
package com.telnono.motoristphoenix.model.sso;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;

import json.gson.GsonFactory;

@DatabaseTable
@Instrumented
public class SsoAccount implements Serializable {
    /**
     * Database key that ORMLite fills on insert; it has no SerializedName and the copy constructor
     * leaves it at 0.
     */
    @DatabaseField(generatedId = true)
    private int generatedId;

    @SerializedName("uuid")
    @DatabaseField
    private String uuid;

    @SerializedName("accessToken")
    @DatabaseField
    private String accessToken;

    @SerializedName("refreshToken")
    @DatabaseField
    private String refreshToken;

    @SerializedName("expiresIn")
    @DatabaseField
    private Integer expiresIn;

    @SerializedName("userId")
    @DatabaseField
    private String userId;

    @SerializedName("profile")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private SsoProfile profile;

    @SerializedName("drive")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private SsoDrive drive;

    @SerializedName("market")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private SsoMarket market;


    /**
     * No-argument constructor that ORMLite and Gson can use to build an instance before filling
     * its fields.
     */
    public SsoAccount() {
        //This is left empty on purpose
    }

    public String toJson() {
        return GsonInstrumentation.toJson(GsonFactory.getGson(), this);
    }

    /**
     * Copies the scalar fields by reference and builds new SsoProfile, SsoDrive and SsoMarket
     * objects from the source's, so changing the copy's linked objects does not reach the source;
     * a null linked object stays null.
     */
    public SsoAccount(SsoAccount account) {
        uuid = account.uuid;
        accessToken = account.accessToken;
        refreshToken = account.refreshToken;
        expiresIn = account.expiresIn;
        userId = account.userId;
        SsoProfile profile = account.profile;
        if (profile != null) {
            this.profile = new SsoProfile(profile);
        }
        SsoDrive drive = account.drive;
        if (drive != null) {
            this.drive = new SsoDrive(drive);
        }
        SsoMarket market = account.market;
        if (market != null) {
            this.market = new SsoMarket(market);
        }
    }

    /**
     * Serializes with the Gson from GsonFactory.getGsonExcluding, passing it the given class; what
     * gets left out is decided by that factory.
     */
    public String toJson(Class exclude) {
        return GsonInstrumentation.toJson(GsonFactory.getGsonExcluding(exclude), this);
    }

    /**
     * Parses a JSON string into a new account, building linked objects from their nested JSON; no
     * database row is read or written.
     */
    public static SsoAccount fromJson(String data) {
        return GsonInstrumentation.fromJson(GsonFactory.getGson(), data, SsoAccount.class);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SsoDrive getDrive() {
        return drive;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public SsoMarket getMarket() {
        return market;
    }

    public SsoProfile getProfile() {
        return profile;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * getUid and setUid read and write the uuid field, which maps to the JSON key uuid.
     */
    public String getUid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDrive(SsoDrive drive) {
        this.drive = drive;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setMarket(SsoMarket market) {
        this.market = market;
    }

    public void setProfile(SsoProfile profile) {
        this.profile = profile;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUid(String uid) {
        this.uuid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
