package com.telnono.motoristphoenix.service.loyalty.listusersecurityquestions;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Parameters of the SmartOnline call listing a card holder's own security questions: the card and the holder's birth date.
 */
public class ListSecurityQuestionsRequest {

    @SerializedName("language_code")
    private String languageCode;

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("birth_date")
    private Date birthDate;

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }
}
