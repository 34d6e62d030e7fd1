/*
 * RalveTor holds settings read from JSON through Gson and stored through ORMLite under a
 * database-generated id: search radius and limit, flags for the card holder and vehicle type
 * filters, an image URL and a station icon id. Two getters adjust values on read. The image URL is
 * rewritten for the current screen width, and unknown icon ids fall back to the general icon.
 */
package com.cynovia.common.model.global.ralvetor;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.ImageUtils;
import com.cynovia.common.util.StringUtils;

import java.util.Arrays;

@DatabaseTable
public class RalveTor {
	public static final int ICON_ID_GENERAL = 0;	
	public static final int ICON_ID_GBP = 1;	
	public static final int ICON_ID_EUR = 2;	
	public static final int ICON_ID_USD = 3;
	public static final int ICON_ID_CNY = 4;

	/**
	 * Lists the only icon ids accepted as stored. ICON_ID_GENERAL is left out because it is the
	 * fallback value.
	 */
	private static final Integer[] MARKET_ICONS = { ICON_ID_GBP, ICON_ID_EUR, ICON_ID_USD, ICON_ID_CNY };
	
	@DatabaseField(generatedId=true)
	private Integer id;
	@SerializedName("image_url")
	@DatabaseField
	private String imageUrl;
	@DatabaseField
	@SerializedName("search_radius")
	private Integer searchRadius;
	@DatabaseField
	@SerializedName("search_limit")
	private Integer searchLimit;
	@DatabaseField
	@SerializedName("enable_card_holder_filter")
	private Boolean cardHolderFilter;
	@DatabaseField
	@SerializedName("enable_vehicle_type_filter")
	private Boolean vehicleFilter;
	@DatabaseField
	@SerializedName("fuag_station_image_icon_id")
	private Integer stationImageIconId;

	public String getImageUrl() {
		// Blank or null URLs are returned as they are. Otherwise ImageUtils builds a resize URL
		// from the stored URL and the device screen width.
		if (!StringUtils.isBlank(imageUrl)) {
			return ImageUtils.buildResizeUrl(imageUrl, AppDeviceInfo.getScreenWidth());
		} else {
			return imageUrl;
		}
	}

	public Integer getStationImageIconId() {
		// A stored id from 1 to 4 is returned as it is. Any other value, such as null or 7, yields
		// 0, which is ICON_ID_GENERAL.
		if(Arrays.asList(MARKET_ICONS).contains(stationImageIconId)){
			return stationImageIconId;
		}
		
		return 0;
	}

	public Integer getSearchLimit() {
		return searchLimit;
	}	
	
	public Integer getSearchRadius() {
		return searchRadius;
	}

	public boolean isCardHolderFilter() {
		// Unboxes the stored Boolean, so a value absent from the JSON makes this throw
		// NullPointerException. isVehicleFilter behaves the same way.
		return cardHolderFilter;
	}

	public boolean isVehicleFilter() {
		return vehicleFilter;
	}

	public void setCardHolderFilter(boolean cardHolderFilter) {
		this.cardHolderFilter = cardHolderFilter;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSearchLimit(Integer searchLimit) {
		this.searchLimit = searchLimit;
	}

	public void setSearchRadius(Integer searchRadius) {
		this.searchRadius = searchRadius;
	}

	public void setStationImageIconId(Integer stationImageIconId) {
		this.stationImageIconId = stationImageIconId;
	}

	public void setVehicleFilter(boolean vehicleFilter) {
		this.vehicleFilter = vehicleFilter;
	}

	@Override
	public String toString() {
		return "RalveTor [id=" + id + ", imageUrl=" + imageUrl + ", searchRadius=" + searchRadius + ", searchLimit=" + searchLimit + ", cardHolderFilter="
				+ cardHolderFilter + ", vehicleFilter=" + vehicleFilter + "]";
	}
	
}
