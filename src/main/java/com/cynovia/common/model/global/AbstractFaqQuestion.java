/*
 * Base for FAQ entries read by Gson and stored as columns: question and answer come from JSON keys
 * of the same name, the id is generated, and each subclass supplies getParent.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * One question and its answer. Subclasses add the foreign key to their own FAQ section.
 */
public abstract class AbstractFaqQuestion {

    /**
     * The database assigns this on create, so a question that has only been parsed has a null id.
     */
    @DatabaseField(generatedId = true)
    protected Integer id;

    @SerializedName("question")
    @DatabaseField
    protected String question;

    @SerializedName("answer")
    @DatabaseField
    protected String answer;

    public abstract AbstractFaq getParent();

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestions(String question) {
        this.question = question;
    }
}
