/*
 * Deceleration limit entry holding a speed and a limit, parsed from the parent's deceleration JSON
 * array and stored as a child row of ShellDrive.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShelldriveDeceleration {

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
     * Link back to the owning ShellDrive; the eager decelerationLimits collection is filled by
     * matching on this column.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private ShellDrive shellDrive;

    public ShelldriveDeceleration() {
    }

    /**
     * Id and parent link stay null with this constructor.
     */
    public ShelldriveDeceleration(Float speed, Float limit) {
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
