/*
 * Holds the menu link labels and a long-press alert. Gson fills each field from its annotated key,
 * and a missing key leaves that label null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class Menu {
    @SerializedName("alert_long_press")
    public String alertLongPress;
    @SerializedName("link_loyalty")
    public String linkLoyalty;
    @SerializedName("link_smiles")
    public String linkSmiles;
    @SerializedName("link_payments")
    public String linkPayments;
    @SerializedName("link_badges")
    public String linkBadges;

    /**
     * Field names here do not always follow their keys, as with linkCommercialFleet for "link_cf",
     * so check the annotation to find the key.
     */
    @SerializedName("link_cf")
    public String linkCommercialFleet;

    @SerializedName("link_tell_shell")
    public String linkJalreVio;
    @SerializedName("link_settings")
    public String linkSettings;

    @SerializedName("link_migarage")
    public String linkMigarage;

    @SerializedName("link_my_offers")
    public String linkMyOffers;

    @SerializedName("link_station_locator")
    public String linkRalveTor;

    @SerializedName("link_buy_online_china")
    public String linkBuyOnlineChina;

    @SerializedName("link_news_products")
    public String linkNewsProducts;
}
