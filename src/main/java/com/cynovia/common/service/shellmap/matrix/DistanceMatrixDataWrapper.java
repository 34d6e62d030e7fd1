package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The matrix under "data": one row per origin.
 */
public class DistanceMatrixDataWrapper {

    @SerializedName("rows")
    private List<DistanceMatrixRow> rows;

    public List<DistanceMatrixRow> getRows() {
        return rows;
    }
}
