/*
 * Unit systems a distance-matrix request can ask for.
 */
package com.cynovia.common.service.shellmap.matrix;

public enum DistanceMatrixUnit {
    METRIC,
    IMPERIAL;
}
