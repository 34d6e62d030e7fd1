/*
 * Request element carrying one personalization field, serialized as {"field_id":...,"data":...}.
 */
package com.telnono.motoristphoenix.service.loyalty.personalizeuser;

import com.google.gson.annotations.SerializedName;

public class LoyaltyPersonalizeUserFieldParam {

    @SerializedName(value = "field_id")
    private String idField;

    @SerializedName(value = "data")
    private String data;

    /**
     * Both values are set only here, and only idField can be read back.
     */
    public LoyaltyPersonalizeUserFieldParam(String idField, String data) {

        this.idField = idField;
        this.data = data;
    }

    public final String getIdField() {
        return idField;
    }

}
