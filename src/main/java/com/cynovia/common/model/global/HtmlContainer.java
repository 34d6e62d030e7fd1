package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An HTML box of the local config (html_box_a / html_box_b): a titled page opened from the menu
 * or a dashboard card.
 */
@DatabaseTable
public class HtmlContainer {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("title")
    @DatabaseField
    private String title;

    @SerializedName("subtitle")
    @DatabaseField
    private String subtitle;

    @SerializedName("url")
    @DatabaseField
    private String url;

    @SerializedName("image")
    @DatabaseField
    private String image;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
