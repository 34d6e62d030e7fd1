/*
 * Gson model of a user's security questions; it has no accessors.
 */
package com.telnono.motoristphoenix.service.loyalty.listusersecurityquestions;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.Question;

import java.util.List;

public class UserQuestionListWrapper {

    /**
     * A primitive int, so a missing key leaves 0.
     */
    @SerializedName(value = "nr_of_questions")
    private int nrOfQuestions;

    @SerializedName(value = "questions")
    private List<Question> questions;

}
