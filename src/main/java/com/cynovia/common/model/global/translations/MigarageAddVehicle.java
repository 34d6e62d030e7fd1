/*
 * Texts of an add-vehicle search screen: its title, action-bar subtitle, search hint and labels,
 * list header and no-internet message. Gson binds each one to its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAddVehicle {
    @SerializedName("title_migarage_add_vehicle")
    public String titleMigarageAddVehicle;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
    @SerializedName("search_field_hint")
    public String searchFieldHint;
    @SerializedName("search_text")
    public String searchText;
    @SerializedName("list_header")
    public String listHeader;
    /**
     * Two separate keys give the labels of two search modes.
     */
    @SerializedName("search_vrn")
    public String searchVrn;
    @SerializedName("search_advance")
    public String searchAdvance;
    @SerializedName("no_internet")
    public String noInternet;
}
