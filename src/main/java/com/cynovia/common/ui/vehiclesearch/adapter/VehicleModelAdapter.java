package com.cynovia.common.ui.vehiclesearch.adapter;

import android.content.Context;

import com.cynovia.common.model.vehicle.Vehicle;

/**
 * The models of a make: each row shows the model name with its years.
 */
public class VehicleModelAdapter<T extends Vehicle> extends VehicleSearchAdapter<T> {

    public VehicleModelAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getText(T vehicle) {
        return vehicle.getDisplayYear() != null ? vehicle.getName() + " " + vehicle.getDisplayYear() : vehicle.getName();
    }
}
