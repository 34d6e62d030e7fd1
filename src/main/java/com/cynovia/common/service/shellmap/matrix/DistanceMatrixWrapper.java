/*
 * Gson envelope whose data key holds the distance-matrix payload.
 */
package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

public class DistanceMatrixWrapper {
    @SerializedName("data")
    private DistanceMatrixDataWrapper data;
}
