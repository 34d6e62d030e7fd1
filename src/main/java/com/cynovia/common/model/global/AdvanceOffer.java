/*
 * Holds the station offers radius setting from JSON and stores it in a table tied to a LocalConfig
 * row.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AdvanceOffer {
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig config;
	/**
	 * A plain id that is not generated, so callers must set it before ORMLite creates the row.
	 */
	@DatabaseField(id = true)
	private Integer id;

	/**
	 * Kept as the JSON string, since no number parsing happens here.
	 */
	@SerializedName("station_offers_radius")
	@DatabaseField
	private String stationOfferRadius;

	public LocalConfig getConfig() {
		return config;
	}

	public Integer getId() {
		return id;
	}

	public String getStationOfferRadius() {
		return stationOfferRadius;
	}

	public void setConfig(LocalConfig config) {
		this.config = config;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setStationOfferRadius(String stationOfferRadius) {
		this.stationOfferRadius = stationOfferRadius;
	}
}
