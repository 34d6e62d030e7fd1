/*
 * Holds the gift list that Gson reads from the JSON key "productId"; the setter replaces the whole
 * list.
 */
package com.telnono.motoristphoenix.model.loyalty.smiles;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmilesGiftsWrapper {

	@SerializedName("productId")
	private List<SmilesGift> gifts;

	public void setGifts(final List<SmilesGift> gifts) {
		this.gifts = gifts;
	}

	public List<SmilesGift> getGifts() {
		return gifts;
	}
}
