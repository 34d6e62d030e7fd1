/*
 * Parameter holder for a closest-stations search around a coordinate. The constructor passes
 * latitude and longitude to ClosestStationsBaseParam and sets radius and limit; type, fuels and
 * amenities are optional and stay null until their setters run.
 */
package stationsearch;

import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

import java.util.List;

public class ClosestStationsAroundLocationParam extends ClosestStationsBaseParam {
    protected List<Amenity> amenities;
    protected String type;
    protected List<Fuel> fuels;
    protected Integer limit;
    protected Float radius;

    public ClosestStationsAroundLocationParam(Double lat, Double lng, Float radius, Integer limit) {
        super(lat, lng);
        this.radius = radius;
        this.limit = limit;
    }

    @Override
    public String toString() {
        // Labels differ from field names (fuelList, amenityList, limitStation), and the
        // coordinates come from the base-class getters.
        return "ClosestStationsAroundLocationParam [radius=" + radius + ", type=" + type + ", fuelList=" + fuels + ", amenityList= " + amenities + ", limitStation= " + limit + ", lat: "
            + this.getLatitude() + ", lng: " + this.getLongitude() + "]";
    }

    /**
     * Returns the stored list itself, or null if setAmenities was never called, so callers must
     * check.
     */
    public List<Amenity> getAmenities() {
        return amenities;
    }

    public List<Fuel> getFuels() {
        return fuels;
    }

    public Integer getLimit() {
        return limit;
    }

    public Float getRadius() {
        return radius;
    }

    public String getType() {
        return type;
    }

    public void setAmenities(List<Amenity> amenities) {
        this.amenities = amenities;
    }

    public void setFuels(List<Fuel> fuelList) {
        this.fuels = fuelList;
    }

    public void setType(String type) {
        this.type = type;
    }

}
