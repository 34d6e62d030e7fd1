/*
 * Gson envelope whose data key holds a single Station.
 */
package com.cynovia.common.service.shellmap;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.ralvetor.Station;

public class StationWrapper {
    @SerializedName("data")
    private Station data;
}
