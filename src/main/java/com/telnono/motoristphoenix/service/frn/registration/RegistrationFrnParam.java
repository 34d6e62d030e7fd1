/*
 * Carries the sign-up data for FRN registration: name, login id, phones, one address, date of
 * birth, gender, household figures and terms acceptance. The constructor is the only way the
 * fields are set, and each field is written under the JSON key given by its SerializedName
 * annotation. Apart from tcAction, every value is a String, including household size and income.
 */
package com.telnono.motoristphoenix.service.frn.registration;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.service.frn.FrnParam;

/**
 * Parameters used for the FRN Registration
 */
public class RegistrationFrnParam extends FrnParam {

    /**
     * Fifteen String arguments are positional, so swapping two of them, for example city and
     * stateCode, still compiles and sends the values under the wrong keys. Values are stored
     * exactly as passed: a household size of 4 must arrive as "4", and dateOfBirth is not parsed
     * or reformatted.
     */
    public RegistrationFrnParam(String firstName, String lastName, String userId, String homePhone, String mobilePhone, String addressType, String street1, String street2, String city, String stateCode, String zipCode, String dateOfBirth, String gender, String householdSize, String householdIncome, Boolean tcAction) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
        this.homePhone = homePhone;
        this.mobilePhone = mobilePhone;
        this.addressType = addressType;
        this.street1 = street1;
        this.street2 = street2;
        this.city = city;
        this.stateCode = stateCode;
        this.zipCode = zipCode;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.householdSize = householdSize;
        this.householdIncome = householdIncome;
        // tcAction is a Boolean object, so it can be null; with Gson's default settings a null
        // field is left out of the JSON instead of being sent as false.
        this.tcAction = tcAction;
    }

    /**
     * The first name
     */
    @SerializedName("firstName")
    private String firstName;

    /**
     * The last name
     */
    @SerializedName("lastName")
    private String lastName;

    /**
     * The user id
     */
    @SerializedName("userId")
    private String userId;

    /**
     * Home phone
     */
    @SerializedName("homePhone")
    private String homePhone;

    /**
     * Mobile phone
     */
    @SerializedName("mobilePhone")
    private String mobilePhone;


    /**
     * Address type
     */
    @SerializedName("addressType")
    private String addressType;

    /**
     * Street 1
     */
    @SerializedName("street1")
    private String street1;

    /**
     * Street 2
     */
    @SerializedName("street2")
    private String street2;

    /**
     * The city
     */
    @SerializedName("city")
    private String city;

    /**
     * The state code
     */
    @SerializedName("stateCode")
    private String stateCode;

    /**
     * The zip code
     */
    @SerializedName("zipCode")
    private String zipCode;

    /**
     * The date of birth
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    /**
     * Gender
     */
    @SerializedName("gender")
    private String gender;

    /**
     * Number of members of the household
     */
    @SerializedName("householdSize")
    private String householdSize;

    /**
     * Household income
     */

    @SerializedName("householdIncome")
    private String householdIncome;

    /**
     * Accepted terms &  conditions
     */

    @SerializedName("tcAction")
    private Boolean tcAction;

}
