package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Links used when sharing to one target (Facebook, Twitter, the app itself).
 */
@DatabaseTable
public class SharingUrl {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("url")
    @DatabaseField
    private String url;

    @SerializedName("home_url")
    @DatabaseField
    private String homeUrl;

    public String getUrl() {
        return url;
    }

    public String getHomeUrl() {
        return homeUrl;
    }
}
