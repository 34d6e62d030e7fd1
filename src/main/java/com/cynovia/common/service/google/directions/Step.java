/*
 * A step read from JSON that carries only its "polyline" object.
 */
package com.cynovia.common.service.google.directions;

import com.google.gson.annotations.SerializedName;

public class Step {

  @SerializedName("polyline")
	private Polyline polyline;
}
