/*
 * Links a make id from JSON to the ShelldriveVehicleMakeGroup that contains it, stored by ORMLite
 * under a generated local key.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShelldriveVehicleMake {
    @DatabaseField(generatedId = true)
    private Long dbId;
    @DatabaseField
    @SerializedName("id")
    private String makeId;
    /**
     * ORMLite matches this column to fill the group's makes collection. It creates the group on
     * save if the group is unsaved and refreshes it on read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    @SerializedName("makeGroup")
    private ShelldriveVehicleMakeGroup makeGroup;

    public String getMakeId() {
        return makeId;
    }

    public ShelldriveVehicleMakeGroup getMakeGroup() {
        return makeGroup;
    }
}
