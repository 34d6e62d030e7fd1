/*
 * Gson mapping of the geometry object, holding only its nested location coordinates.
 */
package com.cynovia.common.service.google.geocode;

import com.google.gson.annotations.SerializedName;

public class Geometry {

    @SerializedName("location")
    private GLocation location;
}
