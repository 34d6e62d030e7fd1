/*
 * Gson and database model of one market, keyed by its ISO code, so two markets with the same code
 * share one row. The JSON keys fill the codes, country name and label, while current and selected
 * exist only as columns and are false after parsing. toString returns the ISO code.
 */
package com.cynovia.common.model.market;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Locale;

/**
 * One market (country + language) from the markets list. Stored with ORMLite keyed by its ISO code;
 * MarketDao marks the chosen one through the current and selected columns.
 */
@DatabaseTable
public class Market implements Serializable {

    @SerializedName("isoCode")
    @DatabaseField(id = true)
    private String isoCode;

    @SerializedName("countryCode")
    @DatabaseField
    private String countryCode;

    @SerializedName("languageCode")
    @DatabaseField
    private String languageCode;

    @SerializedName("countryName")
    @DatabaseField(columnName = "countryName")
    private String countryName;

    @SerializedName("displayLabel")
    @DatabaseField
    private String displayLabel;

    /**
     * Not read from JSON, so it is false after parsing until setCurrent is called.
     */
    @DatabaseField(columnName = "current")
    private boolean current;

    /**
     * This class has no accessor for it, so it is set only through database access to the
     * "selected" column.
     */
    @DatabaseField(columnName = "selected")
    private boolean selected;

    public String getIsoCode() {
        return isoCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    /**
     * Language and country in ISO form, e.g. "zh-CN".
     */
    public String getISODisplayLabel() {
        // Rebuilt on each call; a null code shows up as the text "null", as in "null-CN".
        return languageCode + "-" + countryCode;
    }

    public Locale getLocale() {
        // Unlike getISODisplayLabel, this throws NullPointerException when either code is null,
        // because the Locale constructor rejects null.
        return new Locale(languageCode, countryCode);
    }

    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    @Override
    public String toString() {
        return isoCode;
    }
}
