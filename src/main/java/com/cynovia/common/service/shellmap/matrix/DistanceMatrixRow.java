/*
 * One row of a distance matrix, holding its elements as deserialized from the elements key.
 */
package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceMatrixRow {

    @SerializedName("elements")
    private List<DistanceMatrixElement> elements;

    /**
     * Returns the stored list itself, so changes to it show up in the row.
     */
    public List<DistanceMatrixElement> getElements() {
        return elements;
    }

    public void setElements( List<DistanceMatrixElement> elements ) {
        this.elements = elements;
    }
}
