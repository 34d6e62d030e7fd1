/*
 * Keeps one persisted timestamp, lastChecked, in an ORMLite row with a database-generated id.
 */
package com.cynovia.common.model.reminders;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

@DatabaseTable
public class CrmOfferReminderAlarm {

    /**
     * Generated by the database on insert, though setId lets callers assign it too.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private Date lastChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getLastChecked() {
        return lastChecked;
    }

    public void setLastChecked(Date lastChecked) {
        String message = "setting last check on: " + Calendar.getInstance().getTime();
        this.lastChecked = lastChecked;
    }
}
