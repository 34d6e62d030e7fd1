/*
 * Holds settings read from JSON and stored by ORMLite: a license plate image and text template, a
 * help-screen switch with its image, and a type string. It has a generated local id and only
 * getters.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class VrnSearch {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    @SerializedName("licenseplate_image")
    private String licensePlateImage;
    @DatabaseField
    @SerializedName("licenseplate_text_template")
    private String licensePlateTextTemplate;
    /**
     * This is a boxed Boolean, so it is null when the JSON omits the key. Check for null before
     * unboxing it.
     */
    @DatabaseField
    @SerializedName("helpscreen_enabled")
    private Boolean helpScreenEnabled;
    @DatabaseField
    @SerializedName("helpscreen_image")
    private String helpScreenImage;
    @DatabaseField
    @SerializedName("type")
    private String type;

    public VrnSearch() {
    }

    public Integer getId() {
        return id;
    }

    public String getLicensePlateImage() {
        return licensePlateImage;
    }

    public String getLicensePlateTextTemplate() {
        return licensePlateTextTemplate;
    }

    public Boolean getHelpScreenEnabled() {
        return helpScreenEnabled;
    }

    public String getHelpScreenImage() {
        return helpScreenImage;
    }

    public String getType() {
        return type;
    }
}
