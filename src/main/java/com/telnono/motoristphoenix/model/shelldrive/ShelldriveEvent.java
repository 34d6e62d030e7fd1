/*
 * One driving event of a given type, read from JSON with its locations and stored by ORMLite under
 * a parent route. Locations are a lazy foreign collection ordered by timestamp, and getLocations
 * always hands out a sorted copy so callers never touch the database-backed collection. Equality
 * and hashing depend only on the generated id.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@DatabaseTable
public class ShelldriveEvent implements Serializable {

    public static final String ID_COLUMN_NAME = "id";
    public static final String ROUTE_COLUMN_NAME = "event_route";
    private static final long serialVersionUID = 5323514575271209837L;

    /**
     * Assigned by the database on insert, so before that all unsaved events share the default 0
     * and compare equal.
     */
    @DatabaseField(columnName = ID_COLUMN_NAME, generatedId = true)
    private long eventId;

    @SerializedName(value = "Type")
    @DatabaseField
    private ShelldriveEventType type;

    /**
     * Foreign key to the owning route in the event_route column, which ShelldriveLocation-style
     * child queries can use by name; transient so it is not part of Java serialization or JSON.
     */
    @DatabaseField(columnName = ROUTE_COLUMN_NAME, foreign = true)
    private transient ShelldriveRoute route;

    /**
     * Lazy, so the locations are loaded only when the collection is read, ordered by the timestamp
     * column.
     */
    @SerializedName(value = "Locations")
    @ForeignCollectionField(eager = false, orderColumnName = "timestamp")
    private Collection<ShelldriveLocation> locations;


    public long getId() {
        return eventId;
    }

    public ShelldriveEventType getType() {
        return type;
    }

    public void setType(ShelldriveEventType type) {
        this.type = type;
    }

    public ShelldriveRoute getRoute() {
        return route;
    }

    public void setRoute(ShelldriveRoute route) {
        this.route = route;
    }

    public List<ShelldriveLocation> getLocations() {
        // Copies and sorts with Collections.sort, which relies on ShelldriveLocation's natural
        // ordering, and returns an empty list rather than null when no locations are set.
        List<ShelldriveLocation> locationList;
        if (locations != null) {
            locationList = new ArrayList<>(locations);
            Collections.sort(locationList);

        } else {
            locationList = new ArrayList<>();
        }
        return locationList;
    }

    public void setLocations(List<ShelldriveLocation> locations) {
        this.locations = locations;
    }

    /**
     * Creates the collection on first use so events built from code, not from JSON or the
     * database, can collect locations.
     */
    public void addLocation(ShelldriveLocation loc) {
        if (locations == null) {
            locations = new ArrayList<>();
        }
        locations.add(loc);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        ShelldriveEvent that = (ShelldriveEvent) o;

        return eventId == that.eventId;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode
        // does.
        return (int) (eventId ^ (eventId >>> 32));
    }
}
