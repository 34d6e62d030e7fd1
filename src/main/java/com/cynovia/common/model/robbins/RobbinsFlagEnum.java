/*
 * Maps consent flag kinds to the backend type strings and builds the version string sent for each
 * flag. The string is built from the session's market ISO code and the content version in the
 * global config. BANNER_OFFERS and PERSONALISED_OFFERS share the value "PersonalisedOffers", so
 * only the version string tells them apart.
 */
package com.cynovia.common.model.robbins;

import com.cynovia.common.model.global.Content;

import app.session.AppSession;

public enum RobbinsFlagEnum {

    TERMS_AND_CONDITIONS ("TermsAndConditions"),
    PRIVACY_POLICY       ("PrivacyPolicy"),
    GENERAL_OFFERS       ("GeneralOffersMarketResearch"),
    PERSONALISED_OFFERS  ("PersonalisedOffers"),
    BANNER_OFFERS        ("PersonalisedOffers"),
    FUAG_OFFERS          ("PersonalisedCommunications");

    RobbinsFlagEnum(String value) {
        this.value = value;
    }

    private String value;

    /**
     * Returns the first constant in declaration order whose value matches, or null for unknown or
     * null input.
     */
    public static RobbinsFlagEnum fromString(String value) {

        for (RobbinsFlagEnum rfe: RobbinsFlagEnum.values()) {
            if (rfe.value.equals(value)) {
                return rfe;
            }
        }

        return null;
    }

    /**
     * Returns "0" for BANNER_OFFERS, FUAG_OFFERS, or when the matching terms object is absent. The
     * caller checks content for null before calling.
     */
    private static String getBackendFlagVersion(RobbinsFlagEnum robbinsFlag, Content content) {

        switch (robbinsFlag) {
            case TERMS_AND_CONDITIONS:
                if (content.getTermsAndConditions() != null) {
                    return content.getTermsAndConditions().getVersion();
                }
                break;
            case PRIVACY_POLICY:
                if (content.getPrivacyPolicy() != null) {
                    return content.getPrivacyPolicy().getVersion();
                }
                break;
            case GENERAL_OFFERS:
                if(content.getGeneralOffersTerms() != null) {
                    return content.getGeneralOffersTerms().getVersion();
                }
                break;
            case PERSONALISED_OFFERS:
                if(content.getPersonalisedOffersTerms() != null) {
                    return content.getPersonalisedOffersTerms().getVersion();
                }
                break;
        }
        return "0";
    }

    /**
     * Returns "" unless market, global config and content are all present. For example,
     * PRIVACY_POLICY with ISO code "DE" and backend version "3" gives "PrivacyPolicyDE3".
     * FUAG_OFFERS gives "PersonalisedCommunications" plus the ISO code plus "0". BANNER_OFFERS
     * gives plain "PersonalisedOffers", the version RobbinsFlag checks to recognise a banner flag.
     */
    public static String getVersion(RobbinsFlagEnum robbinsFlag) {
        String result = "";

        if (AppSession.getMarket() != null && AppSession.getGlobalConfig() != null && AppSession.getGlobalConfig().getContent() != null) {
            String backendVersion = getBackendFlagVersion(robbinsFlag, AppSession.getGlobalConfig().getContent());

            //BANNER_OFFERS is both a version and a flag
            if (robbinsFlag.equals(BANNER_OFFERS)) {
                result = robbinsFlag.getValue();
            }

            else {
                result = robbinsFlag.getValue() + AppSession.getMarket().getIsoCode() + backendVersion;
            }
        }

        return result;
    }

    public String getValue() {
        return value;
    }
}
