/*
 * Holds one walkthrough step's image URL and text, stored by ORMLite under its parent
 * WalkthroughItem. getImageUrl turns the stored URL into a resized one to fit the screen width.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.ImageUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.AppDeviceInfo;

@DatabaseTable
public class WalkthroughItemStep {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("image_url")
    @DatabaseField
    private String imageUrl;

    @SerializedName("text")
    @DatabaseField
    public String text;

    @DatabaseField(foreign = true)
    private WalkthroughItem walkthroughItem;

    public String getImageUrl() {
        // Caps the requested width at 540: a 1080-pixel screen asks for 540, while a 480-pixel
        // screen asks for 480.
        int min = Math.min(AppDeviceInfo.getScreenWidth(), 540);
        if (!StringUtils.isBlank(imageUrl)) {
            return ImageUtils.buildResizeUrl(imageUrl, min);
        }
        // Reached only when StringUtils.isBlank judges the URL blank; it is then returned
        // unchanged and never resized.
        return imageUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setWalkthroughItem(WalkthroughItem walkthroughItem) {
        this.walkthroughItem = walkthroughItem;
    }

    @Override
    public String toString() {
        // Prints the parent's id, or -1 when no parent is set, rather than the whole item, which
        // keeps the text short.
        return "WalkthroughItemStep [id=" + id + ", imageUrl=" + imageUrl + ", walkthroughItem="
                + (walkthroughItem != null ? walkthroughItem.getId() + "" : "-1") + "]";
    }

}
