/*
 * Coordinate, offer code and radius consumed by StationSearchRequest.getParams; count is read
 * there too, and its n entry is omitted while count is null.
 */
package stationsearch;

import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

public class StationsRequestParam extends ClosestStationsBaseParam {
    private Integer count;
    private String offerCode;
    private Integer radius;

    public StationsRequestParam(Double lat, Double lng, String offerCode, Integer radius) {
        super(lat, lng);
        this.offerCode = offerCode;
        this.radius = radius;
    }

    public Integer getCount() {
        return count;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public Integer getRadius() {
        return radius;
    }
}
