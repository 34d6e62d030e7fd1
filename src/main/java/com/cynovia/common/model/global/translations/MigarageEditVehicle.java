/*
 * Gson target for a small JSON object of strings; each public field is set from the key in its
 * @SerializedName and stays null when that key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageEditVehicle {
    @SerializedName("title_edit_vehicle")
    public String titleEditVehicle;
    @SerializedName("vehicle_name_hint")
    public String vehicleNameHint;
    @SerializedName("save_button")
    public String saveButton;
    @SerializedName("edit_photo_button")
    public String editPhotoButton;
    @SerializedName("name_too_long")
    public String nameTooLong;
    @SerializedName("delete_button")
    public String deleteButton;
    @SerializedName("delete_alert")
    public String deleteAlert;
}
