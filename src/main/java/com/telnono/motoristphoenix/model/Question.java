/*
 * Gson model of a security question with its id and text. toString returns the text, so adapters
 * that render items through toString show the question.
 */
package com.telnono.motoristphoenix.model;

import com.google.gson.annotations.SerializedName;

/**
 * A loyalty security question; lists show its text.
 */
public class Question {

    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String question;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public String toString() {
        return question;
    }
}
