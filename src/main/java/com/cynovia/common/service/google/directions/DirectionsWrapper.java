/*
 * JSON envelope for a directions reply: a typed status and a list of routes.
 */
package com.cynovia.common.service.google.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectionsWrapper {
	
	@SerializedName("status")
	  private DirectionStatus status;

	@SerializedName("routes")
	private List<Route> routes;	
}
