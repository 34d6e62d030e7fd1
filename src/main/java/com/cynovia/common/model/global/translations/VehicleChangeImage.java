/*
 * Holds text strings that Gson fills by @SerializedName key, leaving null for absent keys; the
 * class is not final, so it can be subclassed.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public  class VehicleChangeImage {

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("screen_subtitle")
    public String screenSubtitle;

    @SerializedName("camera_roll")
    public String cameraRoll;

    @SerializedName("library_tab")
    public String libraryTab;

    @SerializedName("web_images_tab")
    public String webImagesTab;

    @SerializedName("no_results")
    public String noResults;

    /**
     * The gallery and camera permission texts each come as a pair, one plain explanation and one
     * never_ask_again variant, and all four are separate keys that may each be null independently.
     */
    @SerializedName("gallery_permission_explanation")
    public String galleryPermissionExplanation;

    @SerializedName("gallery_permission_explanation_never_ask_again")
    public String galleryPermissionExplanationNeverAskAgain;

    /**
     * The camera pair mirrors the gallery pair above but reads its own keys.
     */
    @SerializedName("camera_permission_explanation")
    public String cameraPermissionExplanation;

    @SerializedName("camera_permission_explanation_never_ask_again")
    public String cameraPermissionExplanationNeverAskAgain;

}
