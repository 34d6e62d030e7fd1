package com.telnono.motoristphoenix.model.alvovio;

import java.io.Serializable;
import java.util.List;

/**
 * Represent list of FAQs in Payments
 */
public class CpFaqNew implements Serializable
{

	/**
	 * List of FAQ rows
	 */
	private List<CpFaqRow> mCpFaqRows;

	/**
	 * City in which faq questions are valid
	 */
	private String city;

	public String getCity()
	{
		return city;
	}

	public List<CpFaqRow> getCpFaqRows()
	{
		// The list is null until it is set. It is stored and returned by reference, so changes
		// made by callers show up here.
		return mCpFaqRows;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setCpFaqRows(List<CpFaqRow> mCpFaqQuestions)
	{
		this.mCpFaqRows = mCpFaqQuestions;
	}
}
