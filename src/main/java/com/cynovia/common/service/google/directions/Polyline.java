/*
 * Holds a polyline's "points" string exactly as it was received.
 */
package com.cynovia.common.service.google.directions;

import com.google.gson.annotations.SerializedName;

public class Polyline {
	
	@SerializedName("points")
	private String points;

}
