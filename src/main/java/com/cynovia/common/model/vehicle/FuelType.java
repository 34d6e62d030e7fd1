package com.cynovia.common.model.vehicle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A vehicle's fuel type ("fueltype"), stored in its own table.
 */
@DatabaseTable
public class FuelType implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private Integer id;

}
