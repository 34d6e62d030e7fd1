package com.cynovia.common.model.vehiclesearch;

import java.io.Serializable;

/**
 * A vehicle equipment type (the top level of the vehicle search), passed between the search
 * screens as an intent extra.
 */
public class FamilyGroup extends VehicleSearchCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    private final String name;

    public FamilyGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
