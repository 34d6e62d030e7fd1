/*
 * Join row between a Station and an Amenity, keyed by a generated id. Only the amenity side is
 * read back, through getAmenity.
 */
package com.cynovia.common.model.ralvetor;

import com.cynovia.common.model.global.ralvetor.Amenity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Link row: one amenity offered at one station.
 */
@DatabaseTable
public class StationAmenity {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Holds only the station's id, in the station_id column.
     */
    @DatabaseField(foreign = true, columnName = "station_id")
    private Station station;

    @DatabaseField(foreign = true)
    private Amenity amenity;

    public Amenity getAmenity() {
        return amenity;
    }
}
