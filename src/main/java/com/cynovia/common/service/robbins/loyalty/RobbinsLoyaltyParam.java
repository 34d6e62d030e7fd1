/*
 * Loyalty status that is both an ORMLite table row and a JSON body, with each field a column and a
 * Gson property. The row id is generated through IdentifiedParam.
 */
package com.cynovia.common.service.robbins.loyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.IdentifiedParam;

/**
 * parameter for loyalty status
 */
@DatabaseTable
public class RobbinsLoyaltyParam extends IdentifiedParam {

    @DatabaseField
    @SerializedName("LoyaltyId")
    private String loyaltyId;

    @DatabaseField
    @SerializedName("OnlineStatus")
    private boolean onlineStatus;

    @DatabaseField
    @SerializedName("GeneralUserId")
    private String anonUserId;

}
