/*
 * One answered survey question, stored as its own ORMLite row and serialized by Gson as Answer,
 * QuestionId and Comments. The transient id and parent link are database-only; the parent link is
 * the foreign key that fills RobbinsSurveyParam's questions collection.
 */
package com.cynovia.common.service.jalrevio;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.jalrevio.JalreVioQuestion;

@DatabaseTable()
public class RobbinsSurveyQuestion {
    @DatabaseField(id = true)
    private transient Integer id;

    @DatabaseField
    @SerializedName("Answer")
    private int answer;

    @DatabaseField
    @SerializedName("QuestionId")
    private int questionId;

    @DatabaseField
    @SerializedName("Comments")
    private String comments;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient RobbinsSurveyParam robbinsSurveyParam;

    public RobbinsSurveyQuestion(){}

    /**
     * Reads the score and id from the given question, so a null question throws; the parent link
     * is left null.
     */
    public RobbinsSurveyQuestion(JalreVioQuestion question, String comments){
        super();
        this.answer = question.getSelectedAnswerScore();
        this.questionId= question.getId();
        this.comments= comments;
    }
}
