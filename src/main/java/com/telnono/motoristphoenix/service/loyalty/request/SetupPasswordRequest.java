/*
 * Body of the setup-password call, filled through setters and serialized by Gson under the keys
 * shown. The current password goes out as password and its replacement as new_password.
 */
package com.telnono.motoristphoenix.service.loyalty.request;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the SmartOnline setup-password call: the card, its current (first) password and the new one.
 */
public class SetupPasswordRequest {

    @SerializedName("cardid")
    private String cardId;

    @SerializedName("language_code")
    private String languageCode;

    @SerializedName("password")
    private String password;

    @SerializedName("new_password")
    private String newPassword;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * The only getter, so the new password can be read from the request after sending, without
     * keeping a separate copy.
     */
    public String getNewPassword() {
        return newPassword;
    }
}
