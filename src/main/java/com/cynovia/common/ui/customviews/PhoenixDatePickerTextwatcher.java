/*
 * Reformats a date field after each edit: it strips the separator character and reinserts it after
 * the day and month digits, or only after the month in the US layout. It then puts the caret at
 * the end.
 */
package com.cynovia.common.ui.customviews;

import android.text.Editable;
import android.text.TextWatcher;

public class PhoenixDatePickerTextwatcher implements TextWatcher {
	private PhoenixEditText date;
	private char separatorCharacter;
	
	private boolean isUnitedStates;

	public PhoenixDatePickerTextwatcher(final PhoenixEditText dateEditText, final boolean isUnitedStates) {
		this(dateEditText, isUnitedStates, '-');
	}

	public PhoenixDatePickerTextwatcher(final PhoenixEditText dateEditText, final boolean isUnitedStates, char separatorCharacter) {
		this.isUnitedStates = isUnitedStates;
		this.date = dateEditText;
		this.separatorCharacter = separatorCharacter;
	}
	
	/**
	 * Guards against re-entry: setText below fires afterTextChanged again, and this flag turns
	 * that nested call into a no-op.
	 */
	boolean editing = false;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable s) {
		if (!editing) {
			editing = true;

			String text = s.toString();

			String digitsOnly = text.replaceAll("" + separatorCharacter, "");

			if (isUnitedStates) {
				if (digitsOnly.length() > 2) {
					digitsOnly = digitsOnly.substring(0, 2) + separatorCharacter + digitsOnly.substring(2, digitsOnly.length()); 
				}
			} else {
				if (digitsOnly.length() > 4) {
					// For day-month-year the later split goes first so index 2 still points at the
					// right place: "31122000" becomes "3112-2000", then "31-12-2000".
					digitsOnly = digitsOnly.substring(0, 4) + separatorCharacter + digitsOnly.substring(4, digitsOnly.length());
				}

				if (digitsOnly.length() > 2) {
					digitsOnly = digitsOnly.substring(0, 2) + separatorCharacter + digitsOnly.substring(2, digitsOnly.length());
				}
			}

			if ((digitsOnly.length() > 0) && (digitsOnly.charAt(digitsOnly.length() - 1) == separatorCharacter)) {
				digitsOnly = digitsOnly.substring(0, digitsOnly.length() - 1);
			}

			date.setText(digitsOnly);
			// keeps cursor at end
			date.setSelection(digitsOnly.length());

			editing = false;
		}

	}
}
