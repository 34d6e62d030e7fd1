/*
 * Amenity rows are filled from JSON through Gson and stored through ORMLite, each tied to a
 * LocalConfig, and serve as selectable Filter options. Identity is the caller-supplied id, which
 * drives equals, hashCode and getCommaSeparatedIds, while getName prefers the localized name and
 * OrderComparator sorts by sortOrder.
 */
package com.cynovia.common.model.global.ralvetor;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

@DatabaseTable
public class Amenity implements Filter {

	/**
	 * Sorts ascending by sortOrder. Both elements and their sortOrder must be non-null, because
	 * getSortOrder unboxes the stored Integer.
	 */
	public static class OrderComparator implements Comparator<Amenity> {
		@Override
		public int compare(Amenity arg0, Amenity arg1) {
			return Integer.valueOf(arg0.getSortOrder()).compareTo(Integer.valueOf(arg1.getSortOrder()));
		}
	}

	/**
	 * Returns an empty string for a null or empty collection. Otherwise it collects the id of each
	 * non-null amenity in iteration order and passes them to StringUtils.joinList.
	 */
	public static String getCommaSeparatedIds(Collection<Amenity> amenityList){
		if (amenityList == null || amenityList.isEmpty()) {
			return "";
		}

		List<Object> amenityIds = new ArrayList<>();
		for (Amenity amenity : amenityList) {
			if (amenity != null) {
				amenityIds.add(amenity.getId());
			}
		}
		return StringUtils.joinList(amenityIds);
	}
	@Override
	public Amenity clone() {
		try {
			// Object.clone makes a shallow copy, so the clone shares the same LocalConfig
			// instance.
			Amenity clone = (Amenity)super.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			return new Amenity();
		}		
	}
	/**
	 * It is equal if other object is Amenity instance and if have same id.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Amenity)) return false;
		Amenity other = (Amenity)o;
		// The id on this instance must be non-null. hashCode uses the same id, so the two stay
		// consistent.
		return getId().equals(other.getId());
	}
	@DatabaseField(id=true)
	private Integer id;
	@DatabaseField
	private String name;
	@SerializedName("localized_name")
	@DatabaseField
	private String localizedName;

	@DatabaseField
	private boolean selected;
	/**
	 * ORMLite creates the referenced LocalConfig row on insert when needed and reloads it whenever
	 * this row is read.
	 */
	@DatabaseField(foreign=true, foreignAutoCreate=true, foreignAutoRefresh=true)
	private LocalConfig config;
	@SerializedName("sort_order")
	@DatabaseField
	private Integer sortOrder;

	public Amenity() {}
	
	public Amenity(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public LocalConfig getConfig() {
		return config;
	}

	public Integer getId() {
		return id;
	}

	@Override
	public String getName() {
		// For example, name "Wash" with a null localizedName gives "Wash".
		return localizedName==null ? this.name : this.localizedName;
	}

	public int getSortOrder() {
		return sortOrder;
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
		// The value is unboxed into a primitive field, so null throws NullPointerException.
		this.selected = selected;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public String toString() {
		return "Amenity [id=" + id + ", sortOrder=" + sortOrder + ", name=" + name + ", localizedName=" + localizedName + ", selected=" + selected + "]";
	}
}
