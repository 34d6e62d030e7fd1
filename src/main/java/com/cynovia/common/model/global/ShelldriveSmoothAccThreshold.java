/*
 * Smooth acceleration threshold from smooth_acceleration_threshold, holding a speed range and a
 * threshold, stored as a child row that ShellDrive reads eagerly.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShelldriveSmoothAccThreshold {

    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;

    @SerializedName("speed_range")
    @DatabaseField
    private Float speedRange;

    @SerializedName("threshold")
    @DatabaseField
    private Float threshold;

    /**
     * Foreign column that places this row in its parent's smoothAccelerationThresholds collection;
     * it has no JSON key of its own.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private ShellDrive shellDrive;

    public ShelldriveSmoothAccThreshold() {
    }

    /**
     * Sets only the speed range and threshold; id and parent remain null.
     */
    public ShelldriveSmoothAccThreshold(Float speedRange, Float threshold) {
        this.speedRange = speedRange;
        this.threshold = threshold;
    }

    public String getId() {
        return id;
    }

    public Float getSpeedRange() {
        return speedRange;
    }

    public Float getThreshold() {
        return threshold;
    }
}
