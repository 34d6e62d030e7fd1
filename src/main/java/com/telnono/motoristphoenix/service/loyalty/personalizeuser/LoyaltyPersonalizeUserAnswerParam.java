/*
 * Request element pairing a security question's id with the user's answer, serialized as
 * {"id":...,"answer":...}.
 */
package com.telnono.motoristphoenix.service.loyalty.personalizeuser;

import com.google.gson.annotations.SerializedName;

public class LoyaltyPersonalizeUserAnswerParam {

    @SerializedName(value = "id")
    private Long idQuestion;

    @SerializedName(value = "answer")
    private String answer;

    public final void setIdQuestion(Long idQuestion) {
        this.idQuestion = idQuestion;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

}
