package com.cynovia.common.model.reminders;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table kept in the common database schema for CRM offer reminders; no screen reads its rows.
 */
@DatabaseTable
public class CrmOfferReminderConfig {

    @DatabaseField(generatedId = true)
    private Integer id;
}
