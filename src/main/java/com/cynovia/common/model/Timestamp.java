/*
 * Stores one timestamp string per table name, with the table column as the ORMLite id, and
 * compares two such records.
 */
package com.cynovia.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Timestamp {

    @DatabaseField(id = true)
    private String table;

    @DatabaseField
    private String timestamp;

    public Timestamp() {
    }

    public Timestamp(Class<?> clazz, String timestamp) {
        // The class's canonical name becomes the key, so each class has at most one row.
        this.table = clazz.getCanonicalName();
        this.timestamp = timestamp;
    }

    public String getTable() {
        return table;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Boolean higherThan(Timestamp timestamp) {
        if (timestamp == null)
            return true;

        if (getTimestamp() == null)
            return true;

        // This is a plain string comparison, so equal values count as higher: "b" against "a", or
        // "a" against "a", both give true.
        return getTimestamp().compareTo(timestamp.getTimestamp()) >= 0;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "Timestamp [table=" + table + ", timestamp=" + timestamp + "]";
    }


}
