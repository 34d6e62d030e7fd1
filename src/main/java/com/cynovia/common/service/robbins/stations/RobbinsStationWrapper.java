/*
 * Top-level OData list response: a metadata string and the station array under "value".
 */
package com.cynovia.common.service.robbins.stations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RobbinsStationWrapper {
    @SerializedName("odata.metadata")
    private String metadata;

    @SerializedName("value")
    private List<RobbinsStation> stationList;
}
