/*
 * Holds the help FAQ as a table row extending AbstractFaq. Its questions come from the JSON key
 * "questions" and load eagerly as HelpFaqQuestion rows.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class HelpFaq extends AbstractFaq{

    @SerializedName("questions")
    @ForeignCollectionField(eager = true)
    private Collection<HelpFaqQuestion> questions;

    public HelpFaq() {
        super();
    }

    @Override
    public List<AbstractFaqQuestion> getQuestions() {
        // Copies into a new list typed as the base question class, and returns an empty list when
        // questions is null.
        return questions == null ? new ArrayList<AbstractFaqQuestion>() : new ArrayList<AbstractFaqQuestion>(questions);
    }

    public Collection<HelpFaqQuestion> getQuestionsCollection() {
        return questions;
    }
}
