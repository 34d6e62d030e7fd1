/*
 * Holds a wallet user's profile: credentials, names, gender, birth date parts, contact details and
 * a preference list. One of three constructors fills it, and accessors then read or change it.
 * Every constructor lower-cases the email, and a null email or password becomes an empty string.
 * Gender is kept as the string from the Gender enum and is turned back into an enum on read. The
 * birth-date setters validate and zero-pad their input and return false instead of throwing, and
 * toString masks the password and PIN.
 */
package com.dramebex.wallet.service.wallet.type;

import java.util.Arrays;

public class WalletUser {

	/**
	 * UNKNOWN's toString returns null, so storing UNKNOWN through setGender or the full
	 * constructor leaves the gender field null. getGender then reads that back as UNKNOWN.
	 */
	public enum Gender {
		MALE, FEMALE, UNKNOWN;
		
		@Override
		public final String toString() {
			if (this == MALE)
				return "MALE";
			if (this == FEMALE)
				return "FEMALE";
			return null;
		}
	}

	// user info
	private String email;
	private String password;
	/**
	 * The email-and-password constructor leaves this null, and so may the first constructor.
	 * getPin returns an empty string in that case.
	 */
	private String PIN;
	private String firstName;
	private String lastName;
	/**
	 * Only ever receives "MALE", "FEMALE" or null from Gender.toString.
	 */
	private String gender;
	private String inboxOptOutYn;
	/**
	 * The birth date is kept as three strings. The setters zero-pad them, so month "3" becomes
	 * "03".
	 */
	private String birthMonth;
	private String birthDay;
	private String birthYear;
	private String phoneNumber;
	private String contactEmail;
	private String loyaltyId;
	/**
	 * Exposed under the name customerId by getCustomerId, setCustomerId and toString.
	 */
	private String userId;
	private String countryCode;
	private String eReceiptYn;
	private UserPref userPrefList[];
	
	/**
	 * Stores the names, PIN and loyalty id without checks and stores the opt-out flag as "Y" or
	 * "N". Gender, birth date and the preference list stay null.
	 */
	public WalletUser(String email, String firstName, String lastName, String password, String pin, String loyaltyId, boolean inboxOPtOut) {
		this.email = (email == null) ? "" : email.toLowerCase();
		this.firstName = firstName;
		this.lastName = lastName;
		this.password = (password == null) ? "" : password;
		this.PIN = pin;
		this.loyaltyId = loyaltyId;
		this.inboxOptOutYn = inboxOPtOut ? "Y" : "N";
	}
	

	
	/**
	 * countryCode and postalCode go only into the preference list, not into the countryCode field,
	 * so getCountyCode still returns null afterwards.
	 */
	public WalletUser(String email, String password, String pin,
			String firstName, String lastName, Gender gender, String birthDate,
			boolean inboxOptOut, String countryCode, String postalCode) {

		this.email = (email == null) ? "" : email.toLowerCase();
		this.password = (password == null) ? "" : password;
		this.PIN = (pin == null) ? "" : pin;
		this.firstName = firstName;
		this.lastName = lastName;

		/*************************************
		 * Set the user preference data: COUNTRY and POSTCODE.
		 **************************************/
		UserPref userPref1 = new UserPref();
		UserPref userPref2 = new UserPref();
		// Each preference gets a one-element value array. A null country or postal code is stored
		// as a null value rather than being left out.
		UserPref.TgtAttrValue couCod = new UserPref.TgtAttrValue();
		couCod.setTgtAttrValue(countryCode);
		UserPref.TgtAttrValue postCod = new UserPref.TgtAttrValue();
		postCod.setTgtAttrValue(postalCode);
		userPref1.setTgtAttrId("COUNTRY");
		userPref1.setTgtAttrValueList(new UserPref.TgtAttrValue[]{couCod});
		userPref2.setTgtAttrId("POSTCODE");
		userPref2.setTgtAttrValueList(new UserPref.TgtAttrValue[]{postCod});
		this.userPrefList = new UserPref[]{userPref1, userPref2};

		if (gender != null) {
			this.gender = gender.toString();
		}

		// birthDate is expected as yyyyMMdd
		if (birthDate != null && 8 == birthDate.length()) {
			// For "19840307" this gives year "1984", month "03" and day "07". Any other length
			// leaves all three null, and unlike the setters no range is checked here.
			this.birthYear = birthDate.substring(0, 4);
			this.birthMonth = birthDate.substring(4, 6);
			this.birthDay = birthDate.substring(6, 8);
		}
		this.inboxOptOutYn = inboxOptOut ? "Y" : "N";
	}
	
	/**
	 * Sets only the email and password. Every other field, including the PIN and the preference
	 * list, stays null.
	 */
	public WalletUser(String email, String password){
		this.email = (email == null) ? "" : email.toLowerCase();
		this.password = (password == null) ? "" : password;
	}
	

	
	

	
	public String getEmail() {
		return email;
	}

	public String getPin() {
		return (PIN == null) ? "" : PIN;
	}
	
	public void setPin(String pin) {
		this.PIN = (pin == null) ? "" : pin;
	}
	

	/*************************************
	 * Get the user information.
	 **************************************/
	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * Compares against the enum strings case-insensitively. Anything other than those two strings
	 * falls through to UNKNOWN.
	 */
	public Gender getGender() {
		if (gender == null) {
			return Gender.UNKNOWN;
		} else if (Gender.MALE.toString().equalsIgnoreCase(gender)) {
			return Gender.MALE;
		} else if (Gender.FEMALE.toString().equalsIgnoreCase(gender)) {
			return Gender.FEMALE;
		}
		return Gender.UNKNOWN;
	}

	/**
	 * True only when the stored value is "Y" in either case. Null, which the email-and-password
	 * constructor leaves, gives false, and so does "N".
	 */
	public boolean getInboxOptOutYn() {
		return inboxOptOutYn != null
				&& "Y".compareToIgnoreCase(inboxOptOutYn) == 0;

	}

	public String getBirthMonth() {
		return birthMonth;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getBirthYear() {
		return birthYear;
	}

	/**
	 * Returns the stored array, so the caller's changes to its elements affect this user.
	 */
	public UserPref[] getUserPrefList() {
		return userPrefList;
	}

	/*************************************
	 * Set the user information.
	 **************************************/
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setGender(Gender gender) {
		this.gender = (gender != null) ? gender.toString() : null;
	}
	
	public void setInboxOptOutYn(boolean opt) {
		this.inboxOptOutYn = opt ? "Y" : "N";
	}

	/**
	 * Accepts 1 to 12 and stores the value padded to two digits, so "7" becomes "07". A non-number
	 * or an out-of-range value returns false and keeps the old value, while null clears the field
	 * and returns true.
	 */
	public boolean setBirthMonth(String birthMonth) {
		if (birthMonth == null) {
			this.birthMonth = null;
		} else {
			try {
				int month = Integer.parseInt(birthMonth);
				if (month <= 0 || 13 <= month)
					return false;
				this.birthMonth = String.format("%02d", month);
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Accepts 1 to 31 without looking at the month, so "31" passes even when the month is "02".
	 * Padding and failure handling match setBirthMonth.
	 */
	public boolean setBirthDay(String birthDay) {
		if (birthDay == null) {
			this.birthDay = null;
		} else {
			try {
				int day = Integer.parseInt(birthDay);
				if (day <= 0 || 32 <= day)
					return false;
				this.birthDay = String.format("%02d", day);
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Accepts 1800 to 3000 inclusive and pads to four digits. Failure handling matches
	 * setBirthMonth.
	 */
	public boolean setBirthYear(String birthYear) {
		if (birthYear == null) {
			this.birthYear = null;
		} else {
			try {
				int year = Integer.parseInt(birthYear);
				if (year < 1800 || 3000 < year)
					return false;
				this.birthYear = String.format("%04d", year);
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/*************************************
	 * Set the user's preference data. 
	 **************************************/
	public void setUserPrefList(UserPref userPrefList[]) {
		this.userPrefList = userPrefList;
	}
	
	@Override
	public String toString() {
		// The password and PIN always print as "****", whatever their values.
		return "WalletUser [email=" + email + ", password=" + "****"
				+ ", PIN=" + "****" + ", firstName=" + firstName + ", lastName="
				+ lastName + ", gender=" + gender + ", inboxOptOutYn="
				+ inboxOptOutYn + ", birthMonth=" + birthMonth + ", birthDay="
				+ birthDay + ", birthYear=" + birthYear + ", phoneNumber="
				+ phoneNumber + ", contactEmail=" + contactEmail
				+ ", loyaltyId=" + loyaltyId + ", customerId=" + userId
				+ ", countryCode=" + countryCode + ", eReceiptYn=" + eReceiptYn
				+ ", userPrefList=" + (userPrefList == null ? "null" : Arrays.toString(userPrefList)) + "]";
	}

	public String getPassword() {
		return (password == null) ? "" : password;
	}
	
	public void setPassword(String password) {
		this.password = (password == null) ? "" : password;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}


	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}



	public String getContactEmail() {
		return contactEmail;
	}


	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}



	public String getLoyaltyId() {
		return loyaltyId;
	}


	public void setLoyaltyId(String loyaltyId) {
		this.loyaltyId = loyaltyId;
	}



	public String getCustomerId() {
		return userId;
	}


	public void setCustomerId(String userId) {
		this.userId = userId;
	}



	/**
	 * Reads the field set by setCountryCode, which is separate from the COUNTRY preference built
	 * by the full constructor.
	 */
	public String getCountyCode() {
		return countryCode;
	}


	public void setCountryCode(String countyCode) {
		this.countryCode = countyCode;
	}



	public String geteReceiptYn() {
		return eReceiptYn;
	}


	public void seteReceiptYn(String eReceiptYn) {
		this.eReceiptYn = eReceiptYn;
	}



	
}
