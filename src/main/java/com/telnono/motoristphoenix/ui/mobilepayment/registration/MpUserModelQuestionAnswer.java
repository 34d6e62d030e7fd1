package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import java.io.Serializable;

/**
 * The security question the user chose, with the answer given to it during registration.
 */
public class MpUserModelQuestionAnswer implements Serializable {
    private int questionId;
    private String questionText;
    private String answer;

    public MpUserModelQuestionAnswer(int questionId, String questionText, String answer) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.answer = answer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswer() {
        return answer;
    }
}
