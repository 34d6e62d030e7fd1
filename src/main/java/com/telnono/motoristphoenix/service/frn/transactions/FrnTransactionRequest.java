package com.telnono.motoristphoenix.service.frn.transactions;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.service.frn.FrnParam;

import java.util.Date;

/**
 * Parameters for the FRN transaction history call: the member's account and the period; without
 * dates the backend answers its default period.
 */
public class FrnTransactionRequest extends FrnParam {

    @SerializedName("accountNumber")
    private String accountNumber = ZalmevoConfig.frnUser != null ? ZalmevoConfig.frnUser.getAccountNumber() : null;

    @SerializedName("startDate")
    private Date startDate;

    @SerializedName("endDate")
    private Date endDate;

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
