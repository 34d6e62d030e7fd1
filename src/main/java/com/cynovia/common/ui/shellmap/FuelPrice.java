/*
 * Gson mapping of one fuel's price, from the JSON fields "fuelid" and "price". The fields are
 * boxed, so either one stays null when the JSON leaves it out.
 */
package com.cynovia.common.ui.shellmap;

import com.google.gson.annotations.SerializedName;

public class FuelPrice {

    @SerializedName("fuelid")
    private Integer fuelId;

    @SerializedName("price")
    private Double price;

    public Integer getFuelId() {
        return fuelId;
    }

    public Double getPrice() {
        return price;
    }
}
