/*
 * Two option labels, male and female, read by Gson from the two annotated keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class GenderRobbins {
    @SerializedName("gender_robbins_male")
    public String genderRobbinsMale;
    @SerializedName("gender_robbins_female")
    public String genderRobbinsFemale;
}
