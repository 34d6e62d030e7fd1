/*
 * Body for updating a device record, keyed by DeviceId and carrying token and hardware details
 * under the server's property names.
 */
package com.cynovia.common.service.robbins.devices;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.LanguageParam;

public class PutDeviceParam extends LanguageParam {

    @SerializedName("DeviceId")
    private String deviceId;

    /**
     * Transient, so Gson skips it and the GeneralUserId key never reaches the body.
     */
    @SerializedName("GeneralUserId")
    private transient String anonUserId;

    @SerializedName("DeviceToken")
    private String deviceToken;

    @SerializedName("Model")
    private String model;

    @SerializedName("Make")
    private String make;

    @SerializedName("DeviceOS")
    private String deviceOs;

    @SerializedName("DeviceOSVersion")
    private String deviceOsVersion;
}
