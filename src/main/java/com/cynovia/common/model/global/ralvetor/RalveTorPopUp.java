package com.cynovia.common.model.global.ralvetor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The station locator pop-up of the local config (station_locator_popup).
 */
@DatabaseTable
public class RalveTorPopUp {

    @DatabaseField(generatedId = true)
    private Integer id;
}
