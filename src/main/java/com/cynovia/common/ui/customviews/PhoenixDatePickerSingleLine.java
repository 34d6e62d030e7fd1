/*
 * Validates and parses a date typed into a single FormInputView, as day-month-year or, with the US
 * flag, month-year only, with '-' separators inserted by a PhoenixDatePickerTextwatcher while
 * typing. The constructor fixes the pattern, caps input at the pattern's length and attaches the
 * watcher. isValidDate and getDate then parse the field text with a strict formatter.
 */
package com.cynovia.common.ui.customviews;

import android.text.InputFilter;

import com.cynovia.common.ui.customviews.sso.FormInputView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.log.Logger;

public class PhoenixDatePickerSingleLine {
	private static final String DATE_FORMAT = "dd-MM-yyyy";
	private static final String US_DATE_FORMAT = "MM-yyyy";
	
	private FormInputView dateEdit;
	private DateFormat dateFormatter;
	private String format = DATE_FORMAT;
	
	private boolean isUnitedStates;
	
	private PhoenixDatePickerTextwatcher textwatcher;
	
	public PhoenixDatePickerSingleLine(final FormInputView dateEdit, final boolean isUnitedStates) {
		this.dateEdit = dateEdit;
		this.isUnitedStates = isUnitedStates;
		
		if (isUnitedStates) {
			format = US_DATE_FORMAT;
		} else {
			format = DATE_FORMAT;
		}

		// Locale.US fixes how digits are read whatever the device locale; non-lenient parsing
		// rejects values such as 31-02-2000 instead of rolling them into March.
		dateFormatter = new SimpleDateFormat(format, Locale.US);
		dateFormatter.setLenient(false);
		
		// Limit input to the length of the date format
		dateEdit.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(isUnitedStates ? 7 : 10)});
		
		textwatcher = new PhoenixDatePickerTextwatcher((PhoenixEditText)dateEdit.getEditText(), isUnitedStates, '-');
		dateEdit.getEditText().addTextChangedListener(textwatcher);
	}
	
	public boolean isValidDate() {
		Calendar today = Calendar.getInstance();

		// Shorter text is incomplete, e.g. "01-12-20" has 8 of the 10 characters.
		if (getValue().length() < (isUnitedStates ? 7 : 10)) {
			dateEdit.notifyNotValidField();
			return false;
		}
		
		try {
			Date date = dateFormatter.parse(getValue());
			
			Calendar dateToCheck = Calendar.getInstance();
			dateToCheck.setTime(date);
			
			// Avoid future date
			if (dateToCheck.compareTo(today) > 0) {
				dateEdit.notifyNotValidField();
				return false;
			}
			
			// Avoid too old date
			today.add(Calendar.YEAR, - 200);
			if (dateToCheck.compareTo(today) < 0) {
				dateEdit.notifyNotValidField();
				return false;
			}
		} catch (Exception e) {
			// Parse failures land here and also mark the field invalid.
			Logger.logException("PhoenixDatePickerSingleLine", "Exception in isValidDate:", e);
			dateEdit.notifyNotValidField();
			return false;
		}
		
		return true;
	}
	
	public Date getDate() {
		Date result = null;
				
		try {
			// Yields null when the text does not parse.
			result = dateFormatter.parse(getValue());
		} catch (Exception e) {
			result = null;
		}
		
		return result;
	}

	public String getFormat() {
		return format;
	}

	public String getValue() {
		return dateEdit.getText().toString();
	}
}
