/*
 * Group record with id, sort order, name and icon, parsed by Gson and stored by ORMLite with a
 * link to a LocalConfig row. Identity depends only on id, the natural ordering sorts by name, and
 * OrderComparator sorts by sortOrder.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;

@DatabaseTable
public class ShelldriveGroup implements Comparable<ShelldriveGroup> {

    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;
    @DatabaseField
    @SerializedName("sort_order")
    private Integer sortOrder;
    @DatabaseField
    @SerializedName("name")
    private String name;
    @DatabaseField
    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * Read by ORMLite as the foreign key to LocalConfig; no method in this class reads it.
     */
    @SuppressWarnings("unused")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private LocalConfig config;

    public String getId() {
        return id;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Sorts by sortOrder and expects both values to be non-null, because compareTo is called on
     * the first group's Integer.
     */
    public static class OrderComparator implements Comparator<ShelldriveGroup> {

        @Override
        public int compare(ShelldriveGroup group1, ShelldriveGroup group2) {

            return group1.getSortOrder().compareTo(group2.getSortOrder());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShelldriveGroup that = (ShelldriveGroup) o;

        // True when both ids are null or both are equal; for example ids "a" and "a" match, and
        // "a" against null does not.
        return !(id != null ? !id.equals(that.id) : that.id != null);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, which keeps it consistent with equals treating two null ids as
        // equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int compareTo(ShelldriveGroup another) {
        return this.getName().compareTo(another.getName());
    }
}
