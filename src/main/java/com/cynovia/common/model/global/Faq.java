/*
 * Maps a general FAQ and its FaqQuestion rows, which ORMLite loads eagerly through the question's
 * parent column.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class Faq extends AbstractFaq {

	@SerializedName("questions")
    @ForeignCollectionField(eager = true)
    private Collection<FaqQuestion> questions;

    /**
     * Returns a new list on each call, and an empty one when questions is null;
     * getQuestionsCollection instead returns the live collection, which may be null.
     */
    @Override
    public List<AbstractFaqQuestion> getQuestions() {
        if (questions == null) {
            return new ArrayList<AbstractFaqQuestion>();
        } else {
            return  new ArrayList<AbstractFaqQuestion>(questions);
        }
    }

    public Collection<FaqQuestion> getQuestionsCollection() {
        return  questions;
    }
}
