/*
 * Builds the fuel price list search call. The request object is a station id, sent as stationid
 * together with method "search" and a device id on top of the base parameters, to a fuelPriceLists
 * path under the base URL.
 */
package ralvetor.fuel;

import com.cynovia.common.service.apigee.Fault;
import com.cynovia.common.service.fuel.FuelWrapper;

import java.util.Map;

import ralrono.request.ApiRequest;

import request.annotations.Timeout;

@Timeout(300)
public class FuelPriceListRequest extends ApiRequest<String, FuelWrapper,Fault> {

    @Override
    public Map<String, String> getParams(String requestObject) {
        Map<String, String> params = super.getParams(requestObject);

        params.put("m", "search");

        params.put("stationid", requestObject);
        params.put("devid", "YOUR_DEV_ID");
        return params;
    }

    @Override
    public String getUrl(String apiUrl) {
        return super.getUrl(apiUrl) + "ralvetor/fuelPriceLists/";
    }
}
