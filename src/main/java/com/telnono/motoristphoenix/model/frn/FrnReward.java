/*
 * ORMLite parent row in rewardFrn that owns the balances, the reward details and four kinds of
 * offers, each child table pointing back here through its foreign field. Every collection is
 * eager, so loading one FrnReward also loads all six child collections. Getters hand out new
 * ArrayList copies, so editing a returned list leaves the stored collection as it was. Setters
 * store the given List as it is.
 */
package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable (tableName = "rewardFrn")
public class FrnReward {
    @DatabaseField (generatedId = true) private Integer id;

    // The element types here name the child tables. Each child must declare a foreign FrnReward
    // field for ORMLite to fill this collection.
    @ForeignCollectionField(eager = true) private Collection<Balance> rewardBalances;

    @ForeignCollectionField(eager = true) private Collection<RewardDetail> rewardDetails;

    @ForeignCollectionField(eager = true) private Collection<BasketOffer> continuityBasketOffers;

    @ForeignCollectionField(eager = true) private Collection<LocalOffer> cbLocalOffers;

    @ForeignCollectionField(eager = true) private Collection<ProductOffer> continuityProductOffers;

    @ForeignCollectionField(eager = true) private Collection<NationalOffer> nationalOffers;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // This getter alone returns an empty list when the collection was never loaded or set.
    public List<Balance> getRewardBalances() {
        return rewardBalances == null ? new ArrayList<Balance>() : new ArrayList<Balance>(rewardBalances);
    }

    public void setRewardBalances(List<Balance> rewardBalances) {
        this.rewardBalances = rewardBalances;
    }

    // Copies the stored collection into a new list. The collection must be non-null here, because
    // a null one makes the ArrayList constructor throw; the same precondition holds for the four
    // offer getters below.
    public List<RewardDetail> getRewardDetails() {
        return new ArrayList<>(rewardDetails);
    }

    public void setRewardDetails(List<RewardDetail> rewardDetails) {
        this.rewardDetails = rewardDetails;
    }

    public List<BasketOffer> getContinuityBasketOffers() {
        return new ArrayList<BasketOffer>(continuityBasketOffers);
    }

    public void setContinuityBasketOffers(List<BasketOffer> continuityBasketOffers) {
        this.continuityBasketOffers = continuityBasketOffers;
    }

    public List<LocalOffer> getCbLocalOffers() {
        return new ArrayList<LocalOffer>(cbLocalOffers);
    }

    public void setCbLocalOffers(List<LocalOffer> cbLocalOffers) {
        this.cbLocalOffers = cbLocalOffers;
    }

    public List<ProductOffer> getContinuityProductOffers() {
        return new ArrayList<ProductOffer>(continuityProductOffers);
    }

    public void setContinuityProductOffers(List<ProductOffer> continuityProductOffers) {
        this.continuityProductOffers = continuityProductOffers;
    }

    public List<NationalOffer> getNationalOffers() {
        return new ArrayList<NationalOffer>(nationalOffers);
    }

    public void setNationalOffers(List<NationalOffer> nationalOffers) {
        this.nationalOffers = nationalOffers;
    }
}
