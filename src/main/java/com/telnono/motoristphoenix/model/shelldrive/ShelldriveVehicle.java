/*
 * Snapshot of a RobbinsVehicle taken when the object is built. The constructor copies five values
 * through the vehicle's getters, and the getters only read them back, so later changes to that
 * vehicle do not show here. The SerializedName keys fix the JSON names.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.robbins.RobbinsVehicle;

import java.io.Serializable;

/**
 * The MiGarage vehicle a drive is made with: a copy of the fields Drive shows and stores with its
 * routes.
 */
public class ShelldriveVehicle implements Serializable {

    @SerializedName("robbinsId")
    private String robbinsId;

    @SerializedName("name")
    private String name;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("localPicture")
    private String localPicture;

    /**
     * The vehicle must not be null. Its show name, not another name field, becomes name, and its
     * make name becomes manufacturer.
     */
    public ShelldriveVehicle(RobbinsVehicle vehicle) {
        robbinsId = vehicle.getRobbinsId();
        name = vehicle.getShowName();
        manufacturer = vehicle.getMakeName();
        imageUrl = vehicle.getImageUrl();
        localPicture = vehicle.getLocalPicture();
    }

    public String getRobbinsId() {
        return robbinsId;
    }

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocalPicture() {
        return localPicture;
    }
}
