/*
 * Gson model that writes a device ID under the JSON key "deviceId", set only through the
 * constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class DeviceIdResponse {
    @SerializedName("deviceId")
    private String deviceId;

    public DeviceIdResponse(String deviceId) {
        this.deviceId = deviceId;
    }
}
