/*
 * One acceleration limit entry (speed and limit) from the parent's acceleration JSON array, stored
 * as a child row of ShellDrive.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShelldriveAcceleration {

    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;

    @SerializedName("limit")
    @DatabaseField
    private Float limit;

    @SerializedName("speed")
    @DatabaseField
    private Float speed;

    /**
     * Foreign key that lets ShellDrive load this row into its accelerationLimits collection; with
     * foreignAutoCreate, ORMLite creates a parent that has no id yet when this row is created.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private ShellDrive shellDrive;

    public ShelldriveAcceleration() {
    }

    /**
     * Sets only speed and limit, leaving id and the parent link null.
     */
    public ShelldriveAcceleration(Float speed, Float limit) {
        this.speed = speed;
        this.limit = limit;
    }

    public String getId() {
        return id;
    }

    public Float getSpeed() {
        return speed;
    }

    public Float getLimit() {
        return limit;
    }
}
