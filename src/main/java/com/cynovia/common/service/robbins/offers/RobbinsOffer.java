/*
 * One offer, stored in an ORMLite table keyed by OfferId and read by Gson from the offers array.
 * Each row points back to its owning RobbinsOffersParam.
 */
package com.cynovia.common.service.robbins.offers;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class RobbinsOffer {

    @DatabaseField(id = true)
    @SerializedName("OfferId")
    private String offerId;

    @DatabaseField
    @SerializedName("OfferType")
    private String offerType;

    @DatabaseField
    @SerializedName("Active")
    private boolean active;

    /**
     * Owner link, hidden from Gson by transient. foreignAutoCreate inserts an unsaved owner, and
     * foreignAutoRefresh loads it on query.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient RobbinsOffersParam robbinsOffersParam;

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * Writes the field that Gson maps to "Active".
     */
    public void setActivated(boolean active) {
        this.active = active;
    }
}
