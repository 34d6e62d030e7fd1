/*
 * Groups lists of walkthrough items under ten JSON keys and ties them to database rows through
 * ORMLite foreign collections. Each collection names the back-reference field in WalkthroughItem
 * that points at this Walkthrough, so an item row belongs to a list through whichever of those
 * fields holds this parent. All ten collections are eager, so they are loaded along with the
 * Walkthrough itself. Every getter returns null when its collection is null and otherwise a new
 * ArrayList copy.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
public class Walkthrough {

    /**
     * Each foreignFieldName below must match a Walkthrough field in WalkthroughItem exactly, or
     * ORMLite cannot link the items to this parent.
     */
    @SerializedName("advance_offers")
    @ForeignCollectionField(eager = true, foreignFieldName = "advanceOffersWalkthrough")
    private Collection<WalkthroughItem> advanceOffers;

    @SerializedName("air_miles")
    @ForeignCollectionField(eager = true, foreignFieldName = "airMilesWalkthrough")
    private Collection<WalkthroughItem> airMiles;

    @SerializedName("news_products")
    @ForeignCollectionField(eager = true, foreignFieldName = "newsProductsWalkthrough")
    private Collection<WalkthroughItem> newsProducts;

    @SerializedName("station_locator")
    @ForeignCollectionField(eager = true, foreignFieldName = "ralveTorWalkthrough")
    private Collection<WalkthroughItem> ralveTor;

    @SerializedName("qr_code_representation")
    @ForeignCollectionField(eager = true, foreignFieldName = "qrCodeRepresentationWalkthrough")
    private Collection<WalkthroughItem> qrCodeRepresentation;

    @SerializedName("tell_shell")
    @ForeignCollectionField(eager = true, foreignFieldName = "jalreVioWalkthrough")
    private Collection<WalkthroughItem> jalreVio;

    @SerializedName("migarage")
    @ForeignCollectionField(eager = true, foreignFieldName = "miGarageWalkthrough")
    private Collection<WalkthroughItem> miGarage;

    @SerializedName("facebook_sharing")
    @ForeignCollectionField(eager = true, foreignFieldName = "facebookSharingWalkthrough")
    private Collection<WalkthroughItem> facebookSharing;

    @SerializedName("twitter_sharing")
    @ForeignCollectionField(eager = true, foreignFieldName = "twitterSharingWalkthrough")
    private Collection<WalkthroughItem> twitterSharing;

    @SerializedName("sol_loyalty")
    @ForeignCollectionField(eager = true, foreignFieldName = "solLoyaltyWalkthrough")
    private Collection<WalkthroughItem> solLoyalty;

    /**
     * Generated by the database on insert; it is the key that the WalkthroughItem back-references
     * store.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Returns a new ArrayList, so callers can change the list without touching the stored
     * collection; null is passed through rather than turned into an empty list. The getters that
     * follow keep the same rule in one-line form.
     */
    public Collection<WalkthroughItem> getAdvanceOffers() {
        if (advanceOffers == null) {
            return null;
        }
        return new ArrayList<WalkthroughItem>(advanceOffers);
    }

    public Collection<WalkthroughItem> getAirMiles() {
        if (airMiles == null) {
            return null;
        }
        return new ArrayList<WalkthroughItem>(airMiles);
    }

    public Collection<WalkthroughItem> getFacebookSharing() {
        return facebookSharing == null ? null : new ArrayList<WalkthroughItem>(facebookSharing);
    }

    public Collection<WalkthroughItem> getMiGarage() {
        return miGarage == null ? null : new ArrayList<WalkthroughItem>(miGarage);
    }

    public Collection<WalkthroughItem> getNewsProducts() {
        return newsProducts == null ? null : new ArrayList<WalkthroughItem>(newsProducts);
    }

    public Collection<WalkthroughItem> getQrCodeRepresentation() {
        return qrCodeRepresentation == null ? null : new ArrayList<WalkthroughItem>(qrCodeRepresentation);
    }

    public Collection<WalkthroughItem> getSolLoyalty() {
        return solLoyalty == null ? null : new ArrayList<WalkthroughItem>(solLoyalty);
    }

    public Collection<WalkthroughItem> getRalveTor() {
        return ralveTor == null ? null : new ArrayList<WalkthroughItem>(ralveTor);
    }

    public Collection<WalkthroughItem> getJalreVio() {
        return jalreVio == null ? null : new ArrayList<WalkthroughItem>(jalreVio);
    }

    public Collection<WalkthroughItem> getTwitterSharing() {
        return twitterSharing == null ? null : new ArrayList<WalkthroughItem>(twitterSharing);
    }

}
