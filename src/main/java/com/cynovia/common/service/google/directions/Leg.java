/*
 * Gson model of one leg of a Directions API route, holding its distance, duration and list of
 * steps.
 */
package com.cynovia.common.service.google.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Leg {

	@SerializedName("distance")
	private Distance distance;

	@SerializedName("duration")
	private Duration duration;

	@SerializedName("steps")
	private List<Step> steps;
}
