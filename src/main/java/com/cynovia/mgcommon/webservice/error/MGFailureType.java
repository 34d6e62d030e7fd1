package com.cynovia.mgcommon.webservice.error;

/**
 * Reason a web service call failed; OTHER_ERROR and ROBBINS_ERROR have no description here.
 */
public enum MGFailureType {
	
	/**
	 * The server responded with an HTTP error code
	 */
	HTTP_ERROR,
	
	/**
	 * An error happened while trying to manipulate the application's SQLite
	 * database
	 */
	DATABASE_ERROR,
	
	OTHER_ERROR,
	
	ROBBINS_ERROR,
	
	/**
	 * The user tried to execute an action which requires a signed in user
	 * but the token for the user was missing
	 */
	NO_TOKEN,
	
	/**
	 * The user tried to execute an action which requires a signed in user
	 * but the token for the user has expired
	 */
	TOKEN_EXPIRED, 
	
	/**
	 * Failures tied to creating a merchant order, paying through one of the listed channels, or
	 * finalizing the transaction.
	 */
	CREATE_MERCHANT_ORDER,
	PAY_WITH_ALIPAY,
	PAY_WITH_WECHAT,
	PAY_WITH_CMB,
	PAY_WITH_B2C,
	PAY_WITH_UNIONPAY,
	FINALIZE_TRANSACTION,
	
}
