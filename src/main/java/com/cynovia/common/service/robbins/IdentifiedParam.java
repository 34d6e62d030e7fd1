package com.cynovia.common.service.robbins;

import com.j256.ormlite.field.DatabaseField;

/**
 * base class for parameters which are stored in the database
 */
public class IdentifiedParam extends LanguageParam {

    /**
     * ORMLite assigns this on insert, so it is null until the row is stored. Transient keeps it
     * out of JSON.
     */
    @DatabaseField(generatedId = true)
    private transient Integer id;

    public IdentifiedParam() {
        super();
    }
    public Integer getId() {
        return id;
    }
}
