/*
 * An ORMLite row recording whether the one-time message with a given id was shown for a country
 * and version. Setters fill it before it is stored, and getShown and getVersion read it back.
 */
package com.cynovia.common.model.onetimemessage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Remembers that a one-time message (by its id) was shown, per market and app version.
 */
@DatabaseTable
public class OneTimeMessage {

    /**
     * Generated surrogate key. The message id sits in its own "id" column, so one message id can
     * appear in several rows.
     */
    @DatabaseField(generatedId = true)
    private Integer rowId;

    @DatabaseField(columnName = "id")
    private int id;

    @DatabaseField(columnName = "country")
    private String country;

    @DatabaseField
    private boolean shown;

    @DatabaseField
    private String version;

    public void setId(int id) {
        this.id = id;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean getShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
