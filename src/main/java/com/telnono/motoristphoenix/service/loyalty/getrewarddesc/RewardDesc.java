/*
 * Gson model of a reward description with a title, a description, loyalty program text and two
 * image URLs. It has getters only, so its values come solely from deserialization.
 */
package com.telnono.motoristphoenix.service.loyalty.getrewarddesc;

import com.google.gson.annotations.SerializedName;

public class RewardDesc {

    /**
     * The JSON key "image_url_2" fills the background image field, while the plain "image_url" key
     * fills imageUrl.
     */
    @SerializedName(value = "image_url_2")
    private String imageUrlBackground;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "loyalty_program_text")
    private String loyaltyProgramText;

    @SerializedName(value = "image_url")
    private String imageUrl;

    /**
     * @return the imageUrlBackground
     */
    public final String getImageUrlBackground() {
        return imageUrlBackground;
    }

    /**
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @return the description
     */
    public final String getDescription() {
        return description;
    }

    /**
     * @return the loyaltyProgramText
     */
    public final String getLoyaltyProgramText() {
        return loyaltyProgramText;
    }

    /**
     * @return the imageUrl
     */
    public final String getImageUrl() {
        return imageUrl;
    }

}
