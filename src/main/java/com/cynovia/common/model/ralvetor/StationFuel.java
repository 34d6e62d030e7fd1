/*
 * Join row between a Station and a Fuel, keyed by a generated id. Only the fuel side is read back,
 * through getFuel.
 */
package com.cynovia.common.model.ralvetor;

import com.cynovia.common.model.global.ralvetor.Fuel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Link row: one fuel sold at one station.
 */
@DatabaseTable
public class StationFuel {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Holds only the station's id, in the station_id column.
     */
    @DatabaseField(foreign = true, columnName = "station_id")
    private Station station;

    @DatabaseField(foreign = true)
    private Fuel fuel;

    public Fuel getFuel() {
        return fuel;
    }
}
