/*
 * Models one loyalty gift, filled by Gson from the web service and stored as a table row through
 * ORMLite. Its state comes from two string flags, giftChosen and offerUsed, each read
 * case-insensitively as "true": chosen without used means claimed, and both together mean
 * redeemed. Identity rests only on productId, which equals and hashCode both use. A placeholder
 * gift marked by product id "0" stands in when there is nothing to show.
 */
package com.telnono.motoristphoenix.model.loyalty.smiles;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.T;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

@DatabaseTable
public class SmilesGift implements Serializable {

	private static final long serialVersionUID = -7215669457685023783L;

	protected static final String FALSE = "false";
	protected static final String TRUE = "true";

	/**
	 * Marks a placeholder gift; createEmptyGift sets it and isEmptyGift tests for it.
	 */
	private static final String EMPTY_PRODUCT_ID = "0";

	@DatabaseField(generatedId = true)
	protected Long dbId;

	@DatabaseField
	@SerializedName("ItemNr")
	protected String itemNr;

	/**
	 * Accepts both "ProductID" and "productId" as the JSON key.
	 */
	@DatabaseField
	@SerializedName(value = "ProductID", alternate = {"productId"})
	protected String productId;

	@DatabaseField
	protected String offerNr;

	@DatabaseField
	protected String offerUsed;

	@DatabaseField
	@SerializedName("productTileTitle")
	protected String title;

	@DatabaseField
	@SerializedName("productText")
	protected String shortDescription;

	@DatabaseField
	@SerializedName("usedOfferTitle")
	protected String redeemedTitle;

	@DatabaseField
	@SerializedName("usedOfferText")
	protected String redeemedShortDescription;

	@DatabaseField
	@SerializedName("activatedMessage")
	protected String activatedDescription;

	@DatabaseField
	@SerializedName("rectangleImage")
	protected String image;

	@DatabaseField
	@SerializedName("GiftChosen")
	protected String giftChosen;

	@DatabaseField
    @SerializedName("confirmButton")
	protected String activateButtonTitle;

	@DatabaseField
	@SerializedName("activatedMessageTitle")
	protected String activatedButtonTitle;

	@DatabaseField
    @SerializedName("usedCouponTitle")
	protected String redeemedSubtitle;

	@DatabaseField
	@SerializedName("openDetails")
	protected String openDetails;

	@DatabaseField
	@SerializedName("changeGift")
	protected String changeGift;

	@DatabaseField
	@SerializedName("cancelButton")
	protected String cancelButton;

	@DatabaseField
	@SerializedName("conditions")
	protected String generalConditionsValue;

	//This field does not come from the WebService. It's set by hand.
	@DatabaseField
	protected Date validTo;

	/**
	 * Builds the placeholder gift. Only productId and three display texts are set and every other
	 * field stays null, so it is neither claimed nor redeemed. Since equality goes by productId,
	 * any two placeholders are equal.
	 */
	public static SmilesGift createEmptyGift() {
		final SmilesGift smilesGift = new SmilesGift();
		smilesGift.productId = EMPTY_PRODUCT_ID;
		smilesGift.title = T.smilesGifts.emptyGiftTitle;
		smilesGift.changeGift = T.smilesGifts.emptyGiftSubtitle;
		smilesGift.shortDescription = T.smilesGiftDetail.emptyGiftText;
		return smilesGift;
	}

	public String getProductId() {
		return productId;
	}

	public String getItemNr() {
		return itemNr;
	}

	public void setItemNr(String itemNr) {
		this.itemNr = itemNr;
	}

	public void setOfferNr(final String offerNr) {
		this.offerNr = offerNr;
	}

	public String getOfferNr() {
		return offerNr;
	}

	public String getTitle() {
		return title;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getRedeemedTitle() {
		return redeemedTitle;
	}

	public String getRedeemedShortDescription() {
		return redeemedShortDescription;
	}

	public String getActivatedDescription() {
		return activatedDescription;
	}

	public String getImage() {
		return image;
	}

	public String getGeneralConditionsValue() {
		return generalConditionsValue;
	}

	public Date getValidTo() {
		return validTo;
	}

	public void setValidTo(final Date validTo) {
		this.validTo = validTo;
	}

	public void setOfferUsed(final String offerUsed) {
		this.offerUsed = offerUsed;
	}

	public void setGiftChosen(final String giftChosen) {
		this.giftChosen = giftChosen;
	}

	public String getGiftChosen() {
		return giftChosen;
	}

	public String getChangeGift() {
		return changeGift;
	}

	public String getCancelButton(){
		return cancelButton;
	}

	/**
	 * Writes "true" or "false" into giftChosen, which both isClaimed and isRedeemed read;
	 * offerUsed is left untouched.
	 */
	public void setClaimed(boolean claimed) {
		giftChosen = claimed ? TRUE : FALSE;
	}

	/**
	 * For example, offerUsed "FALSE" with giftChosen "True" gives true. If offerUsed then becomes
	 * "true", this turns false and isRedeemed turns true.
	 */
	public boolean isClaimed() {
		return !isTrue(offerUsed) && isTrue(giftChosen);
	}

	public boolean isRedeemed() {
		return isTrue(offerUsed) && isTrue(giftChosen);
	}

	public boolean isEmptyGift() {
		return EMPTY_PRODUCT_ID.equals(productId);
	}

	public String getActivateButtonTitle() {
		return activateButtonTitle;
	}

	public String getActivatedButtonTitle() {
		return activatedButtonTitle;
	}

	public String getRedeemedSubtitle() {
		return redeemedSubtitle;
	}

	public String getOpenDetails() {
		return openDetails;
	}

	private boolean isTrue(String field) {
		// A null flag counts as false, and any casing of "true" counts as true.
		return field != null && TRUE.equals(field.toLowerCase());
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final SmilesGift that = (SmilesGift) o;
		// Two gifts with the same productId are equal even when every other field differs.
		return productId.equals(that.productId);

	}

	@Override
	public int hashCode() {
		return productId.hashCode();
	}

	/**
	 * Orders gifts by itemNr read as a decimal integer, so "2" sorts before "10". Each itemNr must
	 * parse, or Integer.parseInt throws NumberFormatException.
	 */
	public static class ItemNrComparator implements Comparator<SmilesGift>{
		@Override
		public int compare(SmilesGift lhs, SmilesGift rhs) {
			int lhsNumber = Integer.parseInt(lhs.getItemNr());
			int rhsNumber = Integer.parseInt(rhs.getItemNr());
			return lhsNumber - rhsNumber;
		}
	}
}
