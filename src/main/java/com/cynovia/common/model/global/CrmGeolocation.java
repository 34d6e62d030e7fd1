/*
 * Holds three Long values: dwelling time, radius and automatic check-in radius. Gson reads them
 * from snake_case keys and ORMLite keeps them in a table with a generated int id. Any of the three
 * may be null when the JSON omits it.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Model representing geofencing - values used for dwelling and automatic checkIn functionality
 */
@DatabaseTable
public class CrmGeolocation {

    /**
     * ORMLite assigns this id on insert. It has no getter, setter or JSON key in this class.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @SerializedName("dwelling_time")
    @DatabaseField
    private Long dwellingTime;

    @SerializedName("radius")
    @DatabaseField
    private Long radius;

    @SerializedName("automatic_checkin_radius")
    @DatabaseField
    private Long automaticCheckinRadius;

    public Long getDwellingTime() {
        return dwellingTime;
    }

    public void setDwellingTime(Long dwellingTime) {
        this.dwellingTime = dwellingTime;
    }

    public Long getRadius() {
        return radius;
    }

    public void setRadius(Long radius) {
        this.radius = radius;
    }

    public Long getAutomaticCheckinRadius() {
        return automaticCheckinRadius;
    }

    public void setAutomaticCheckinRadius(Long automaticCheckinRadius) {
        this.automaticCheckinRadius = automaticCheckinRadius;
    }

    @Override
    public String toString() {
        // The id is left out, so two rows holding equal values print identically.
        return "CrmGeolocation{" +
                "dwellingTime=" + dwellingTime +
                ", radius=" + radius +
                ", automaticCheckinRadius=" + automaticCheckinRadius +
                '}';
    }
}
