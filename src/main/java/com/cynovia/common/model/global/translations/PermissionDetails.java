/*
 * Gson fills each String from the JSON key in its annotation, and missing keys leave nulls. With
 * no constructor declared, the implicit no-argument one is used. Several keys have a twin with a
 * _never_ask_again suffix, and the class leaves the choice between each pair to its callers.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PermissionDetails {

    @SerializedName("title")
    public String title;

    @SerializedName("payments_phone")
    public String paymentsPhone;

    @SerializedName("payments_phone_never_ask_again")
    public String paymentsPhoneNeverAskAgain;

    /**
     * The JSON key begins with station_locator while the field name starts with ralveTor; only the
     * annotation string ties them together.
     */
    @SerializedName("station_locator_location")
    public String ralveTorLocation;

    @SerializedName("station_locator_current_position_location")
    public String ralveTorCurrentPositionLocation;

    @SerializedName("station_locator_current_position_location_never_ask_again")
    public String ralveTorCurrentPositionLocationNeverAskAgain;

    @SerializedName("shake_feedback_storage")
    public String shakeFeedbackStorage;

    @SerializedName("shake_feedback_storage_never_ask_again")
    public String shakeFeedbackStorageNeverAskAgain;

    /**
     * This camera key has no _never_ask_again twin, unlike the camera keys further down.
     */
    @SerializedName("fill_up_and_go_camera")
    public String fillUpAndGoCamera;

    @SerializedName("fill_up_and_go_location")
    public String fillUpAndGoLocation;

    @SerializedName("fill_up_and_go_location_never_ask_again")
    public String fillUpAndGoLocationNeverAskAgain;

    @SerializedName("change_permission_settings")
    public String changePermissionSettings;

    /**
     * default is a reserved word in Java and cannot be a field name, so the annotation maps that
     * key to defaultText.
     */
    @SerializedName("default")
    public String defaultText;

    @SerializedName("default_never_ask_again")
    public String defaultTextNeverAskAgain;

    @SerializedName("retry")
    public String retry;

    @SerializedName("not_now")
    public String notNow;

    @SerializedName("shell_drive_start_drive_location")
    public String shellDriveStartDriveLocation;

    @SerializedName("shell_drive_start_drive_location_never_ask_again")
    public String shellDriveStartDriveLocationNeverAskAgain;

    @SerializedName("shell_drive_profile_camera")
    public String shellDriveProfileCamera;

    @SerializedName("shell_drive_profile_camera_never_ask_again")
    public String shellDriveProfileCameraNeverAskAgain;

    @SerializedName("shell_drive_vehicle_details_camera")
    public String shellDriveVehicleDetailsCamera;

    @SerializedName("shell_drive_vehicle_details_camera_never_ask_again")
    public String shellDriveVehicleDetailsCameraNeverAskAgain;

    /**
     * tutorial_location has no _never_ask_again twin, so only one text exists for that case.
     */
    @SerializedName("tutorial_location")
    public String tutorialLocation;

    @SerializedName("ok")
    public String ok;


}
