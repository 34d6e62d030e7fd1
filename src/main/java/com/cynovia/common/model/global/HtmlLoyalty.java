/*
 * Gson model holding a loyalty login image and a landing page URL. Its constants serve as both
 * JSON keys and column names. There are no setters, so the values come only from Gson's reflective
 * parsing.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * This class represents a HtmlLoyalty from the json but not a table in the database
 */
public class HtmlLoyalty {

    /**
     * Using the same constant for the JSON key and the column name keeps the two identical.
     */
    public static final String IMAGE_LOYALTY_LOGIN = "image_loyalty_login";
    public static final String LOYALTY_LANDING_PAGE_URL = "loyalty_landing_page_url";

    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = IMAGE_LOYALTY_LOGIN)
    @SerializedName(IMAGE_LOYALTY_LOGIN)
    private String imageLoyaltyLogin;
    /**
     * No columnName is given, so the column is named after the field, unlike the image field
     * above.
     */
    @DatabaseField
    @SerializedName(LOYALTY_LANDING_PAGE_URL)
    private String loyaltyLandingUrl;

    public HtmlLoyalty() {
    }

    public String getImageLoyaltyLogin() {
        return imageLoyaltyLogin;
    }

    public String getLoyaltyLandingUrl() {
        return loyaltyLandingUrl;
    }
}
