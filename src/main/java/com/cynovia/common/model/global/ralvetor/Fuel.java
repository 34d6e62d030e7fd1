/*
 * Fuel rows are filled from JSON through Gson and stored through ORMLite against a LocalConfig.
 * Besides the Filter name and selection state, each carries a price, currency and volume unit.
 * Equality and hashing use only the id, and sorting uses sortOrder. getPriceFormatted reads the
 * decimal separator from the session's LocalConfig at call time, so AppSession must already hold
 * one.
 */
package com.cynovia.common.model.global.ralvetor;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.LocalConfig;

import java.util.Comparator;

import app.session.AppSession;

import app.log.Logger;

@DatabaseTable
public class Fuel implements Filter {

	public static class OrderComparator implements Comparator<Fuel> {
		@Override
		public int compare(Fuel arg0, Fuel arg1) {
			// A null on either side is logged and treated as equal, rather than throwing.
			// Otherwise the sign of the difference decides: 2 - 5 = -3 puts sortOrder 2 first.
			if (arg0 != null && arg1 != null) {
				return arg0.getSortOrder() - arg1.getSortOrder();
			} else {
				Logger.logInfo("Fuel", "trying to sort null fuel");
				return 0;
			}
		}
	}

    /**
     * It is equal if other object is Fuel instance and if have same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Fuel)) return false;
        Fuel other = (Fuel)o;
        // The id on this instance must be non-null. Two Fuel objects with id 7 are equal whatever
        // their prices.
        return getId().equals(other.getId());
    }

	@Override
	public Fuel clone() {
		try {
			// This is a shallow copy, so the clone shares the LocalConfig instance.
			Fuel clone = (Fuel)super.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			return new Fuel();
		}		
	}
	@DatabaseField(id=true)
	private Integer id;
	@DatabaseField
	private String name;
	@SerializedName("localized_name")
	@DatabaseField
	private String localizedName;
	@DatabaseField
	private Double price;
	@DatabaseField
	private String currency;
	@SerializedName("volume_unit")
	@DatabaseField
	private String volumeUnit;
	@SerializedName("sort_order")
	@DatabaseField
	private int sortOrder;
	@DatabaseField
	private boolean selected;
	@DatabaseField(foreign=true, foreignAutoCreate=true, foreignAutoRefresh=true)
	private LocalConfig config;

	public Fuel() {}

	public Fuel(Integer id, String name) {
		this.id = id;
		this.name = name;
		this.localizedName = name;
	}

	public LocalConfig getConfig() {
		return config;
	}

	public String getCurrency() {
		return currency;
	}

	public Integer getId() {
		return id;
	}

	@Override
	public String getName() {
		return localizedName==null ? this.name : this.localizedName;
	}

	public Double getPrice() {
		return price;
	}

	public String getPriceFormatted() {
		// Replaces the dot in the Double's text with the local separator: 1.459 becomes "1,459"
		// when the separator is ",". A null price yields "null". The separator acts as a regex
		// replacement string.
		return String.valueOf(price).replaceAll("\\.", AppSession.getLocalConfig().getDecimalSeparator());
	}

	public int getSortOrder() {
		return sortOrder;
	}
	public String getVolumeUnit() {
		return volumeUnit;
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public Boolean isSelected() {
		return selected;
	}

	public void setConfig(LocalConfig config) {
		this.config = config;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	@Override
	public void setSelected(Boolean selected) {
		// The value is unboxed into a primitive field, so null throws NullPointerException.
		this.selected = selected;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setVolumeUnit(String volumeUnit) {
		this.volumeUnit = volumeUnit;
	}

	@Override
	public String toString() {
		// Prints an empty string instead of "null" when the localized name is missing.
		return "Fuel [id=" + id + ", name=" + name + ", localizedName=" + (localizedName==null?"":localizedName) + ", sort_order= "+sortOrder+", selected=" + selected + "]";
	}

}
