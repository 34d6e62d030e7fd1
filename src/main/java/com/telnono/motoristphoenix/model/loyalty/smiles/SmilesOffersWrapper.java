/*
 * Unwraps the offers reply. Each list entry holds an "Offer" array from which only the first
 * element is taken, and getOffers gathers those elements into one flat list.
 */
package com.telnono.motoristphoenix.model.loyalty.smiles;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for map 'Respons_OphalenGiftsOffers'
 */
public class SmilesOffersWrapper extends SmilesWrapper {

	@SerializedName("Respons_OphalenGiftsOffers")
	private List<SmilesOfferWrapper> offersWrapper;

	public void setOffers(final List<SmilesOfferWrapper> offersWrapper) {
		this.offersWrapper = offersWrapper;
	}

	public List<SmilesOffer> getOffers() {
		// Returns null, not an empty list, when no entries arrived. With entries it returns a new
		// list that skips entries without an offer, so three entries where one has an empty Offer
		// array give two offers.
		List<SmilesOffer> smilesOffers = null;
		if (offersWrapper != null && !offersWrapper.isEmpty()) {
			smilesOffers = new ArrayList<>();
			for (final SmilesOfferWrapper offerWrapper : offersWrapper) {
				final SmilesOffer offer = offerWrapper.getOffer();
				if (offer != null) {
					smilesOffers.add(offer);
				}
			}
		}
		return smilesOffers;
	}

	/**
	 * This class is responsible for map one entry of 'Respons_OphalenGiftsOffers' to a model
	 */
	public static class SmilesOfferWrapper {

		@SerializedName("Offer")
		private List<SmilesOffer> offer;

		public SmilesOffer getOffer() {
			return offer != null && !offer.isEmpty() ? offer.get(0) : null;
		}

	}
}
