/*
 * Maps one question and answer of a Faq into its own table, linked to the Faq by a foreign key.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FaqQuestion extends AbstractFaqQuestion {

	/**
	 * Holds only the parent's id after a query, since it is not auto-refreshed.
	 */
	@DatabaseField(foreign = true)
	protected Faq parent;

	public FaqQuestion() {

	}

	public FaqQuestion(Integer id, String question, String answer, Faq parent) {
		this.id = id;
		this.question = question;
		this.answer = answer;
		this.parent = parent;
	}

	@Override
	public AbstractFaq getParent() {
		return parent;
	}

	public void setParent(Faq parent) {
		this.parent = parent;
	}
}
