/*
 * Gson envelope for a station list: the list key holds the stations and response_status the
 * numeric status.
 */
package com.cynovia.common.service.shellmap;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.ralvetor.Station;

import java.util.List;

public class StationsWrapper {
    @SerializedName("list")
    private List<Station> data;

    @SerializedName("response_status")
    private Integer response;

    /**
     * Null when the response had no list key.
     */
    public List<Station> getData() {
        return data;
    }
}
