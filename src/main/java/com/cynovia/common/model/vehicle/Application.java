/*
 * Describes one application entry of a catalogue Vehicle, as parsed by Gson and stored by ORMLite.
 * Each row belongs to a vehicle through a foreign key. It links to capacity and fuel-type objects
 * kept in their own tables and owns a collection of Product rows. Display strings and note
 * references come straight from JSON.
 */
package com.cynovia.common.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class Application implements Serializable {

    private static final long serialVersionUID = 5188526406068506804L;
    public static final String BACKEND_ID_COLUMN_NAME = "backendId";

    @DatabaseField(generatedId = true)
    private Integer dbId;

    @SerializedName("id")
    @DatabaseField(columnName = BACKEND_ID_COLUMN_NAME)
    private String backendId;

    @DatabaseField(foreign = true)
    private Vehicle vehicle;

    @DatabaseField
    private String name;


    /**
     * Saving an application inserts this capacity object first when it has no id yet, and reading
     * one reloads it, so capacity data travels with its application; fuelType below works the same
     * way.
     */
    @SerializedName("capacity")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private CapacityObject capacityObject;

    /**
     * Loaded eagerly with the application and ordered by the products' tier column, which holds
     * text, so the ordering compares text.
     */
    @SerializedName("product")
    @ForeignCollectionField(eager = true, orderColumnName = Product.TIER_COLUMN_NAME)
    private Collection<Product> products;


    @SerializedName("fueltype")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private FuelType fuelType;


    @SerializedName("display_name")
    @DatabaseField
    private String displayName;


    @SerializedName("display_capacity")
    @DatabaseField
    private String capacityText;

    @SerializedName("display_lube_note_refs")
    @DatabaseField
    private String displayLubeNotesRef;

    @SerializedName("display_capacity_note_refs")
    @DatabaseField
    private String displayCapacityNotesRef;

    /**
     * @return the id
     */
    public Integer getId() {
        return dbId;
    }

    /**
     * @return the backendId
     */
    public String getBackendId() {
        return backendId;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return capacity text
     */
    public String getCapacityText() {
        return capacityText;
    }

    /**
     * @return a copy of the products, or null if there are none
     */
    public List<Product> getProducts() {

        // There is no empty-list fallback here, unlike CapacityObject.getOption, so callers must
        // check for null; edits to the returned copy leave this collection unchanged.
        if (this.products != null) {
            List<Product> prod = new ArrayList<Product>(this.products);
            return prod;
        } else
            return null;
    }


    public FuelType getFuelType() {
        return fuelType;
    }

    public CapacityObject getCapacityObject() {
        return capacityObject;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayLubeNotesRef() {
        return displayLubeNotesRef;
    }

    public String getDisplayCapacityNotesRef() {
        return displayCapacityNotesRef;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

}
