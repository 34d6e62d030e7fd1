/*
 * VehicleType rows are filled from JSON through Gson and stored through ORMLite against a
 * GlobalConfig, serving as selectable Filter options ordered by sortOrder. Like CardHolder, it
 * keeps identity-based equals and hashCode. Its nullable Boolean selection flag is returned as
 * stored, so isSelected may return null.
 */
package com.cynovia.common.model.global.ralvetor;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.GlobalConfig;

import java.util.Comparator;

@DatabaseTable
public class VehicleType implements Filter {

	/**
	 * Sorts ascending by sortOrder, a primitive int, so only a null element throws.
	 */
	public static class OrderComparator implements Comparator<VehicleType> {
		@Override
		public int compare(VehicleType arg0, VehicleType arg1) {
			return Integer.valueOf(arg0.getSortOrder()).compareTo(Integer.valueOf(arg1.getSortOrder()));
		}
	}

	@Override
	public VehicleType clone() {
		try {
			// This is a shallow copy: the clone shares the GlobalConfig reference.
			VehicleType clone = (VehicleType)super.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			return new VehicleType();
		}		
	}
	@DatabaseField(id=true)
	private Integer id;
	@SerializedName("external_id")
	@DatabaseField
	private int privateId;
	@SerializedName("name")
	@DatabaseField
	private String name;
	@SerializedName("localized_name")
	@DatabaseField
	private String localizedName;
	@SerializedName("selected")
	@DatabaseField
	private Boolean selected;
	@DatabaseField(foreign=true, foreignAutoCreate=true, foreignAutoRefresh=true)
	private GlobalConfig globalConfig;
	@SerializedName("sort_order")
	@DatabaseField
	private int sortOrder;

	public VehicleType() {}
	
	/**
	 * Sets localizedName to the same value, so getName returns the given name until it is
	 * replaced.
	 */
	public VehicleType(Integer id, String name) {
		this.id = id;
		this.name = name;
		this.localizedName = name;
	}

	public GlobalConfig getConfig() {
		return globalConfig;
	}

	public Integer getId() {
		return id;
	}

	@Override
	public String getName() {
		return localizedName==null ? this.name : this.localizedName;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	@Override
	public Boolean isSelected() {
		return selected;
	}

	public void setConfig(GlobalConfig globalConfig) {
		this.globalConfig = globalConfig;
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

	@Override
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

}
