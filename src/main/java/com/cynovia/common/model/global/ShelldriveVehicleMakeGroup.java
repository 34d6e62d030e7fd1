/*
 * Describes a group of vehicle makes with names, a title, a thumbnail and a sort order, read from
 * JSON by Gson and stored by ORMLite under a LocalConfig. Its makes are child rows loaded eagerly
 * with the group, and getMakes returns a fresh list of them. Equality and hash code depend only on
 * the generated local id.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class ShelldriveVehicleMakeGroup {
    /**
     * The database sets this local key on insert, and getId returns it. The server id is kept in
     * dynamoId.
     */
    @DatabaseField(generatedId = true)
    private Long dbId;
    @DatabaseField
    @SerializedName("id")
    private Long dynamoId;
    @DatabaseField
    @SerializedName("sort_order")
    private Integer sortOrder;
    @DatabaseField
    @SerializedName("name")
    private String name;
    @DatabaseField
    @SerializedName("localized_name")
    private String localizedName;
    @DatabaseField
    @SerializedName("title")
    private String title;
    @DatabaseField
    @SerializedName("thumbnail")
    private String thumbnail;
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LocalConfig config;
    /**
     * Loaded in the same step as the group. Each ShelldriveVehicleMake row links back here through
     * its makeGroup column.
     */
    @ForeignCollectionField(eager = true)
    @SerializedName("makes")
    private Collection<ShelldriveVehicleMake> makes;

    public Long getId() {
        return dbId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Long getDynamoId() {
        return dynamoId;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public List<ShelldriveVehicleMake> getMakes() {
        // Copies the makes into a new list on each call, so edits to the result do not reach the
        // stored collection. makes must be non-null here.
        return new ArrayList<ShelldriveVehicleMake>(makes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShelldriveVehicleMakeGroup that = (ShelldriveVehicleMakeGroup) o;

        // Groups whose ids are both null count as equal. Otherwise the ids must match exactly.
        return !(dbId != null ? !dbId.equals(that.dbId) : that.dbId != null);

    }

    @Override
    public int hashCode() {
        return dbId != null ? dbId.hashCode() : 0;
    }

}
