/*
 * Binds the ApigeeConfig base to the type arguments Object, BackendCheckWrapper and Fault, and
 * declares the nested shapes of a backend status reply.
 */
package com.cynovia.common.service.apigee;

import com.google.gson.annotations.SerializedName;

public class ApigeeTestWebService extends
		ApigeeConfig<Object, ApigeeTestWebService.BackendCheckWrapper, Fault> {

	public class BackendStatus {
		
		public boolean ralveTor;
		public boolean whereToBuy;
		public boolean robbins;
		public String env;

		@Override
		public String toString() {
			// Labels are lower-cased field names, for example "{ ralvetor: true, wheretobuy:
			// false, robbins: true, env: ...}".
			return "{ ralvetor: " + ralveTor +
					", wheretobuy: " + whereToBuy +
					", robbins: " + robbins +
					", env: " + env+
					"}";
		}
	}
	
	public class BackendCheckWrapper {
		@SerializedName("data")
		public BackendStatus data;
		
		@Override
		public String toString() {
			// Checks for a missing "data" object first, so printing never dereferences null.
			return (data == null) ? "{ data is null }" :
			"{ data = " + data.toString() + "}";
		}
	}
}
