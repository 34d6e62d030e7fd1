package com.telnono.motoristphoenix.service.loyalty.changeemail;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the SmartOnline change-email call: the card, its password and the new address.
 */
public class ChangeEmailRequest {

    @SerializedName("cardid")
    private String cardId;

    @SerializedName("password")
    private String password;

    @SerializedName("new_email")
    private String newEmail;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getNewEmail() {
        return newEmail;
    }
}
