/*
 * FAQ table whose questions are PaymentsFaqQuestion rows, loaded eagerly through their parent
 * foreign column.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class PaymentsFaq extends AbstractFaq {

	@ForeignCollectionField(eager = true)
	@SerializedName("questions")
	protected Collection<PaymentsFaqQuestion> questions;

	@Override
	public List<AbstractFaqQuestion> getQuestions() {

		// Returns a fresh list widened to AbstractFaqQuestion, empty when the collection is null,
		// so the override never returns null.
		if (questions == null) {
			return new ArrayList<>();
		} else {
			return new ArrayList<AbstractFaqQuestion>(questions);
		}
	}

	public Collection<PaymentsFaqQuestion> getQuestionsCollection() {
		// Returns the live collection, which may be null.
		return questions;
	}

	@Override
	public String toString() {
		return "AboutFaq [questions=" + (questions != null ? new ArrayList<>(questions) : null) + ", id=" + id + "]";
	}

}
