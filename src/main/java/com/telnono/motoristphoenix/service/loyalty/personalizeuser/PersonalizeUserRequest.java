package com.telnono.motoristphoenix.service.loyalty.personalizeuser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parameters of the SmartOnline personalize-user call: the card, its holder's country and language, and the answers of the registration form.
 */
public class PersonalizeUserRequest {

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("language_code")
    private String language;

    @SerializedName("country_code")
    private String country;

    @SerializedName("answers")
    private List<LoyaltyPersonalizeUserAnswerParam> answers;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAnswers(List<LoyaltyPersonalizeUserAnswerParam> answers) {
        this.answers = answers;
    }
}
