/*
 * Holds the station locator stations file value read from JSON, with a generated id for storage.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public class StaticStations {
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("station_locator_stations_file")
    @DatabaseField
    private String ralveTorStationsFile;

    public String getRalveTorStationsFile() {
        return ralveTorStationsFile;
    }

}
