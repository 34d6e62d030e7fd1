/*
 * Represents one recorded trip, mapped both to JSON by Gson and to an ORMLite table whose primary
 * key is the route id string rather than a generated number. It holds timing, distance, scores,
 * harsh-event counts and vehicle details, the latter copied in from a ShelldriveVehicle by
 * setVehicle. Its locations and events live in lazy foreign collections filled through the foreign
 * keys in those classes, and the list getters hand back copies. Identity rests on the route id
 * alone: equals, hashCode and ShelldriveLocation's equality all compare it, and clone makes a
 * shallow copy.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class ShelldriveRoute implements Serializable, Cloneable {

    private static final long serialVersionUID = -2079191602789036667L;

    /**
     * Column names exposed so code outside the annotations can name the same columns; each matches
     * the column ORMLite uses for one field below, either through columnName or through the
     * field's own name.
     */
    public static final String INITIAL_DATE_COLUMN_NAME = "startDate";

    public static final String IS_ANALYZED_COLUMN_NAME = "isAnalyzed";

    public static final String ID_COLUMN_NAME = "id";

    public static final String SMOOTH_TRIP_SCORE_COLUMN_NAME = "smoothTripScore";

    /**
     * Serves as the row id, so it must be set before the route is saved; ORMLite does not generate
     * it.
     */
    @SerializedName("RouteId")
    @DatabaseField(columnName = ID_COLUMN_NAME, id = true)
    private String robbinsRouteId;

    @SerializedName("StartTime")
    @DatabaseField(columnName = INITIAL_DATE_COLUMN_NAME)
    private Date startDate;

    @SerializedName("EndTime")
    @DatabaseField
    private Date endDate;

    @SerializedName("Duration")
    @DatabaseField
    private Long duration;

    /**
     * Transient fields such as this one, number, pauseDistance and isAnalyzed are stored in the
     * database but kept out of Gson JSON and Java serialization, so a deserialized copy has them
     * null.
     */
    @DatabaseField
    private transient Long pauseDuration;

    @SerializedName("RouteName")
    @DatabaseField
    private String name;

    @DatabaseField
    private transient Integer number;

    @SerializedName("Origin")
    @DatabaseField
    private String origin;

    @SerializedName("Destination")
    @DatabaseField
    private String destination;

    @SerializedName("Distance")
    @DatabaseField
    private Integer distance;

    @DatabaseField
    private transient Integer pauseDistance;

    @SerializedName("Rating")
    @DatabaseField
    private Integer rating;

    @SerializedName("Points")
    @DatabaseField
    private Float points;

    @SerializedName("HarshAccelerationCount")
    @DatabaseField
    private Integer harshAccelerationCount;

    /**
     * The JSON key is spelled "HarshBreakingCount" while the field says braking; changing the key
     * would stop Gson filling this field.
     */
    @SerializedName("HarshBreakingCount")
    @DatabaseField
    private Integer harshBrakingCount;

    @SerializedName("Tier")
    @DatabaseField
    private String tier;

    @SerializedName("HarshAccelerationPercentage")
    @DatabaseField
    private Float harshAccelerationPercentage;

    @SerializedName("HarshBreakingPercentage")
    @DatabaseField
    private Float harshBreakingPercentage;

    @SerializedName("VehicleName")
    @DatabaseField
    private String vehicleName;

    @SerializedName("VehicleImageUrl")
    @DatabaseField
    private String vehicleImageUrl;

    /**
     * JSON "VehicleMake" lands in vehicleManufacturer; setVehicle also writes it from the
     * vehicle's manufacturer.
     */
    @SerializedName("VehicleMake")
    @DatabaseField
    private String vehicleManufacturer;

    @SerializedName("VehicleId")
    @DatabaseField
    private String vehicleRobbinsId;

    /**
     * Lazy: when loaded by ORMLite, the collection reads this route's location rows, ordered by
     * the timestamp column, when iterated rather than at load time. When the route comes from Gson
     * it is a plain collection in JSON order.
     */
    @SerializedName("Locations")
    @ForeignCollectionField(eager = false, orderColumnName = ShelldriveLocation.TIMESTAMP_COLUMN_NAME)
    private Collection<ShelldriveLocation> locationList;

    /**
     * Loaded lazily like the locations, but with no order column, so events come back in whatever
     * order the database returns.
     */
    @SerializedName("Events")
    @ForeignCollectionField(eager = false)
    private Collection<ShelldriveEvent> eventList;

    @DatabaseField(columnName = SMOOTH_TRIP_SCORE_COLUMN_NAME)
    @SerializedName("SmoothTripScore")
    private Integer smoothTripScore;

    /**
     * Has no SerializedName but is not transient, so Gson still writes it under the key
     * "uploaded".
     */
    @DatabaseField
    private Boolean uploaded;

    @DatabaseField
    private transient Boolean isAnalyzed;


    public String getRobbinsRouteId() {
        return robbinsRouteId;
    }

    public void setRobbinsRouteId(String robbinsRouteId) {
        this.robbinsRouteId = robbinsRouteId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getPauseDuration() {
        return pauseDuration;
    }

    public void setPauseDuration(Long pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    public Float getPoints() {
        return points;
    }

    public void setPoints(Float points) {
        this.points = points;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public Float getHarshBreakingPercentage() {
        return harshBreakingPercentage;
    }

    public void setHarshBreakingPercentage(Float harshBreakingPercentage) {
        this.harshBreakingPercentage = harshBreakingPercentage;
    }

    public Float getHarshAccelerationPercentage() {
        return harshAccelerationPercentage;
    }

    public void setHarshAccelerationPercentage(Float harshAccelerationPercentage) {
        this.harshAccelerationPercentage = harshAccelerationPercentage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getPauseDistance() {
        return pauseDistance;
    }

    public void setPauseDistance(Integer pauseDistance) {
        this.pauseDistance = pauseDistance;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getHarshAccelerationCount() {
        return harshAccelerationCount;
    }

    public void setHarshAccelerationCount(Integer harshAccelerationCount) {
        this.harshAccelerationCount = harshAccelerationCount;
    }

    public Integer getHarshBrakingCount() {
        return harshBrakingCount;
    }

    public void setHarshBrakingCount(Integer harshBrakingCount) {
        this.harshBrakingCount = harshBrakingCount;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }

    public String getVehicleManufacturer() {
        return vehicleManufacturer;
    }

    public String getVehicleRobbinsId() {
        return vehicleRobbinsId;
    }

    /**
     * Copies four values out of the vehicle and keeps no reference to it; a null vehicle throws
     * NullPointerException.
     */
    public void setVehicle(ShelldriveVehicle vehicle) {
        this.vehicleRobbinsId = vehicle.getRobbinsId();
        this.vehicleName = vehicle.getName();
        this.vehicleManufacturer = vehicle.getManufacturer();
        this.vehicleImageUrl = vehicle.getImageUrl();
    }

    /**
     * Each call builds a new ArrayList, so editing it leaves the stored collection alone and, for
     * a lazy collection, reads the rows again; a null collection gives an empty list.
     */
    public List<ShelldriveLocation> getLocationList() {
        return locationList != null ? new ArrayList<>(locationList) : new ArrayList<ShelldriveLocation>();
    }

    /**
     * Stores the given collection itself, not a copy.
     */
    public void setLocationList(Collection<ShelldriveLocation> locationList) {
        this.locationList = locationList;
    }

    public List<ShelldriveEvent> getEventList() {
        return eventList != null ? new ArrayList<>(eventList) : new ArrayList<ShelldriveEvent>();
    }

    public void setEventList(Collection<ShelldriveEvent> eventList) {
        this.eventList = eventList;
    }

    public Integer getSmoothTripScore() {
        return smoothTripScore;
    }

    public void setSmoothTripScore(Integer smoothTripScore) {
        this.smoothTripScore = smoothTripScore;
    }

    /**
     * A null flag reads as false.
     */
    public boolean isUploaded() {
        return uploaded == null ? false : uploaded;
    }

    public void setUploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Boxed return type, but never null: a missing flag reads as false.
     */
    public Boolean isAnalyzed() {
        return isAnalyzed == null ? false : isAnalyzed;
    }

    public void setAnalyzed(Boolean analyzed) {
        isAnalyzed = analyzed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShelldriveRoute that = (ShelldriveRoute) o;

        // Two routes that both lack an id count as equal.
        return robbinsRouteId != null ? robbinsRouteId.equals(that.robbinsRouteId) : that.robbinsRouteId == null;

    }

    @Override
    public int hashCode() {
        // Uses 0 for a null id, so equal routes always hash alike.
        return robbinsRouteId != null ? robbinsRouteId.hashCode() : 0;
    }

    /**
     * Shallow copy: super.clone already copies every field, including smoothTripScore, and the
     * assignments below set the same references, so the clone shares its Dates and its location
     * and event collections with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        ShelldriveRoute newRoute = (ShelldriveRoute) super.clone();
        newRoute.robbinsRouteId = robbinsRouteId;
        newRoute.startDate = startDate;
        newRoute.endDate = endDate;
        newRoute.duration = duration;
        newRoute.pauseDuration = pauseDuration;
        newRoute.name = name;
        newRoute.number = number;
        newRoute.origin = origin;
        newRoute.destination = destination;
        newRoute.distance = distance;
        newRoute.pauseDistance = pauseDistance;
        newRoute.rating = rating;
        newRoute.points = points;
        newRoute.harshAccelerationCount = harshAccelerationCount;
        newRoute.harshBrakingCount = harshBrakingCount;
        newRoute.tier = tier;
        newRoute.harshAccelerationPercentage = harshAccelerationPercentage;
        newRoute.harshBreakingPercentage = harshBreakingPercentage;
        newRoute.vehicleName = vehicleName;
        newRoute.vehicleImageUrl = vehicleImageUrl;
        newRoute.vehicleManufacturer = vehicleManufacturer;
        newRoute.vehicleRobbinsId = vehicleRobbinsId;
        newRoute.locationList = locationList;
        newRoute.eventList = eventList;
        newRoute.uploaded = uploaded;
        newRoute.isAnalyzed = isAnalyzed;
        return newRoute;
    }
}
