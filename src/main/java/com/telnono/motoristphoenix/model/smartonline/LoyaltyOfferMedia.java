package com.telnono.motoristphoenix.model.smartonline;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One media entry (image, thumbnail, ...) of a SmartOnline promotion.
 */
@DatabaseTable
public class LoyaltyOfferMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private Long id;

    @SerializedName("type")
    @DatabaseField
    private String type;

    @SerializedName("url")
    @DatabaseField
    private String url;

    /**
     * The promotion holding this entry (back-reference of its media collection).
     */
    @DatabaseField(foreign = true)
    private transient SmartOnlinePromotion promotion;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
