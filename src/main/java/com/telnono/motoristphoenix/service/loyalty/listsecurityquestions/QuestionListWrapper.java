/*
 * Gson model of the available security questions with a reported count.
 */
package com.telnono.motoristphoenix.service.loyalty.listsecurityquestions;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.Question;

import java.util.List;

public class QuestionListWrapper {

    /**
     * Boxed, so it is null when the key is missing; nothing checks it against the size of
     * questions.
     */
    @SerializedName(value = "nr_of_questions")
    private Integer nrOfQuestions;

    @SerializedName(value = "questions")
    private List<Question> questions;

    public final Integer getNrOfQuestions() {
        return nrOfQuestions;
    }

    public final List<Question> getQuestions() {
        return questions;
    }

}
