package com.telnono.motoristphoenix.service.frn.request;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.service.frn.FrnParam;

/**
 * Parameters for the FRN transaction details call: the reference id of the transaction.
 */
public class FrnTransactionDetailsRequest extends FrnParam {

    @SerializedName("referenceId")
    private final String referenceId;

    public FrnTransactionDetailsRequest(String referenceId) {
        this.referenceId = referenceId;
    }
}
