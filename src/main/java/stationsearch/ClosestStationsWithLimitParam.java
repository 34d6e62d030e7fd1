/*
 * Coordinate plus code and result limit for a closest-stations lookup.
 */
package stationsearch;

import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

public class ClosestStationsWithLimitParam extends ClosestStationsBaseParam {

    protected Integer limit;
    private String code;

    public ClosestStationsWithLimitParam(Double lat, Double lng, String theCode, Integer limit) {
        super(lat, lng);
        this.code = theCode;
        this.limit = limit;

    }

    /**
     * Converts via String.valueOf, so a limit of 5 gives "5" and a null limit gives "null".
     */
    public String getLimit() {
        return String.valueOf(limit);
    }

    public String getCode() {
        return code;
    }
}
