/*
 * Contract for reading and setting distance and volume unit codes as nullable Integers.
 */
package com.cynovia.common.model.global;

public interface ILocalConfig {

    Integer getDistanceUnit();
    Integer getVolumeUnit();

    void setDistanceUnit(Integer distanceUnit);
    void setVolumeUnit(Integer volumeUnit);
}
