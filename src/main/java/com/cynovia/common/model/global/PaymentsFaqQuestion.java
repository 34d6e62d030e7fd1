/*
 * Question row that belongs to one PaymentsFaq through a foreign column; the constructor fills id,
 * question and answer inherited from AbstractFaqQuestion.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PaymentsFaqQuestion extends AbstractFaqQuestion {

	/**
	 * PaymentsFaq.questions is loaded from this column.
	 */
	@DatabaseField(foreign = true)
	protected PaymentsFaq parent;

	public PaymentsFaqQuestion() {
	}

	public PaymentsFaqQuestion(Integer id, String question, String answer, PaymentsFaq parent) {
		this.id = id;
		this.question = question;
		this.answer = answer;
		this.parent = parent;
	}

	@Override
	public AbstractFaq getParent() {
		return parent;
	}

	public void setParent(PaymentsFaq parent) {
		this.parent = parent;
	}

}
