package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

/**
 * Base of the FAQ sections of the global config. Each subclass is its own table; its questions
 * point back to it through their parent column.
 */
public abstract class AbstractFaq {

    @DatabaseField(generatedId = true)
    protected Integer id;

    @SerializedName("title")
    @DatabaseField
    protected String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public abstract List<AbstractFaqQuestion> getQuestions();
}
