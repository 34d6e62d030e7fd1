/*
 * Records one position sample of a route, built either from an Android Location or by Gson from
 * short JSON keys. ORMLite keeps it in a table linked by foreign keys to its route and optionally
 * to an event. The id, route and event fields are transient, so Gson and Java serialization skip
 * them and a sample travels without its links. Samples sort by timestamp, and two samples are
 * equal when they share a timestamp and belong to routes with the same route id.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An object that holds all the information regarding a location along a route
 */
@DatabaseTable
public class ShelldriveLocation implements Serializable, Comparable<ShelldriveLocation> {
    private static final long serialVersionUID = -2219494854093784651L;

    public static final String TIMESTAMP_COLUMN_NAME = "timestamp";

    public static final String ROUTE_COLUMN_NAME = "location_route";

    public static final String EVENT_COLUMN_NAME = "event_route";

    public static final String SMOOTH_VALUE_COLUMN_NAME = "smoothEventsKm";

    /**
     * Generated by ORMLite when the row is inserted; null for a sample that has not been saved.
     */
    @DatabaseField(generatedId = true)
    private transient Long id;

    @SerializedName("t")
    @DatabaseField(columnName = TIMESTAMP_COLUMN_NAME)
    private Long timestamp;

    @SerializedName("lat")
    @DatabaseField
    private Double latitude;

    @SerializedName("lng")
    @DatabaseField
    private Double longitude;

    @SerializedName("alt")
    @DatabaseField
    private Double altitude;

    @SerializedName("v")
    @DatabaseField
    private Float speed;

    @SerializedName("accu")
    @DatabaseField
    private Float accuracy;

    @SerializedName("h")
    @DatabaseField
    private Float heading;

    @SerializedName("a")
    @DatabaseField
    private Float acceleration;

    @SerializedName("avgV")
    @DatabaseField
    private Float filteredSpeed;

    /**
     * Indexed foreign key to the route; ShelldriveRoute's location collection reads rows through
     * this column, ordered by the timestamp column.
     */
    @DatabaseField(columnName = ROUTE_COLUMN_NAME, foreign = true, index = true)
    private transient ShelldriveRoute route;

    @DatabaseField(columnName = EVENT_COLUMN_NAME, foreign = true, index = true)
    private transient ShelldriveEvent event;

    /**
     * Neither a database column nor given a JSON key, so it is not restored from the database, yet
     * Gson, since the field is not transient, writes it under its field name.
     */
    private Boolean smoothEvent;

    @SerializedName("sv")
    @DatabaseField(columnName = SMOOTH_VALUE_COLUMN_NAME)
    private Integer smoothValue;

    public ShelldriveLocation() {
    }

    /**
     * Copies time, position, altitude, speed, accuracy and bearing from the platform fix;
     * acceleration, filtered speed, event and smooth values stay null until set.
     */
    public ShelldriveLocation(Location loc, ShelldriveRoute route) {
        timestamp = loc.getTime();
        latitude = loc.getLatitude();
        longitude = loc.getLongitude();
        altitude = loc.getAltitude();
        speed = loc.getSpeed();
        accuracy = loc.getAccuracy();
        heading = loc.getBearing();
        this.route = route;
    }

    public Long getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    /**
     * Returns 0 when no speed was recorded.
     */
    public float getSpeed() {
        return speed != null ? speed : 0f;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public Float getHeading() {
        return heading;
    }

    public void setHeading(Float heading) {
        this.heading = heading;
    }

    public Float getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(Float acceleration) {
        this.acceleration = acceleration;
    }

    public Float getFilteredSpeed() {
        return filteredSpeed;
    }

    public void setFilteredSpeed(Float filteredSpeed) {
        this.filteredSpeed = filteredSpeed;
    }

    public ShelldriveRoute getRoute() {
        return route;
    }

    public void setRoute(ShelldriveRoute route) {
        this.route = route;
    }

    public ShelldriveEvent getEvent() {
        return event;
    }

    public void setEvent(ShelldriveEvent event) {
        this.event = event;
    }

    public Boolean isSmoothEvent() {
        return smoothEvent;
    }

    public void setSmoothEvent(Boolean smoothEvent) {
        this.smoothEvent = smoothEvent;
    }

    public Integer getSmoothValue() {
        return smoothValue;
    }

    public void setSmoothValue(Integer smoothValue) {
        this.smoothValue = smoothValue;
    }

    @Override
    public int compareTo(ShelldriveLocation another) {
        // Sorts oldest first; a null timestamp on either side throws NullPointerException.
        return getTimestamp().compareTo(another.getTimestamp());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShelldriveLocation that = (ShelldriveLocation) o;

        // timestamp must be non-null. A sample without a route equals only itself, because the
        // reference check above is the sole way past the route null tests.
        return timestamp.equals(that.timestamp) && route != null && that.route != null && route.getRobbinsRouteId().equals(that.route.getRobbinsRouteId());

    }

    @Override
    public int hashCode() {
        // ShelldriveRoute hashes only its route id, so this agrees with equals; it needs a
        // non-null timestamp and route.
        int result = timestamp.hashCode();
        result = 31 * result + route.hashCode();
        return result;
    }
}
