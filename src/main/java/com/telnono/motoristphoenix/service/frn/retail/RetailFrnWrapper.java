/*
 * Receives the retailer cards list that Gson reads from the "retailercards" key of a response.
 */
package com.telnono.motoristphoenix.service.frn.retail;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.frn.FrnRetailOffer;

import java.util.List;

public class RetailFrnWrapper {

    /**
     * The retailer cards
     */
    @SerializedName("retailercards")
    private List<FrnRetailOffer> retailerCards;

    /**
     * @return the retailer cards
     */
    public List<FrnRetailOffer> getRetailerCards() {
        // This returns the stored list itself, null if the key was absent.
        return retailerCards;
    }
}
