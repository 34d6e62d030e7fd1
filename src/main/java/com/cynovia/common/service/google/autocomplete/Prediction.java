package com.cynovia.common.service.google.autocomplete;

import com.google.android.gms.maps.model.LatLng;

/**
 * One place suggestion of an address search.
 */
public abstract class Prediction {

	public abstract String getDescription();

	public abstract String getSecondaryText();

	public abstract LatLng getLatLng();
}
