/*
 * A lookup row pairing an integer Id with a Description. It has no setters, so Gson and ORMLite
 * fill its fields through reflection.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class RobbinsGender {

    @SerializedName("Id")
    @DatabaseField(id = true)
    private Integer id;

    @SerializedName("Description")
    @DatabaseField
    private String description;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }
}
