/*
 * Gson mapping of a fuel price list: id, date, currency, price unit, decimal count, volume unit,
 * and nested FuelPrice entries. Only currency, date, fuels and volume unit have getters.
 */
package com.cynovia.common.ui.shellmap;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class FuelPriceList {

    @SerializedName("id")
    private String id;

    @SerializedName("date")
    private Date date;

    @SerializedName("currency")
    private String currency;

    @SerializedName("priceunit")
    private Integer priceUnit;

    @SerializedName("nrdec")
    private Integer numberOfDecimals;

    /**
     * Each object in the "fuels" array is turned into one FuelPrice.
     */
    @SerializedName("fuels")
    private List<FuelPrice> fuels;

    @SerializedName("volumeunit")
    private String volumeUnit;

    public String getCurrency() {
        return currency;
    }

    public Date getDate() {
        return date;
    }

    public List<FuelPrice> getFuels() {
        return fuels;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }
}
