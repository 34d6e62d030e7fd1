package com.cynovia.common.ui.customviews;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds a date from three underlined fields. In US mode the day field is hidden and fixed to 1.
 */
public class PhoenixDatePicker {
	private PhoenixEditTextUnderlined day;
	private PhoenixEditTextUnderlined month;
	private PhoenixEditTextUnderlined year;

	private boolean isUnitedStates;

	private PhoenixDatePicker(final PhoenixEditTextUnderlined year, final PhoenixEditTextUnderlined month, final PhoenixEditTextUnderlined day, final boolean isUnitedStates) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.isUnitedStates = isUnitedStates;
		if (isUnitedStates) {
			this.day.setVisibility(View.GONE);
			// Day is fixed to 1 so a US date always names the first of the month.
			this.day.setText("1");
		}
	}

	/**
	 * Get the rebuild date from the 3 edit texts (year, month and day)
	 * @return a Calendar object corresponding to the input text 
	 */
	private Calendar getDateFromEditText(){

		Calendar cal = Calendar.getInstance();

		if (!isUnitedStates) {
			// The month text counts from 1 and is shifted to Calendar's months, which count from 0. parseInt
			// throws on empty or non-numeric text. The default Calendar is lenient, so an
			// out-of-range day rolls into the next month. The time of day stays at the current
			// time.
			cal.set(java.lang.Integer.parseInt(year.getText().toString()), java.lang.Integer.parseInt(month.getText().toString()) - 1, java.lang.Integer.parseInt(day.getText().toString()));
		} else {
			cal.set(java.lang.Integer.parseInt(year.getText().toString()), java.lang.Integer.parseInt(month.getText().toString()) - 1, 1);
		}

		return cal;

	}

	public Date getDate() {
		Calendar selected = getDateFromEditText();
		return new Date(selected.getTimeInMillis());
	}

	/**
	 * Rejects a future date by comparing year, then month, then day. The day check is skipped in
	 * US mode.
	 */
	public boolean isValidDate() {
		Calendar today = Calendar.getInstance();

		try {
			getDateFromEditText();
		} catch (NumberFormatException e) {
			return false;
		}

		// Avoid invalid future date
		if (getDateFromEditText().get(Calendar.YEAR) > today.get(Calendar.YEAR)) {
			return false;
		} else if (getDateFromEditText().get(Calendar.YEAR) == today.get(Calendar.YEAR) && getDateFromEditText().get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
			return false;
		} else if (!isUnitedStates && getDateFromEditText().get(Calendar.YEAR) == today.get(Calendar.YEAR) && getDateFromEditText().get(Calendar.MONTH) == today.get(Calendar.MONTH) && getDateFromEditText().get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
			return false;
		}

		return true;
	}

}
