/*
 * One named parameter belonging to a ShelldriveTip, read from JSON and stored as a child row.
 * ORMLite uses its tip column to fill the tip's parameters collection.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShelldriveTipParameter {
    /**
     * The key comes from the JSON id and is not generated.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;
    @DatabaseField
    @SerializedName("name")
    private String name;
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private ShelldriveTip tip;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ShelldriveTip getTip() {
        return tip;
    }
}
