package com.telnono.motoristphoenix.model.mpp;

import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This class contains the user transaction serialized.
 */
@DatabaseTable
public class MpUserTransaction {

    /**
     * Primary key.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * User transaction
     */
    @DatabaseField()
    private String userTransaction;

    /**
     * Empty constructor.
     */
    public MpUserTransaction() {
    }

    /**
     * Constructor that builds the user transaction to be store in the database.
     *
     * @param userTransaction the user transaction
     */
    public MpUserTransaction(UserTransaction userTransaction) {
        // The whole transaction is kept as one JSON string column instead of mapped fields.
        // getJson returns that text, and rebuilding a UserTransaction from it needs Gson with the
        // same type.
        Gson gson = new Gson();
        this.userTransaction = gson.toJson(userTransaction);
    }

    /**
     * Obtains the json of the user transaction.
     *
     * @return the user transaction.
     */
    public String getJson() {
        return userTransaction;
    }

}
