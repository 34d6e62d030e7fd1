/*
 * A serializable ORMLite row holding one capacity value as text, with a foreign key to its
 * CapacityObject. Gson fills the value from the "value" key.
 */
package com.cynovia.common.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One capacity value (in litres) of a lubricant capacity entry.
 */
@DatabaseTable
public class CapacityOptions implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable as long as the class keeps a
     * compatible shape.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(foreign = true)
    private CapacityObject capacityObject;

    @SerializedName("value")
    @DatabaseField
    private String value;

    public String getValue() {
        return value;
    }
}
