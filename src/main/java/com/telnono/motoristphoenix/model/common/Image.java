package com.telnono.motoristphoenix.model.common;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An image of news, products and shop offers: the address it is loaded from.
 */
@DatabaseTable
public class Image implements Serializable {

    @DatabaseField(generatedId = true)
    private Long id;

    @SerializedName("src")
    @DatabaseField
    private String src;

    public String getSrc() {
        return src;
    }
}
