package com.cynovia.common.database.status;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A remembered position, one row per kind (e.g. the last GPS fix), replaced with createOrUpdate.
 */
@DatabaseTable
public class CurrentContext {

    public static final Integer GPS = 1;

    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private double latitude;

    @DatabaseField
    private double longitude;

    public CurrentContext() {
    }

    public CurrentContext(Integer id, double latitude, double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
