/*
 * Holds settings read from JSON and stored by ORMLite. These are on/off flags for station lube
 * sales, oil change service, distributors, online buying and surveys, a main and an overlay help
 * image url, and a search radius and result limit. Every field has a getter and a setter. The main
 * image getter resolves its url through AvatarUtils against the current activity, while the
 * overlay url is returned raw.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;

@DatabaseTable
public class WhereToBuy {
    /**
     * The database generates this on insert, and setId lets callers assign it directly.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * The flags are boxed Booleans and are null when the JSON lacks their key, so unboxing one
     * without a check throws NullPointerException.
     */
    @DatabaseField
    @SerializedName("enable_station_sells_lubes")
    private Boolean enableStationSellsLubes;

    @DatabaseField
    @SerializedName("enable_provides_oil_change_service")
    private Boolean enableProvidesOilChangeService;

    @DatabaseField
    @SerializedName("enable_distributor")
    private Boolean enableDistributor;

    @DatabaseField
    @SerializedName("enable_buy_online")
    private Boolean enableBuyOnline;

    @DatabaseField
    @SerializedName("enable_surveys")
    private Boolean enableSurveys;

    @DatabaseField
    @SerializedName("image_url")
    private String imageUrl;

    @DatabaseField
    @SerializedName("overlay_help_image_url")
    private String overlayHelpImageUrl;

    /**
     * These are boxed Integers and are null when the JSON leaves them out.
     */
    @DatabaseField
    @SerializedName("search_radius")
    private Integer searchRadius;
    
    @DatabaseField
    @SerializedName("search_limit")
    private Integer searchLimit;

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        // Leaves out enableSurveys, both image urls and the search settings.
        return "[WhereToBuy id=" + id + ", enableStationSellsLubes=" + enableStationSellsLubes +
                ", enableProvidesOilChangeService=" + enableProvidesOilChangeService +
                ", enableDistributor=" + enableDistributor + ", enableBuyOnline=" +
                enableBuyOnline + "]";
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImageUrl() {
        // An empty url passes through unchanged. Any other url is resolved by AvatarUtils for the
        // activity that ActivityStateHelper reports as current at call time.
        return StringUtils.isEmpty(imageUrl)?imageUrl:AvatarUtils.resolveImageUrl(imageUrl, ActivityStateHelper.getCurrentActivity());
    }

    /**
     * Stores the raw url. Resolution happens only when getImageUrl reads it.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOverlayHelpImageUrl() {
        return overlayHelpImageUrl;
    }

    public void setOverlayHelpImageUrl(String overlayHelpImageUrl) {
        this.overlayHelpImageUrl = overlayHelpImageUrl;
    }

    public Integer getSearchRadius() {
        return searchRadius;
    }

    public void setSearchRadius(Integer searchRadius) {
        this.searchRadius = searchRadius;
    }

    public Integer getSearchLimit() {
        return searchLimit;
    }

    public void setSearchLimit(Integer searchLimit) {
        this.searchLimit = searchLimit;
    }

    public Boolean getEnableSurveys() {
        return enableSurveys;
    }

    public void setEnableSurveys(Boolean enableSurveys) {
        this.enableSurveys = enableSurveys;
    }

    public Boolean getEnableStationSellsLubes() {
        return enableStationSellsLubes;
    }

    public void setEnableStationSellsLubes(Boolean enableStationSellsLubes) {
        this.enableStationSellsLubes = enableStationSellsLubes;
    }

    public Boolean getEnableProvidesOilChangeService() {
        return enableProvidesOilChangeService;
    }

    public void setEnableProvidesOilChangeService(Boolean enableProvidesOilChangeService) {
        this.enableProvidesOilChangeService = enableProvidesOilChangeService;
    }

    public Boolean getEnableDistributor() {
        return enableDistributor;
    }

    public void setEnableDistributor(Boolean enableDistributor) {
        this.enableDistributor = enableDistributor;
    }

    public Boolean getEnableBuyOnline() {
        return enableBuyOnline;
    }

    public void setEnableBuyOnline(Boolean enableBuyOnline) {
        this.enableBuyOnline = enableBuyOnline;
    }


}
