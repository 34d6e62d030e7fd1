/*
 * Search filter holding position, scaled radius, limit, an enabled flag and optional amenity, fuel
 * and type lists. None of the three list getters returns null: an unset list yields a fresh empty
 * ArrayList.
 */
package stationsearch;

import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StationSearchFilter {

    private List<Amenity> amenities;
    private Boolean enabled;
    private Float radius;
    private List<Fuel> fuels;
    private Double latitude;
    private Integer limit;
    private Double longitude;
    private List<String> types;

    public StationSearchFilter(Double latitude, Double longitude, Float radius, Integer limit, Boolean enabled) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Stores the given radius divided by 100, e.g. 250 becomes 2.5; a null radius throws
        // NullPointerException on unboxing.
        this.radius = radius / 100;
        this.limit = limit;
        this.enabled = enabled;
    }

    public List<Amenity> getAmenities() {
        // The fresh list is not stored, so adding to it leaves the filter unchanged.
        return amenities == null ? new ArrayList<Amenity>() : amenities;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Float getRadius() {
        return radius;
    }

    public List<Fuel> getFuels() {
        return fuels == null ? new ArrayList<Fuel>() : fuels;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Integer getLimit() {
        return limit;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<String> getTypes() {
        return types == null ? new ArrayList<String>() : types;
    }

    public void setAmenities(List<Amenity> amenities) {
        this.amenities = amenities;
    }

    public void setFuels(List<Fuel> fuels) {
        this.fuels = fuels;
    }

    public void setTypes(String type) {
        // A null argument falls back to "0,2,3", which splits into ["0","2","3"]; Arrays.asList
        // gives a fixed-size list.
        type = type == null ? "0,2,3" : type;
        this.types = Arrays.asList(type.split(","));
    }
}
