/*
 * Type record keyed by the JSON id and stored by ORMLite with a foreign LocalConfig.
 * OrderComparator sorts these records by sortOrder, then by id. getName gives the raw name, while
 * getLocalizedName falls back to it when localizedName is null.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;

@DatabaseTable
public class ZalmevoType {

	/**
	 * Values for the type field.
	 */
	public static final Integer B2C_TYPE = 0;
	public static final Integer B2B_TYPE = 1;
	public static final String SORT_ORDER_COLUMN_NAME = "sortOrder";

	@DatabaseField(id = true)
	@SerializedName("id")
	private Integer id;

	@DatabaseField
	@SerializedName("name")
	private String name;

	@DatabaseField
	@SerializedName("localized_name")
	private String localizedName;

	@DatabaseField
	@SerializedName("type")
	private Integer type;

	/**
	 * Defaults to false, but a JSON null can still set it to null, so getSelected and isSelected,
	 * which return the same field, may return null.
	 */
	@DatabaseField
	@SerializedName("selected")
	private Boolean selected = Boolean.FALSE;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig localConfig;

	@DatabaseField(columnName = SORT_ORDER_COLUMN_NAME)
	@SerializedName("sort_order")
	private Integer sortOrder;

	public ZalmevoType() {
		super();
	}

	public ZalmevoType(String name) {
		super();
		this.name = name;
	}

	public Integer getId() {
		return this.id;
	}

	public String getLocalizedName() {
		return localizedName == null ? name : localizedName;
	}

	public String getName() {
		return name;
	}

	public Boolean getSelected() {
		return selected;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public Integer getType() {
		return type;
	}

	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ZalmevoType [id=" + id + ", name=" + name + "]";
	}

	/**
	 * Orders by ascending sortOrder, with id breaking ties.
	 */
	public static class OrderComparator implements Comparator<ZalmevoType> {

		@Override
		public int compare(ZalmevoType lhs, ZalmevoType rhs) {

			// Uses id when both sortOrders are null or both are equal. Sort orders 3 and 3 are
			// compared by id; a null sortOrder sorts after any non-null one.
			if (lhs.getSortOrder() == null ? rhs.getSortOrder() == null : lhs.getSortOrder().equals(rhs.getSortOrder())) {
				// Both ids must be non-null here, or compareTo throws NullPointerException.
				return lhs.getId().compareTo(rhs.getId());
			} else if (lhs.getSortOrder() == null) {
				return 1;
			} else if (rhs.getSortOrder() == null) {
				return -1;
			} else {
				// Both set and different: sortOrder 2 against 5 gives a negative result, so the 2
				// comes first.
				return lhs.getSortOrder().compareTo(rhs.getSortOrder());
			}
		}
	}

}
