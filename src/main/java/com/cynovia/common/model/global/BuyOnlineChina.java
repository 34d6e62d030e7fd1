/*
 * Stores a purchase link and a card image URL, read from the JSON keys "url" and "card_image_url",
 * in its own ORMLite table with a generated id. Only getters are exposed.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class BuyOnlineChina {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("url")
    @DatabaseField
    private String url;

    @SerializedName("card_image_url")
    @DatabaseField
    private String cardImageUrl;

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getUrl() {
        return url;
    }

}
