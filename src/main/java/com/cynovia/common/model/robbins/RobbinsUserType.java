package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Class that is used to hold a RobbinsUserType for an anonymous user.
 */
@DatabaseTable
public class RobbinsUserType {

    /**
     * This is the primary key and is not generated, so there is one row per zalmevo type. It must
     * be set before creating the row.
     */
    @DatabaseField(id = true)
    @SerializedName("ZalmevoTypeId")
    // this value is retrieved via a OData request
    private Integer zalmevoTypeId;

    /**
     * Saving creates the anonymous user row if it is missing, and querying loads it. The field is
     * not transient, so Gson includes it when it converts this object.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUser anonymousUser;

    /**
     * Not transient here, so Gson fills it if the JSON has an "upToDate" key and leaves it null
     * otherwise.
     */
    @DatabaseField
    private Boolean upToDate;

    /**
     * Getter for zalmevoTypeId.
     *
     * @return Integer containing zalmevo type id.
     */
    public Integer getZalmevoTypeId() {
        return this.zalmevoTypeId;
    }

    /**
     * Setter for zalmevoTypeId.
     *
     * @param zalmevoTypeId Integer containing zalmevo type id.
     */
    public void setZalmevoTypeId(Integer zalmevoTypeId) {
        this.zalmevoTypeId = zalmevoTypeId;
    }

    /**
     * Getter for anonymousUser.
     *
     * @return RobbinsAnonymousUser this user type belongs to.
     */
    public RobbinsAnonymousUser getAnonymousUser() {
        return this.anonymousUser;
    }

    /**
     * Setter for anonymousUser.
     *
     * @param anonymousUser RobbinsAnonymousUser this user type belongs to.
     */
    public void setAnonymousUser(RobbinsAnonymousUser anonymousUser) {
        this.anonymousUser = anonymousUser;
    }

    /**
     * Getter for upToDate.
     *
     * @return Boolean indicating if this object holds up to date data.
     */
    public Boolean getUpToDate() {
        return this.upToDate;
    }

    /**
     * Setter for upToDate.
     *
     * @param upToDate Boolean indicating if this object holds up to date data.
     */
    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }
}
