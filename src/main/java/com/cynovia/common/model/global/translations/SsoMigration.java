/*
 * Holds the strings for the migration screen: a title, subtitle, button and information label,
 * plus title, subtitle and description texts for two states, drive connected and not connected.
 * Gson fills each field from its annotated key. Each getter returns its field unchanged, so a
 * missing key yields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SsoMigration {

    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("text_description_drive_not_connected")
    public String textDescriptionDriveNotConnected;
    @SerializedName("text_description_all_services_connected")
    public String textDescriptionAllServicesConnected;
    /**
     * The field is named description but is filled from the key sso_information_label.
     * getDescription therefore returns that label's text, and only the annotation decides which
     * key is read.
     */
    @SerializedName("sso_information_label")
    public String description;
    /**
     * The connected and not-connected titles and subtitles come in matching pairs of keys.
     * Choosing the wrong pair for the current state shows the other state's text.
     */
    @SerializedName("drive_not_connected_title")
    public String driveNotConnectedTitle;
    @SerializedName("drive_not_connected_subtitle")
    public String driveNotConnectedSubtitle;
    @SerializedName("drive_connected_title")
    public String driveConnectedTitle;
    @SerializedName("drive_connected_subtitle")
    public String driveConnectedSubtitle;
    @SerializedName("title")
    public String title;
    @SerializedName("button")
    public String button;

    public String getButton() {
        return this.button;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDriveConnectedSubtitle() {
        return this.driveConnectedSubtitle;
    }

    public String getDriveConnectedTitle() {
        return this.driveConnectedTitle;
    }

    public String getDriveNotConnectedSubtitle() {
        return this.driveNotConnectedSubtitle;
    }

    public String getDriveNotConnectedTitle() {
        return this.driveNotConnectedTitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTextDescriptionAllServicesConnected() {
        return this.textDescriptionAllServicesConnected;
    }

    public String getTextDescriptionDriveNotConnected() {
        return this.textDescriptionDriveNotConnected;
    }

    public String getTitle() {
        return this.title;
    }
}
