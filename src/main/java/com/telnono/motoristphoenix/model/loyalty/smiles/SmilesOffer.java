/*
 * Carries one offer's flags, validity dates and gifts as parsed by Gson. The Activated and
 * OfferUsed strings are compared case-insensitively to "true" to derive whether the offer is
 * claimed or redeemed, and a null flag counts as false.
 */
package com.telnono.motoristphoenix.model.loyalty.smiles;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Representation for 'Offer', containing its {@link SmilesGift} entries from 'Gift'
 */
public class SmilesOffer {

	protected static final String TRUE = "true";

	@SerializedName("Activated")
	protected String activated;

	@SerializedName("OfferValidFrom")
	protected Date offerValidFrom;

	@SerializedName("OfferValidTo")
	protected Date offerValidTo;

	@SerializedName("Gift")
	protected List<SmilesGift> gifts;

	@SerializedName("OfferNr")
	protected String offerNr;

	@SerializedName("OfferUsed")
	protected String offerUsed;

	public Date getOfferValidFrom() {
		return offerValidFrom;
	}

	public Date getOfferValidTo() {
		return offerValidTo;
	}

	/**
	 * Claimed and redeemed exclude each other: both need Activated true, and OfferUsed decides
	 * which one holds, so Activated "true" with OfferUsed "false" is claimed only.
	 */
	public boolean isClaimed() {
		return isTrue(activated) && !isTrue(offerUsed);
	}

	public List<SmilesGift> getGifts() {
		return gifts;
	}

	public String getOfferNr() {
		return offerNr;
	}

	public String getOfferUsed() {
		return offerUsed;
	}

	public boolean isRedeemed() {
		return isTrue(activated) && isTrue(offerUsed);
	}

	private boolean isTrue(String field) {
		return field != null && TRUE.equals(field.toLowerCase());
	}

}
