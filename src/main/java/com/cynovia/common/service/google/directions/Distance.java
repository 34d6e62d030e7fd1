/*
 * Distance read from JSON as a numeric "value" and its display "text".
 */
package com.cynovia.common.service.google.directions;

import com.google.gson.annotations.SerializedName;

public class Distance {

	@SerializedName("value")
	  private Long value;
	
	  @SerializedName("text")
	  private String text;

}
