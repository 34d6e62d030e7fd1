/*
 * Pairs a general user id with a mobile payment id, persisted by ORMLite and serialized by Gson
 * under the server's names.
 */
package com.cynovia.common.service.robbins.mpp;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.IdentifiedParam;

@DatabaseTable
public class RobbinsMppIdParams extends IdentifiedParam{

    @DatabaseField
    @SerializedName("MobilePaymentId")
    private String mobilePaymentId;

    @DatabaseField
    @SerializedName("GeneraluserId")
    private String generalUserId;

    /**
     * No-arg constructor, which ORMLite needs to build objects from rows.
     */
    public RobbinsMppIdParams() {
    }

    /**
     * Argument order is user id first, payment id second.
     */
    public RobbinsMppIdParams(String generalUserId, String mobilePaymentId) {
        this.generalUserId = generalUserId;
        this.mobilePaymentId = mobilePaymentId;
    }
}
