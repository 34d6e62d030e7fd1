package com.cynovia.common.model.global;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

/**
 * Table kept in the common database schema; no screen reads its rows.
 */
@DatabaseTable
public class EquipmentType {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(foreign = true)
    private ReminderType reminderType;
}
