/*
 * Section record keyed by the id that comes in the JSON, stored by ORMLite with a foreign
 * GlobalConfig that is created and refreshed along with it.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ZalmevoSection {

    @DatabaseField(id = true)
    @SerializedName("id")
    private Integer id;

    @DatabaseField
    @SerializedName("name")
    private String name;

    @DatabaseField
    @SerializedName("localized_name")
    private String localizedName;

    @SerializedName("description")
    private String description;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private GlobalConfig globalConfig;

    public String getActualName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getName() {
        // Only null falls back to name; an empty localizedName is returned as is.
        return localizedName == null ? name : localizedName;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setLocalizedName(final String localizedName) {
        this.localizedName = localizedName;
    }
}
