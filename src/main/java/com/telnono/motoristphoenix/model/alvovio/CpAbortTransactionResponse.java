package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * Represents an abort transaction response
 *
 */
public class CpAbortTransactionResponse
{

    /**
     * The transaction id
     */
    @SerializedName("transactionId")
    String transactionId;

    /**
     * @return The transaction id
     */
    public String getTransactionId()
    {
        // The value is null when the response has no transactionId key. This class does not extend
        // CpErrorResponse, so no inherited error fields are read.
        return transactionId;
    }
}
