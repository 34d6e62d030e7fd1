/*
 * Holds a user's offers. ORMLite stores this row, and through RobbinsOffer's foreign field it
 * stores each offer in its own table. Gson fills offers from the lowercase "offers" key.
 */
package com.cynovia.common.service.robbins.offers;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.IdentifiedParam;

import java.util.Collection;

@DatabaseTable
public class RobbinsOffersParam extends IdentifiedParam {

    /**
     * Stored column only; transient hides it from Gson.
     */
    @DatabaseField
    private transient String anonUserId;

    /**
     * Eager, so the offers load along with this row on every query.
     */
    @SerializedName("offers")
    @ForeignCollectionField(eager = true, maxEagerForeignCollectionLevel = 2)
    private Collection<RobbinsOffer> offers;

    public void setAnonUserId(String anonUserId) {
        this.anonUserId = anonUserId;
    }

    public void setOffers(Collection<RobbinsOffer> offers) {
        this.offers = offers;
    }
}
