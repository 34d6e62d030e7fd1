package com.telnono.motoristphoenix.model.frn;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The FRN terms and conditions (HTML), cached by FrnTermsDao.
 */
@DatabaseTable(tableName = "frnTerms")
public class FrnTerms {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String terms;

    public String getTerms() {
        return terms;
    }
}
