/*
 * Maps a dashboard layout from JSON, a timestamp and its cards, which ORMLite loads eagerly from
 * the DashboardCard table by their dashboardOrder column.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
public class DashboardOrder {

	@DatabaseField(generatedId = true)
	private Integer id;

	@SerializedName("timestamp")
	@DatabaseField
	private String timestamp;

	/**
	 * A maxEagerLevel of 5 allows eager loading through up to five nested levels of foreign
	 * collections, instead of ORMLite's default of one.
	 */
	@SerializedName("dashboard_cards")
	@ForeignCollectionField(eager = true, maxEagerLevel = 5)
	private Collection<DashboardCard> cards;

	/**
	 * Set by callers through its setter; nothing in this class derives it.
	 */
	@DatabaseField
	private int enabledCvpsHash;

	/**
	 * Returns a copy, or null rather than an empty list when no cards were set.
	 */
	public ArrayList<DashboardCard> getCards() {
		return cards == null ? null : new ArrayList<DashboardCard>(cards);
	}

	/**
	 * Each card is followed by ", ", so catalog and rate_me give "catalog, rate_me, ", and no
	 * cards give an empty string.
	 */
	@Override
	public String toString() {
		String ret = "";
		if (cards == null) {
			return ret;
		}
		for (DashboardCard item : getCards()) {
			ret += item.toString() + ", ";
		}
		return ret;
	}

	public int getEnabledCvpsHash() {
		return enabledCvpsHash;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setCards(Collection<DashboardCard> cards) {
		this.cards = cards;
	}

	public void setEnabledCvpsHash(int enabledCvpsHash) {
		this.enabledCvpsHash = enabledCvpsHash;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
