/*
 * One route, with its "overview_polyline" object and its "legs" list of Leg objects.
 */
package com.cynovia.common.service.google.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {

	@SerializedName("overview_polyline")
	private Polyline overviewPolyline;
	
	@SerializedName("legs")
	private List<Leg> legs;
}
