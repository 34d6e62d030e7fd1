/*
 * Station search filters (fuel type, amenities and type) that Gson sends under SL-prefixed keys
 * and ORMLite stores as columns, along with the user id they belong to.
 */
package com.cynovia.common.service.robbins.ralvetor;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.cynovia.common.service.robbins.IdentifiedParam;

public class RobbinsFiltersParam extends IdentifiedParam {

    public RobbinsFiltersParam() {
        super();
    }

    /**
     * Leaves anonUserId null, and the id stays ungenerated until ORMLite saves the row.
     */
    public RobbinsFiltersParam(String fuelType, String amenities, String type) {
        this.fuelType = fuelType;
        this.amenities = amenities;
        this.type = type;
    }

    @SerializedName("SLFuelType")
    @DatabaseField
    private String fuelType;

    @SerializedName("SLAmenities")
    @DatabaseField
    private String amenities;

    @SerializedName("SLType")
    @DatabaseField
    private String type;

    /**
     * Column only; transient keeps it out of the JSON.
     */
    @DatabaseField
    private transient String anonUserId;

    public String getAnonUserId() {
        return anonUserId;
    }

    public void setAnonUserId(String anonUserId) {
        this.anonUserId = anonUserId;
    }

    @Override
    public String toString() {
        // Readable summary; a null field prints as "null", giving for example "{ FuelType: F,
        // Amenities: null, Type: T }".
        return "{ FuelType: " + fuelType + ", Amenities: " + amenities + ", Type: " + type + " }";
    }

}
