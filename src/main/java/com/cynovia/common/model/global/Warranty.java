/*
 * Holds a warranty link and its image URL, read from JSON by Gson and stored by ORMLite with a
 * generated id, exposed through read-only getters.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Warranty {

    @SerializedName("url")
    @DatabaseField
    private String url;

    @SerializedName("image_url")
    @DatabaseField
    private String imageUrl;

    @DatabaseField(generatedId = true)
    private Integer id;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

}
