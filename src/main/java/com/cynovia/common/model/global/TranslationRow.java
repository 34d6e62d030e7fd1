/*
 * Stores one translated string as a row: parentKey and key together locate it, value holds its
 * text, and the id is generated on insert.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One translated string, stored flat: parentKey names its section, key the string in it.
 */
@DatabaseTable
public class TranslationRow {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * columnName fixes the column name as "parentKey", so queries can rely on that exact name.
     */
    @DatabaseField(columnName = "parentKey")
    private String parentKey;

    @DatabaseField
    private String key;

    @DatabaseField
    private String value;

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
