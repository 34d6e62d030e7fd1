/*
 * Holds one threshold value for a speed range, read from JSON by Gson and stored as a row by
 * ORMLite under an owning ShellDrive. Only getters are exposed, so values change only through the
 * constructor or when the row is loaded.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShelldriveSmoothBrkThreshold {
    /**
     * The primary key comes from the JSON id and is not generated by the database.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;
    @DatabaseField
    @SerializedName("speed_range")
    private Float speedRange;
    @DatabaseField
    @SerializedName("threshold")
    private Float threshold;
    /**
     * When this row is saved, ORMLite creates the ShellDrive if it has not been saved yet. When
     * this row is read, ORMLite refreshes the ShellDrive's fields.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private ShellDrive shellDrive;

    public ShelldriveSmoothBrkThreshold() {
    }

    /**
     * Leaves id and shellDrive unset.
     */
    public ShelldriveSmoothBrkThreshold(Float speedRange, Float threshold) {
        this.speedRange = speedRange;
        this.threshold = threshold;
    }

    public String getId() {
        return this.id;
    }

    public Float getSpeedRange() {
        return this.speedRange;
    }

    public Float getThreshold() {
        return this.threshold;
    }
}
