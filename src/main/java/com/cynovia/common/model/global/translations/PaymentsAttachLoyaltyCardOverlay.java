package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * The three button labels are separate keys; any of them may be null if absent.
 */
public final class PaymentsAttachLoyaltyCardOverlay {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("button_no_thanks")
    public String buttonNoThanks;
    @SerializedName("button_become_member")
    public String buttonBecomeMember;
    @SerializedName("button_attach_card")
    public String buttonAttachCard;
}
