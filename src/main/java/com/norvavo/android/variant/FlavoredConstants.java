/*
 * Defines two server base URLs, one for beta and one regular.
 */
package com.norvavo.android.variant;

public interface FlavoredConstants {

	String BETA_SERVER_URL = "https://beta.testing-vendor.example";
	String SERVER_URL = "https://sdk.testing-vendor.example";

}
