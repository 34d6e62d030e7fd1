package com.telnono.motoristphoenix.model.registrationform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a reward field of the registration form. The value and text come with the form;
 * the description, images and loyalty programme text are filled in from the reward description.
 */
public class RegistrationFormRewardOption implements Serializable {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "value")
    private String value;
    @SerializedName(value = "text")
    private String text;
    @SerializedName(value = "extra_field_id")
    private String extraFieldId;
    private String description;
    private String imageResource;
    private String imageBackground;
    private String loyaltyProgramText;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExtraFieldId() {
        return extraFieldId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The address of the reward icon.
     */
    public String getImageResource() {
        return imageResource;
    }

    public void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    public String getImageBackground() {
        return imageBackground;
    }

    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }

    public String getLoyaltyProgramText() {
        return loyaltyProgramText;
    }

    public void setLoyaltyProgramText(String loyaltyProgramText) {
        this.loyaltyProgramText = loyaltyProgramText;
    }
}
