/*
 * Body of the change-password call, serialized by Gson under the keys shown. Nothing here
 * validates the values or checks that the old and new passwords differ.
 */
package com.telnono.motoristphoenix.service.loyalty.request;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the SmartOnline change-password call: the card, the old and the new password.
 */
public class ChangePassCall {

    @SerializedName("cardid")
    private String cardId;

    @SerializedName("language_code")
    private String languageCode;

    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * The only getter, so the new password can be read from the same object after the call.
     */
    public String getNewPassword() {
        return newPassword;
    }
}
