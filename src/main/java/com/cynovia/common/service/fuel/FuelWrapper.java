package com.cynovia.common.service.fuel;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.ui.shellmap.FuelPriceList;

/**
 * Gson envelope whose "data" object is parsed into a FuelPriceList.
 */
public class FuelWrapper {

	@SerializedName("data")
	private FuelPriceList data;

	public FuelPriceList getData() {
		return data;
	}

}
