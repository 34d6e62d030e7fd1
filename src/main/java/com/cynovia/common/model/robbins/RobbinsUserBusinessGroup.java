package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Class that is used to hold a RobbinsBusinessGroup for a user.
 *
 */
@DatabaseTable
public class RobbinsUserBusinessGroup {

    // Unique id for this table.
    @DatabaseField(id = true)
    @SerializedName("BusinessGroup")
    // this value is retrieved via a OData request
    private String businessGroup;

    /**
     * Being transient, Gson never fills this, so an object parsed from the service holds null
     * until it is set. Callers must handle null as well as true and false.
     */
    @DatabaseField //Field not returned by service
    private transient Boolean upToDate;

    /**
     * Getter for businessGroup.
     *
     * @return String containing business group.
     */
    public String getBusinessGroup() {
        // This value is also the primary key, so there is one row per business group. It must be
        // non-null before saving.
        return this.businessGroup;
    }

    /**
     * Setter for businessGroup.
     *
     * @param businessGroup String containing business group.
     */
    public void setBusinessGroup(String businessGroup) {
        this.businessGroup = businessGroup;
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
