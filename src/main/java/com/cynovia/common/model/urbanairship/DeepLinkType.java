/*
 * Kinds of target a deep link can open, looked up by exact constant name.
 */
package com.cynovia.common.model.urbanairship;

/**
 * <b>Purpose:</b> deep link type
 * 
 */
public enum DeepLinkType {

	NewsDetails,
	ProductsDetails,
	CvpDashboardCard,
	CvpMainScreen,
	VehicleDetails,
	MobilePayments,
	LoyaltyPanel,
	FuagGeofenceNotification,
	SsoEmailVerification,
	H5, 
	LoyaltyH5,
	RalveTor,
	ShelldriveNewRoute,
	ShelldriveChallenge,
	LoyaltyOfferDetails,
	ShopOfferDetails;

	/**
	 * Case-sensitive match on the constant name; returns null instead of throwing when nothing
	 * matches, including for null input.
	 */
	public static DeepLinkType fromString(String name){
		for(DeepLinkType dl: DeepLinkType.values()){
			if(dl.name().equals(name))return dl;
		}

		return null;
	}

}
