/*
 * One entry in a user's UserApplications collection, holding an application name and version. The
 * primary key is the GeneralUserId, so the table holds at most one application row per user id.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class RobbinsUserApplication {

    @SerializedName("GeneralUserId")
    @DatabaseField(id = true)
    private String anonymousUserId;

    @SerializedName("ApplicationName")
    @DatabaseField
    private String applicationName;

    @SerializedName("ApplicationVersion")
    @DatabaseField
    private String applicationVersion;

    /**
     * This is the back-reference that the user's eager UserApplications collection joins on. Set
     * it through setAnonymousUser before storing the row so the entry loads with that user.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUser anonymousUser;

    /**
     * Gson and ORMLite build instances through this constructor.
     */
    public RobbinsUserApplication() {
    }

    public RobbinsAnonymousUser getAnonymousUser() {
        return anonymousUser;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setAnonymousUser(RobbinsAnonymousUser anonymousUser) {
        this.anonymousUser = anonymousUser;
    }

}
