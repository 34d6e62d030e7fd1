/*
 * Maps one dashboard card, with its feature key, sort position and external id, into a table whose
 * rows point to a DashboardOrder.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable()
public class DashboardCard {

	@DatabaseField(generatedId = true)
	private Integer id;

    /**
     * Stored as the raw JSON string, so an unknown key is kept as it is and getFeature maps it to
     * null.
     */
    @SerializedName("feature")
	@DatabaseField
	private String feature;

	@SerializedName("sort_order")
	@DatabaseField
	private int sortOrder;

	@SerializedName("ext_id")
	@DatabaseField
	private int externalId;

	@DatabaseField(foreign = true)
	private DashboardOrder dashboardOrder;

	public DashboardOrder getDashboardOrder() {
		return dashboardOrder;
	}

	public int getExternalId() {
		return externalId;
	}

	/**
	 * Converts on each call; for example, "station_locator" gives RalveTor, and null or an unknown
	 * string gives null.
	 */
	public FeatureEnum getFeature() {
		return FeatureEnum.fromString(feature);
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setDashboardOrder(DashboardOrder dashboardOrder) {
		this.dashboardOrder = dashboardOrder;
	}

	public void setExternalId(int externalId) {
		this.externalId = externalId;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	/**
	 * Returns the raw key, or null when none is set.
	 */
	@Override
	public String toString() {
		return feature;
	}
}
