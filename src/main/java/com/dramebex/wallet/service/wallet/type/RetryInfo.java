/*
 * Mutable bean that carries a maximum retry count, the retries still available and a message. Both
 * counts start at 0 and the message starts null until set.
 */
package com.dramebex.wallet.service.wallet.type;

public class RetryInfo {

	private int maximumRetryCount;
	/**
	 * Nothing here keeps this at or below maximumRetryCount, so whoever sets the two must keep
	 * them consistent.
	 */
	private int availableRetryCount;
	private String message;
	
	public RetryInfo(){}

	public int getMaximumRetryCount() {
		return maximumRetryCount;
	}

	public void setMaximumRetryCount(int maximumRetryCount) {
		this.maximumRetryCount = maximumRetryCount;
	}

	public int getAvailableRetryCount() {
		return availableRetryCount;
	}

	public void setAvailableRetryCount(int availableRetryCount) {
		this.availableRetryCount = availableRetryCount;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
