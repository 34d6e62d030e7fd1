package com.telnono.motoristphoenix.model.alvovio;

import com.cynovia.common.model.global.AbstractFaqQuestion;

import java.io.Serializable;

/**
 * FAQ row that will be displayed in FAQ listing
 */
public class CpFaqRow implements Serializable
{
	/**
	 * The payments FAQ question
	 */
	private AbstractFaqQuestion paymentsFaqQuestion;

	/**
	 * Boolean tracking if row question is open or closed
	 */
	private boolean closed;


	/**
	 * The class is Serializable, but serializing a row only works if the question object it holds
	 * is serializable at runtime.
	 */
	public CpFaqRow(AbstractFaqQuestion paymentsFaqQuestion, boolean closed)
	{
		this.paymentsFaqQuestion = paymentsFaqQuestion;
		this.closed = closed;
	}

	public AbstractFaqQuestion getPaymentsFaqQuestion()
	{
		return paymentsFaqQuestion;
	}

	public boolean isClosed()
	{
		// A value of true means the row's question is shown collapsed.
		return closed;
	}

	public void setClosed(boolean closed)
	{
		this.closed = closed;
	}

	public void setPaymentsFaqQuestion(AbstractFaqQuestion paymentsFaqQuestion)
	{
		this.paymentsFaqQuestion = paymentsFaqQuestion;
	}
}
