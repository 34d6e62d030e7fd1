/*
 * Holds a user's login state in a mutable bean. The PIN status starts as "UNKNOWN" and the
 * logged-in flag starts false until the setters change them.
 */
package com.dramebex.wallet.service.wallet.type;

public class LoginInfo {

	private String pinStatus = "UNKNOWN";
	private boolean isLoggedin = false;
	
	public LoginInfo(){}


	public String getPinStatus() {
		return pinStatus;
	}

	public void setPinStatus(String pinStatus) {
		this.pinStatus = pinStatus;
	}

	public boolean getIsLoggedin() {
		return isLoggedin;
	}

	public void setIsLoggedin(boolean isLoggedin) {
		this.isLoggedin = isLoggedin;
	}

}
