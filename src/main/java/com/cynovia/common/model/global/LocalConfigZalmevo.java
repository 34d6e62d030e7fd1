/*
 * Holds one config record that Gson fills from the JSON keys named in each SerializedName and
 * ORMLite stores as a table row, exposing the title and image strings through read-only getters.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class LocalConfigZalmevo {

    /**
     * The database assigns this key on insert; it has no SerializedName or getter.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("big_image_not_installed")
    @DatabaseField
    private String bigImageNotInstalled;

    @SerializedName("small_image_url")
    @DatabaseField
    private String smallImageUrl;

    @SerializedName("big_image_url")
    @DatabaseField
    private String bigImageUrl;

    public String getBigImageNotInstalled() {
        return bigImageNotInstalled;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getTitle() {
        return title;
    }
}
