/*
 * A Prediction whose only content, read from JSON, is its "description" text.
 */
package com.cynovia.common.service.google.autocomplete;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class GooglePrediction extends Prediction {
	
	@SerializedName("description")
	private String description;

	@Override
	public final String getDescription() {
		return description;
	}

	@Override
	public final String getSecondaryText() {
		// Returns an empty string rather than null, so callers get a usable value.
		return "";
	}

	@Override
	public final LatLng getLatLng() {
		// Always null, so callers must handle a missing position.
		return null;
	}
}
