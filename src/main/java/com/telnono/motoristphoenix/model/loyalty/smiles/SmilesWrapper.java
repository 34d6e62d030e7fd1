/*
 * Base for the loyalty replies, holding the "Respons_Foutmelding" list of which only the first
 * entry is read. A reply counts as successful only when that entry's code is a prefix of the E00
 * text. getError never returns null and falls back to a new error whose code reads as unknown.
 */
package com.telnono.motoristphoenix.model.loyalty.smiles;

import com.google.common.collect.ImmutableMap;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public abstract class SmilesWrapper {

	@SerializedName("Respons_Foutmelding")
	private ArrayList<SmilesOfferError> responseErrors;

	public boolean isResponseSuccess() {
		if (responseErrors != null && responseErrors.size() > 0) {
			return responseErrors.get(0).isCodeSuccess();
		} else {
			return false;
		}
	}

	public SmilesOfferError getError() {
		if (responseErrors != null && responseErrors.size() > 0) {
			return responseErrors.get(0);
		} else {
			return new SmilesOfferError();
		}
	}

	public static class SmilesOfferError {

		/**
		 * Every Error constant has an entry, so a lookup by Error never returns null.
		 */
		private static final Map<Error, String> ERROR_MAP = ImmutableMap.<Error, String>builder()
				.put(Error.E00, "E00: No errors")
				.put(Error.E24, "E24: No valid login method")
				.put(Error.E25, "E25: SAP Failed")
				.put(Error.E27, "E27: SAP response is empty")
				.put(Error.E28, "E28: MobileKey does not match")
				.put(Error.E29, "E29: SHA1 does not match (Only happens when Username/Supplier/Ticket are not filled")
				.put(Error.E44, "E44: User is not known")
				.put(Error.E45, "E45: UserData is empty")
				.put(Error.UNKNOWN, "Unknown error")
				.build();

		@SerializedName("Code")
		private String code = ERROR_MAP.get(Error.UNKNOWN);

		/**
		 * Check if the code success is present
		 *
		 * @return true if the code success is present.
		 */
		public boolean isCodeSuccess() {
			// Tests whether code is a prefix of the E00 text: "E00" gives true, "E24" gives false,
			// and the default "Unknown error" gives false.
			return ERROR_MAP.get(Error.E00).startsWith(code);
		}

		/**
		 * Get the message text.
		 *
		 * @return the message text or 'Unknown error'.
		 */
		public String getMessage() {
			String message;
			try {
				// valueOf needs the exact constant name. "E24" maps to its text, while "E99" or
				// the default code throws and falls back to "Unknown error".
				final Error error = Error.valueOf(code);
				message = ERROR_MAP.get(error);
			} catch (IllegalArgumentException ex) {
				message = ERROR_MAP.get(Error.UNKNOWN);
			}

			return message;
		}

		public enum Error {
			E00, E24, E25, E27, E28, E29, E44, E45, UNKNOWN
		}
	}

}
