/*
 * Models a station as one object that Gson fills from JSON, ORMLite stores as a table row, and
 * Android passes between components as a Parcelable. Fields marked @DatabaseField are persisted;
 * amenity and fuel objects live only in transient collections, while their ids are stored as
 * serialized lists. Distance, duration and route data stay in memory only, and DistanceComparator
 * sorts by distanceValue. The amenity checks read getAmenities, so the collection must first be
 * filled by setAmenities or the copy constructor. Equality and hashing depend on id alone.
 */
package com.cynovia.common.model.ralvetor;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.service.robbins.stations.RobbinsStation;
import com.cynovia.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.session.AppSession;

@DatabaseTable
public class Station implements Parcelable {

    /**
     * Sorts by distanceValue ascending, with null distances after every set one; for example
     * values 5, null, 3 come out as 3, 5, null.
     */
    public static class DistanceComparator implements Comparator<Station> {

        @Override
        public int compare(Station firstStation, Station secondStation) {

            if (firstStation.getDistanceValue() == null && secondStation.getDistanceValue() == null) {
                return 0;
            } else if (firstStation.getDistanceValue() != null && secondStation.getDistanceValue() == null) {
                return -1;
            } else if (firstStation.getDistanceValue() == null && secondStation.getDistanceValue() != null) {
                return 1;
            } else if (firstStation.getDistanceValue() < secondStation.getDistanceValue()) {
                return -1;
            } else if (firstStation.getDistanceValue() > secondStation.getDistanceValue()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    private static final long serialVersionUID = 628626547154669153L;

    /**
     * Android finds this static field by name when unparcelling and rebuilds each station through
     * the Parcel constructor.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {

        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    /**
     * The JSON value location_url is kept under the field name webside and is also stored as a
     * column.
     */
    @DatabaseField
    @SerializedName("location_url")
    private String webside;

    @SerializedName("telephone")
    @DatabaseField
    private String telephone;

    @SerializedName("user_type")
    @DatabaseField
    private String userType;

    @SerializedName("addr")
    @DatabaseField
    private String addr;

    /**
     * The whole list is stored as one serialized column, so ORMLite cannot query single ids inside
     * it.
     */
    @SerializedName("amen")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<Integer> amenIds;

    @SerializedName("fuel")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<Integer> fuelIds;

    private Date fuelPriceDate;

    @SerializedName("lat")
    @DatabaseField
    private Double lat;

    @SerializedName("lon")
    @DatabaseField
    private Double lon;

    @SerializedName("name")
    @DatabaseField
    private String name;

    /**
     * Primary key of the table and the only field used by equals and hashCode.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private String id;

    @SerializedName("type")
    @DatabaseField
    private String type;

    /**
     * Numeric distance read by DistanceComparator; it is not a column and is not written to the
     * parcel.
     */
    @SerializedName("distanceValue")
    private Long distanceValue;

    private String distance;

    @SerializedName("duration")
    private String duration;

    @SerializedName("durationValue")
    private Long durationValue;

    @DatabaseField
    private Boolean favorite = false;

    @DatabaseField
    private Boolean closest = false;

    /**
     * Transient, so Gson and Java serialization skip it, and it has no column; only amenIds is
     * persisted.
     */
    private transient Collection<Amenity> amen;

    private transient Collection<Fuel> fuel;

    private Route route;

    /**
     * Foreign reference: creating a station also creates its Address row, and reading a station
     * loads that Address.
     */
    @SerializedName("loc")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Address loc;

    @SerializedName("mpp_station_id")
    @DatabaseField
    private String mppStationId;

    /**
     * Defaults of true and 1 apply to new objects; the RobbinsStation constructor sets the same
     * defaults when its values are null.
     */
    @DatabaseField
    private Boolean isManualCheckIn = true;

    @DatabaseField
    private Integer checkIntCount = 1;

    @SerializedName("double_site_id")
    private String doubleSiteId;

    public Station() {}

    /**
     * Two stations with equal ids are equal whatever their other fields hold; two with null ids
     * are also equal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Station that = (Station)o;

        return (id != null) ? id.equals(that.id) : that.id == null;

    }

    /**
     * Unboxes lat and lon, so both must be set; the map LatLng only carries the pair into a
     * platform Location with the provider name stationLoc.
     */
    public Location getLocation() {
        final LatLng latLng = new LatLng(lat, lon);
        final Location location = new Location("stationLoc");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);

        return location;
    }

    /**
     * A five-character id loses its first character and the shorter value is written back to the
     * field, so "01234" becomes "1234" for this and every later call.
     */
    public String getMppStationId() {
        if (mppStationId != null) {
            if (mppStationId.length() == 5) {
                mppStationId = mppStationId.substring(1, mppStationId.length());
            }

            return mppStationId;
        }

        return null;
    }

    /**
     * Amenity ids that the checks below look for in the attached amenity list.
     */
    private static final int DELI2GO_AMENITY = 5002;
    private static final int MOBILE_PAYMENTS_AMENITY = 920;
    private static final int RED_BULL_AMENITY = 9081;

    /**
     * Scans a copy of the amenities, skipping null entries and null ids; Integer.equals matches
     * the autoboxed int constant.
     */
    public boolean isDeli2GoStation() {
        if(getAmenities() != null && !getAmenities().isEmpty()) {
            for (Amenity amenity : getAmenities()) {
                if(amenity != null && (amenity.getId() != null) && amenity.getId().equals(DELI2GO_AMENITY)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns false whenever the MobilePaymentsChina feature is off in AppSession, before any
     * amenity is inspected.
     */
    public boolean isMobilePaymentsStation() {
		if(AppSession.isFeatureEnabled(FeatureEnum.MobilePaymentsChina)) {
            if (getAmenities() != null && !getAmenities().isEmpty()) {
                for (Amenity amenity : getAmenities()) {
                    if (amenity != null && (amenity.getId() != null) && amenity.getId().equals(MOBILE_PAYMENTS_AMENITY)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isRedBullStation() {
        if(getAmenities() != null && !getAmenities().isEmpty()) {
            for (Amenity amenity : getAmenities()) {
                if(amenity != null && (amenity.getId() != null) && amenity.getId().equals(RED_BULL_AMENITY)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A null argument is stored as 0, so that station sorts first under DistanceComparator rather
     * than last.
     */
    public void setDistanceValue(Long distanceValue) {
        if(distanceValue == null) {
            distanceValue = 0L;
        }

        this.distanceValue = distanceValue;
    }

    /**
     * Write order must match the Parcel constructor read for read; each Double gets a 0/1 marker
     * byte so null survives. Fields not written here come back with their declared defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.addr);
        if (this.lat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.lat);
        }
        if (this.lon == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.lon);
        }
        dest.writeString(this.distance);
        dest.writeString(this.duration);
        dest.writeString(this.mppStationId);
        dest.writeString(this.doubleSiteId);
    }

    /**
     * Reads through getters, so amenities and fuels are copied into new lists, a five-character
     * mppStationId on the source is trimmed, and the source needs non-null coordinates. Route and
     * loc are shared references; webside, amenIds, fuelIds and fuelPriceDate are not copied.
     */
    public Station(Station stationSource) {
        this.id = stationSource.getId();
        this.type = stationSource.getType();
        this.name = stationSource.getName();
        this.addr = stationSource.getAddress();
        this.lat = stationSource.getLatitude();
        this.lon = stationSource.getLongitude();
        this.loc = stationSource.getLoc();
        this.route = stationSource.getRoute();
        this.distance = stationSource.getDistance();
        this.duration = stationSource.getDuration();
        this.distanceValue = stationSource.getDistanceValue();
        this.durationValue = stationSource.getDurationValue();
        this.favorite = stationSource.isFavorite();
        this.closest = stationSource.getClosest();
        this.amen = stationSource.getAmenities();
        this.fuel = stationSource.getFuels();
        this.telephone = stationSource.getTelephone();
        this.userType = stationSource.getUserType();
        this.doubleSiteId = stationSource.getDoubleSiteId();
        this.mppStationId = stationSource.getMppStationId();
        this.isManualCheckIn = stationSource.getManualCheckIn();
        this.checkIntCount = stationSource.getCheckIntCount();
    }


    /**
     * A null check-in flag yields favorite true and isManualCheckIn TRUE; only an explicit FALSE
     * makes both false. A null check-in count becomes 1.
     */
    public Station(RobbinsStation station) {
        this.id = station.getId();
        this.name = station.getName();
        this.addr = station.getAddress();
        this.lat = station.getLatitude();
        this.lon = station.getLongitude();
        this.type = station.getType();
        this.favorite = !Boolean.FALSE.equals(station.getIsManualCheckIn());
        this.isManualCheckIn = station.getIsManualCheckIn() != null ? station.getIsManualCheckIn() : Boolean.TRUE;
        this.checkIntCount = station.getCheckInCount() != null ? station.getCheckInCount().intValue() : 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a 0 marker byte means the
     * coordinate was null.
     */
    protected Station(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.addr = in.readString();
        if (in.readByte() == 0) {
            this.lat = null;
        } else {
            this.lat = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.lon = null;
        } else {
            this.lon = in.readDouble();
        }
        this.distance = in.readString();
        this.duration = in.readString();
        this.mppStationId = in.readString();
        this.doubleSiteId = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return The address
     */
    public String getAddress() {
        return addr;
    }

    /**
     * When amenIds is null a fresh empty list is returned and not stored, so items added to it are
     * lost; otherwise the stored list itself is returned.
     */
    public ArrayList<Integer> getAmenIds() {
        if(amenIds == null) {
            return new ArrayList<Integer>();
        }
        return amenIds;
    }

    /**
     * Returns a new list each call, so callers can change it without touching the station.
     */
    public Collection<Amenity> getAmenities() {
        if(amen != null) {
            return new ArrayList<Amenity>(amen);
        } else {
            return new ArrayList<Amenity>();
        }
    }

    /**
     * A null count reads as 1, matching the field default.
     */
    public Integer getCheckIntCount() {
        if(checkIntCount == null) {
            return 1;
        }

        return checkIntCount;
    }

    public Boolean getClosest() {
        return closest;
    }

    public String getDistance() {
        return distance;
    }

    public Long getDistanceValue() {
        return distanceValue;
    }

    public String getDoubleSiteId() {
        return doubleSiteId;
    }

    public String getDuration() {
        return duration;
    }

    public Long getDurationValue() {
        return durationValue;
    }

    public ArrayList<Integer> getFuelIds() {
        if(fuelIds == null) {
            return new ArrayList<Integer>();
        }
        return fuelIds;
    }

    public Date getFuelPriceDate() {
        return fuelPriceDate;
    }

    public List<Fuel> getFuels() {
        if(fuel != null) {
            return new ArrayList<Fuel>(fuel);
        } else {
            return new ArrayList<Fuel>();
        }
    }


    public String getId() {
        return id;
    }

    /**
     * Goes through getLocation, so it fails when either coordinate is null, not just latitude.
     */
    public Double getLatitude() {
        return getLocation().getLatitude();
    }

    public Address getLoc() {
        return loc;
    }

    public Double getLongitude() {
        return getLocation().getLongitude();
    }

    public Boolean getManualCheckIn() {
        return isManualCheckIn;
    }

    public String getName() {
        return name;
    }

    public Route getRoute() {
        return route;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getType() {
        return type;
    }

    public String getUserType() {
        return userType;
    }

    public String getWebside() {
        return webside;
    }

    @Override
    public int hashCode() {
        return (id != null) ? id.hashCode() : 0;
    }

    /**
     * Checks the display string only; distanceValue may be set while this returns false.
     */
    public boolean isDistanceSet() {
        return !StringUtils.isBlank(this.distance);
    }

    public Boolean isFavorite() {
        return favorite;
    }

    public void setAddress(String addr) {
        this.addr = addr;
    }

    /**
     * Stores the caller's collection itself; later changes by the caller show up in the amenity
     * checks.
     */
    public void setAmenities(Collection<Amenity> amen) {
        this.amen = amen;
    }

    public void setCheckIntCount(Integer checkIntCount) {
        this.checkIntCount = checkIntCount;
    }

    public void setClosest(Boolean closest) {
        this.closest = closest;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDoubleSiteId(String doubleSiteId) {
        this.doubleSiteId = doubleSiteId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationValue(Long durationValue) {
        this.durationValue = durationValue;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setFuelPriceDate(Date fuelPriceDate) {
        this.fuelPriceDate = fuelPriceDate;
    }

    /**
     * Keeps the passed collection as is; getFuels copies it on each read.
     */
    public void setFuels(Collection<Fuel> fuels) {
        this.fuel = fuels;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(Double lat) {
        this.lat = lat;
    }

    public void setLoc(Address loc) {
        this.loc = loc;
    }

    public void setLongitude(Double lon) {
        this.lon = lon;
    }

    public void setManualCheckIn(Boolean manualCheckIn) {
        isManualCheckIn = manualCheckIn;
    }

    public void setMppStationId(String mppStationId) {
        this.mppStationId = mppStationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWebside(String webside) {
        this.webside = webside;
    }
}
