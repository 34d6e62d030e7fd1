/*
 * One promotion entry, kept in its own ORMLite table keyed by PromotionId and linked back to the
 * QuavaVikParam that owns it.
 */
package com.cynovia.common.service.robbins.news;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class QuavaVik {

    @DatabaseField(id = true)
    @SerializedName("PromotionId")
    private String promotionId;

    @DatabaseField
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    /**
     * This is the owner link. foreignAutoCreate inserts the owner if it has no id yet, and
     * foreignAutoRefresh loads it on query. Being transient, it is neither read nor written by
     * Gson.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient QuavaVikParam quavaVikParam;

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
