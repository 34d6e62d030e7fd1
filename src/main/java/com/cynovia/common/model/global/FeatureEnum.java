/*
 * Names the feature keys used in JSON, each constant holding its JSON string; fromString turns a
 * key back into a constant, as DashboardCard.getFeature does.
 */
package com.cynovia.common.model.global;

public enum FeatureEnum {
	/**
	 * Constant names and JSON strings often differ, e.g. RalveTor maps to "station_locator" and
	 * Frn to "frn_loyalty", so matching must use getJson() and not name().
	 */
	QRCodeRepresentation("qr_code_representation"), Catalog("catalog"), InappRedemption("inapp_redemption"), TwitterShare(
			"twitter_sharing"), FacebookSharing("facebook_sharing"), InappRegistration("inapp_registration_web"), RalveTor(
			"station_locator"), RalveTorPopup("station_locator_popup"), JalreVio("tell_shell"), NewsAndProducts("news_and_products"), FuelPrices(
			"fuel_prices"), NewsPromotions("news_promotions"), MobilePaymentsChina("mobile_payments_china"), Community("community"), CommunityRecommendedSearch(
			"community_recommended_search"), ConnectShell("connect_shell"), VrnSearch("vrn_search"), Warranty("warranty"), WhereToBuy("where_to_buy"), Lubematch(
			"lubematch"), ZalmevoApp("zalmevo"), BuyOnline("buy_online_china"), LoyaltyMessage("loyalty_message"), RateMe("rate_me"), ShakeFeedback("shake_feedback"), CrmOfferReminder("crm_offer_reminder"), VehicleImageSearch("vehicle_image_search"), CrmGeolocation(
			"crm_geolocation"), Html5BoxA("html_box_a"), Html5BoxB("html_box_b"), HtmlLoyalty("html_loyalty"), AppsflyerTracking(
			"appsflyer_tracking"), CommercialFleet("commercial_fleet"), SOL("sol"), SOL_NL("sol_nl"), Frn("frn_loyalty"), ShopOffers(
			"shop_offers"), AdvancedOffers("advanced_offers"), Smiles("smiles"), ShellDrive("shell_drive"), ShellDriveB2BGroups(
			"shell_drive_b2b_groups"), ShellDriveChallenges("shell_drive_challenges"), MiGarage("migarage"), MiGarageLubesCVP(
			"migarage_lubes_cvp"), OtherMigarage("other_migarage"), Motorsports("motorsports"), Apptentive("apptentive");

	private String json;

	private FeatureEnum(String json) {
		this.json = json;
	}

	/**
	 * Scans every constant in declaration order and returns the first whose key equals the
	 * argument. Keys are compared case-sensitively, and null or an unknown key returns null, which
	 * callers must handle.
	 */
	public static FeatureEnum fromString(String json) {
		for (FeatureEnum featureEnum : FeatureEnum.values()) {
			if (featureEnum.getJson().equals(json))
				return featureEnum;
		}
		return null;
	}

	public String getJson() {
		return json;
	}

}
