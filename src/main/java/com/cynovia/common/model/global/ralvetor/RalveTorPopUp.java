/*
 * Gson and database model of the pop-up's content, with a generated row id. Title, copy text and
 * image URL come from the JSON keys title, copy and image_url.
 */
package com.cynovia.common.model.global.ralvetor;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The station locator pop-up of the local config (station_locator_popup).
 */
@DatabaseTable
public class RalveTorPopUp {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("copy")
    @DatabaseField
    private String copy;

    /**
     * The JSON key is image_url, while the column keeps the field's own name.
     */
    @SerializedName("image_url")
    @DatabaseField
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getCopy() {
        return copy;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
