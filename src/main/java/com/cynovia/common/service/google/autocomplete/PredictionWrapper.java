/*
 * Top-level JSON envelope holding a "status" string and a list of GooglePrediction objects.
 */
package com.cynovia.common.service.google.autocomplete;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PredictionWrapper {
	@SerializedName("status")
	  private String status;

	@SerializedName("predictions")
	private List<GooglePrediction> predictions;
}
