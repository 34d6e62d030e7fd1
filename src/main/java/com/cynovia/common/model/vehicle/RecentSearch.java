/*
 * Links a catalogue Vehicle to a date, stored by ORMLite with the vehicle's id as its own primary
 * key, so the table holds at most one row per vehicle id. The date is set separately through
 * setDate. Helpers read the oil name, oil image and display name through the linked Vehicle.
 */
package com.cynovia.common.model.vehicle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable
public class RecentSearch implements Serializable {

    private static final long serialVersionUID = 100731048111695917L;

    public static final String DATE_COLUMN_NAME = "date";

    @DatabaseField(id = true)
    private String id;
    
    @DatabaseField(columnName = DATE_COLUMN_NAME)
    private Date date;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Vehicle vehicle;

    public RecentSearch() {

    }

    /**
     * The vehicle must not be null, since its id becomes this row's key; the date stays null until
     * setDate is called.
     */
    public RecentSearch(Vehicle vehicle) {
        this.vehicle = vehicle;
        this.id = vehicle.getId();
    }

    public String getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public String getOilName() {
        try {
            return vehicle.getApplication().get(0).getProducts().get(0).getName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the same path as getOilName, but the URL passes through Product.getImageUrl, so spaces
     * arrive as %20; any failure returns null.
     */
    public String getOilImageUrl() {
        try {
            return vehicle.getApplication().get(0).getProducts().get(0).getImageUrl();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the oil helpers, this has no catch, so a null vehicle throws NullPointerException.
     */
    public String getVehicleName() {
        return vehicle.getDisplayNameLong();
    }
}
