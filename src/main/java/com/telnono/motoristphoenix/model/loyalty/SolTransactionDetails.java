package com.telnono.motoristphoenix.model.loyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One product line of a SmartOnline transaction: how many of what, and the points it gave.
 * Stored as a child row of the transaction.
 */
@DatabaseTable
public class SolTransactionDetails implements Serializable {

    @DatabaseField(generatedId = true)
    private Long id;

    @DatabaseField(foreign = true)
    private transient SolTransaction transaction;

    @SerializedName("name")
    @DatabaseField
    private String name;

    @SerializedName("quantity")
    @DatabaseField
    private Integer quantity;

    @SerializedName("points")
    @DatabaseField
    private Long points;

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Long getPoints() {
        return points;
    }
}
