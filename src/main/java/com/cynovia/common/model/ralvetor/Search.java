/*
 * An ORMLite row for a searched place, keyed by its name and holding coordinates, a use count and
 * a date. A new search starts with a count of 1, and callers raise the count with
 * incrementFrequency and stamp it with setDate.
 */
package com.cynovia.common.model.ralvetor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A recent place search, keyed by its name. Listed by frequency, then by date.
 */
@DatabaseTable
public class Search {

    /**
     * The name is the primary key, so a second search with the same name addresses the same row
     * instead of adding one.
     */
    @DatabaseField(id = true)
    private String name;

    @DatabaseField
    private double latitude;

    @DatabaseField
    private double longitude;

    @DatabaseField(columnName = "frequency")
    private int frequency;

    @DatabaseField(columnName = "date")
    private Date date;

    /**
     * No-argument constructor that ORMLite needs to build rows read from the table.
     */
    public Search() {
    }

    public Search(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.frequency = 1;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void incrementFrequency() {
        frequency++;
    }
}
