package com.cynovia.common.model.vehiclesearch;

/**
 * Anything listed in the vehicle search pickers (family, make, model, vehicle), filtered by name.
 */
public abstract class VehicleSearchCategory {

    public abstract String getName();
}
