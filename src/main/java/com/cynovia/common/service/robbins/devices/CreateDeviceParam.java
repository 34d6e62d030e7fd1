/*
 * Request body for registering a device. Gson writes each field under its server property name,
 * while the inherited language stays out of the JSON because it is transient.
 */
package com.cynovia.common.service.robbins.devices;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.LanguageParam;

public class CreateDeviceParam extends LanguageParam {

    @SerializedName("odata.type")
    private String oHttpDataType;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("Model")
    private String model;

    @SerializedName("Make")
    private String make;

    @SerializedName("DeviceOS")
    private String deviceOs;

    @SerializedName("DeviceOSVersion")
    private String deviceOsVersion;

    @SerializedName("Deleted")
    private Boolean deleted;
}
