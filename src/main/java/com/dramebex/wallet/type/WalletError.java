/*
 * Integer result codes for wallet operations, with 0 for success and positive numbers for
 * failures. The codes are grouped by number: 1000s for registration input, PIN, login and user
 * account state, 2000s for registration, wallet, provider, device and session checks, 6000s and
 * 7000s and 8000s for access, coupon and gift-card outcomes, 9000s for unknown and external
 * faults, 10000s and 11000s for general and network errors, 20000s for in-app purchase and 50000s
 * for a separate prefixed group. Every value in the class is distinct, so a new code must take an
 * unused number.
 */
package com.dramebex.wallet.type;

/**
 * Result codes
 *
 */
public final class WalletError {


	// Common Result Codes
	public static final int SUCCESS = 0;

	// ================================================================
	// Error Codes for Device Error
	// ================================================================
	/** The device is not eligible */
	public static final int ERR_NOT_ELIGIBLE_DEVICE	= 2041;
	/** Malfunction in an external system */
	public static final int ERR_MALFUNCTION_EXTERNAL_SYSTEM					= 9003;
	/** A crypto operation failed */
	public static final int ERR_CRYPTO_OPERATION_FAILED						= 2038;

	// ================================================================
	// Common Error Codes
	// ================================================================
	public static final int ERR_PAYPAL_LOGIN_ERROR_UNSPECIFIED = 10011;
	/**
	 * Two cancellation codes exist, this one and ERR_USER_CANCELLED at 10010, and a check for one
	 * will not match the other.
	 */
	public static final int ERR_PAYPAL_LOGIN_CANCELLED					= 10012;
	

	
	/** Some exception during the operation*/
	public static final int ERR_EXCEPTION										= 10000;
	/** The triggered operation is already running*/
	public static final int ERR_TRANS_RUNNING								= 50006;
	/** Unknown error */
	public static final int ERR_UNKNOWN_ERROR									= 9999;
	/** The triggered operation is canceled by user*/
	public static final int ERR_USER_CANCELLED								= 10010;
	/**
	 * Declared among the general codes but numbered inside the 50000s group, between 50004 and
	 * 50006.
	 */
	public static final int ERR_SHELL_SIP_TIMEOUT						    = 50005;
	/** Network error */
	public static final int ERR_NETWORK_ERROR								= 11000;
	/** The server doesn't respond.*/
	public static final int ERR_SERVER_NOT_RESPONSE							= 11001;
	/** HTTP error received */
	public static final int ERR_RECV_HTTP_ERROR								= 11002;
	
	
	// ================================================================
	// Error Codes for Login
	// ================================================================
	public static final int ERR_DEVICE_LOCKED								= 1024;
	/**
	 * 1015 to 1018 form a run of login codes. The PIN codes 1013 and 1014 and the register codes
	 * 1011 and 1012 sit just below it.
	 */
	public static final int ERR_LOGIN_NOT_ACTIVATED_WALLET					= 1015;
	public static final int ERR_LOGIN_NOT_SUPPORTED_AUTHENTICATION			= 1016;
	public static final int ERR_LOGIN_NEED_TO_USERLOGIN						= 1017;

	
	public static final int ERR_INVALID_PIN				= 1013;
	
	public static final int ERR_FINGERPRINT_AUTH_FAILURE					= 1018;

	// ================================================================
	// Error Codes for Register
	// ================================================================
	public static final int ERR_INVALID_EMAIL = 1011;
	public static final int ERR_INVALID_PASSWORD = 1012;

	// ================================================================
	// In-App Purchase Related Error Codes
	// ================================================================
	/** Invalid in-app purchase ID */
    public static final int ERR_INAPP_INVALID_ID                        = 20010;


	/**
	 * 2044 and 2045 sit next to the device code 2041 in the 2000s range.
	 */
	public static final int ERR_INVALID_SIM = 2045;

	/** The session is invalid. */
	public static final int ERR_INVALID_SESSION = 2044;

	/** The HMAC is invalid. */
	public static final int ERR_INVALID_HMAC = 10020;




	/**
	 * The only codes in the 6000s; two further codes with the same prefix sit at 10011 and 10012.
	 */
	public static final int ERR_PAYPAL_ACCESS_DENIED = 6001;
	public static final int ERR_PAYPAL_CONNECTION_TIMEOUT = 6002;

	public static final int ERR_CUSTOMER_NOT_REGISTERED						= 2036;
	public static final int ERR_PROVIDER_NOT_EXIST							= 2034;
	public static final int ERR_WALLET_NOT_EXIST							= 2028;

	/**
	 * Completes the 11000 to 11003 block started by the network codes above.
	 */
	public static final int ERR_RECV_RESULT_ERROR							= 11003;


	public static final int ERR_SHELL_LOCATION_NOT_FOUND = 50033;

	public static final int ERR_SHELL_TECHNICAL_PROBLEM = 50002;
	public static final int ERR_SHELL_PAYPAL_WALLET_ISSUE = 50001;
	public static final int ERR_SHELL_INVALID_CODE = 50003;

	/**
	 * 2007 to 2011 cover registration and security-answer outcomes, with 2009 unused.
	 */
	public static final int ERR_ALREADY_REGISTERED							= 2007;

	public static final int ERR_WRONG_SECURITY_ANSWER						= 2010;
	public static final int ERR_EXCEED_SECURITY_ANSWER						= 2011;
	public static final int ERR_NOT_REGISTERED_USER							= 2008;

	/**
	 * Coupon outcomes take the contiguous range 7001 to 7005.
	 */
	public static final int ERR_INVALID_COUPON = 7001;
	public static final int ERR_COUPON_ALREADY_SAVED = 7002;
	public static final int ERR_COUPON_ALREADY_REDEEMED = 7003;

	public static final int ERR_COUPON_DELETED = 7004;
	public static final int ERR_COUPON_EXPIRED = 7005;

	/**
	 * 8001 to 8004 cover prepaid catalogs and gift cards.
	 */
	public static final int ERR_NO_SUCH_PREPAID_CATALOG_EXIST = 8001;


	public static final int ERR_INVALID_GIFT_CARD = 8002;
	public static final int ERR_INVALID_GIFT_CARD_STATUS = 8003;
	public static final int ERR_GIFT_CARD_ALREADY_ADDED = 8004;


	public static final int ERR_SHELL_FUELING_DISPENSED						= 50004;
	public static final int ERR_SHELL_PIN_VERIFICATION_REQUIRED				= 50007;

	/**
	 * Account-state codes run from 1023 to 1026, but 1024 is declared with the login codes above.
	 */
	public static final int ERR_PIN_LOCKED									= 1014;
	public static final int ERR_USER_SUSPENDED								= 1025;
	public static final int ERR_USER_LOCKED									= 1023;
	public static final int ERR_USER_TERMINATED								= 1026;

	/**
	 * Together with 2034 these are the provider-state codes, following 2045 in the 2000s.
	 */
	public static final int ERR_PROVIDER_SUSPENDED							= 2046;
	public static final int ERR_PROVIDER_TERMINATED							= 2047;

	
}
