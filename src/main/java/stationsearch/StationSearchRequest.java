/*
 * Builds the query for an around-location station search by extending the inherited parameter map
 * and URL.
 */
package stationsearch;

import ralrono.request.RalveTorRequest;
import com.cynovia.common.service.shellmap.StationsWrapper;

import java.util.Map;

public class StationSearchRequest extends RalveTorRequest<StationsRequestParam, StationsWrapper> {

    @Override
    public Map<String, String> getParams(StationsRequestParam theParam) {
        // Requires the inherited map to be mutable; m, lat, lon and type are always set, while n,
        // radius and offer_code are added only when non-null.
        Map<String, String> map = super.getParams(theParam);
        map.put("m", "aroundLocation");
        map.put("lat", String.valueOf(theParam.getLatitude()));
        map.put("lon", String.valueOf(theParam.getLongitude()));
        map.put("type", "0");
        if (theParam.getCount() != null) {
            map.put("n", String.valueOf(theParam.getCount()));
        }
        if (theParam.getRadius() != null) {
            map.put("radius", String.valueOf(theParam.getRadius()));
        }
        if (theParam.getOfferCode() != null) {
            map.put("offer_code", theParam.getOfferCode());
        }
        return map;
    }

    @Override
    public String getUrl(StationsRequestParam theParam) {
        // Appends "/stations/" to the inherited base URL.
        return super.getUrl(theParam) + "/stations/";
    }
}
