/*
 * Request body that Gson writes under the snake_case keys shown. It is built through final
 * setters, so a subclass cannot change how a value is stored. Email is the only value with a
 * getter; the others are read only through serialization.
 */
package com.telnono.motoristphoenix.service.loyalty.user;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.LoyaltyPersonalizeUserAnswerParam;

import java.util.Date;
import java.util.List;

/**
 * The loyalty user as the password forms send it: card, email, birth date and the answers to the
 * security questions (null when none are asked).
 */
public class LoyaltyUserParam {

    @SerializedName(value = "card_number")
    private String cardNumber;

    @SerializedName(value = "email")
    private String email;

    /**
     * How this Date appears in the JSON depends on the date settings of the Gson instance that
     * serializes it.
     */
    @SerializedName(value = "birth_date")
    private Date birthDate;

    @SerializedName(value = "answers")
    private List<LoyaltyPersonalizeUserAnswerParam> answers;

    @SerializedName(value = "language_code")
    private String languageCode;

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public final void setAnswers(List<LoyaltyPersonalizeUserAnswerParam> answers) {
        this.answers = answers;
    }
}
