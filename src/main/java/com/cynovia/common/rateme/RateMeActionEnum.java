/*
 * Names user actions, each with a fixed numeric id that getId returns.
 */
package com.cynovia.common.rateme;

public enum RateMeActionEnum {

	OfferActivation(0), 
	ViewStationDetails(1), 
	StationFromHistory(2), 
	ActivateSearchFilters(3), 
	SaveSelectedStation(4), 
	ShareContent(5), 
	CompletePayment(6);

	private long id;

	private RateMeActionEnum(long id) {
		this.id = id;
	}

	public final long getId() {
		return this.id;
	}

	@Override
	public final String toString() {
		// For CompletePayment this gives "RateMeActionEnum [ CompletePayment, 6 ]".
		return "RateMeActionEnum [ " + name() + ", " + this.id + " ]";
	}
}
