/*
 * Stores one check-in method string as an ORMLite table row, with a generated id and a foreign
 * link to a MobilePayments row. Equality and hashing compare only the value string, so two rows
 * with equal values count as equal whatever their ids.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class CheckInMethod implements Serializable
{

	private static final long serialVersionUID = -3136313493038695114L;

	@DatabaseField(generatedId = true)
	private Integer id;

    @DatabaseField(foreign = true)
    private MobilePayments mobilePayments;
	public static String QR = "QR";
	public static String GPS = "GPS";

	@DatabaseField
	private String value;

	/**
	 * ORMLite needs this no-argument constructor to build rows it reads back.
	 */
	public CheckInMethod()
	{
	}

	public CheckInMethod(String value)
	{
		this.value = value;
	}

	public Integer getId()
	{
		return id;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public boolean equals(Object o)
	{
		// Starting at true makes the same reference, or two null values, equal.
		boolean result = true;
		if (this != o)
		{
			if (o == null || getClass() != o.getClass())
			{
				result = false;
			}
			else
			{
				CheckInMethod that = (CheckInMethod) o;
				if (value != null)
				{
					result = value.equals(that.value);
				}
				else if (that.value != null)
				{
					result = false;
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode()
	{
		// A null value hashes to 0, consistent with equals treating two null values as equal.
		return value != null ? value.hashCode() : 0;
	}
}
