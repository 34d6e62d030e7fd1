/*
 * The instruction and button labels for adding a vehicle photo, with skip, photo library and
 * camera choices. Gson reads each one from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAddVehiclePhoto {

    @SerializedName("instruction_text")
    public String instructionText;
    @SerializedName("skip_button")
    public String skipButton;
    @SerializedName("add_image_button")
    public String addImageButton;
    @SerializedName("add_photo_library")
    public String addPhotoLibrary;
    @SerializedName("add_photo_camera")
    public String addPhotoCamera;
}
