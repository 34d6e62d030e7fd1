package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A device registered to an anonymous user ("Devices"), keyed by its id.
 */
@DatabaseTable
public class RobbinsDevice {

    @SerializedName("Id")
    @DatabaseField(id = true)
    private String deviceId;

    @DatabaseField(foreign = true)
    private RobbinsAnonymousUser anonymousUser;

    public String getDeviceId() {
        return deviceId;
    }
}
