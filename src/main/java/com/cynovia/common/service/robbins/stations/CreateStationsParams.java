/*
 * Body for creating a station. Gson writes each field under the server's property name, including
 * the OData type under "odata.type". Latitude and Longitude are strings here, unlike the Double
 * coordinates RobbinsStation reads back.
 */
package com.cynovia.common.service.robbins.stations;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.LanguageParam;

public class CreateStationsParams extends LanguageParam {

    @SerializedName("odata.type")
    private String oHttpDataType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private String id;

    @SerializedName("IsManualCheckIn")
    private Boolean isManualCheckIn;

    @SerializedName("ResourceType")
    private String resourceType;

    @SerializedName("Type")
    private String type;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("Address")
    private String address;

    @SerializedName("HasMobilePayments")
    private Boolean mobilePayment;
}
