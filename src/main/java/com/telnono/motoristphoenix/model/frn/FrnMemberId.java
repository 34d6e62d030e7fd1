package com.telnono.motoristphoenix.model.frn;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped member id holder. Only redemptionCard has an explicit JSON name, "RedemptionCard",
 * while memberId matches by field name. Either value stays null when its key is absent.
 */
public class FrnMemberId {
    @SerializedName("RedemptionCard")
    private Boolean redemptionCard;

    private String memberId;

    public Boolean getRedemptionCard() {
        return redemptionCard;
    }

    public void setRedemptionCard(Boolean redemptionCard) {
        this.redemptionCard = redemptionCard;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
