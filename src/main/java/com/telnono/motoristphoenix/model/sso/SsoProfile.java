/*
 * Holds the signed-in account's profile both as a Gson-mapped JSON object and as an ORMLite row:
 * each SerializedName key names a JSON field and each DatabaseField names a column. Most values
 * have a getter and a setter. Gender, metric and capacity have only setters, and lastName has only
 * a getter, so those are otherwise filled or read through JSON or the database.
 */
package com.telnono.motoristphoenix.model.sso;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The profile of the signed-in SSO account, stored with it; loyalty points and retailer come from
 * the loyalty session.
 */
@DatabaseTable
public class SsoProfile implements Serializable {

    /**
     * Set by ORMLite when the row is created. A new or copied object keeps the int default 0 until
     * then.
     */
    @DatabaseField(generatedId = true)
    private int generatedId;
    @SerializedName("email")
    @DatabaseField
    private String email;
    @SerializedName("gender")
    @DatabaseField
    private String gender;
    @SerializedName("firstName")
    @DatabaseField
    private String firstName;
    @SerializedName("lastName")
    @DatabaseField
    private String lastName;
    @SerializedName("phoneNumber")
    @DatabaseField
    private String phoneNumber;
    @SerializedName("city")
    @DatabaseField
    private String city;
    @SerializedName("generalUserId")
    @DatabaseField
    private String generalUserId;
    @SerializedName("b2cAccountNumber")
    @DatabaseField
    private String b2cAccountNumber;
    @SerializedName("authorizationState")
    @DatabaseField
    private String authorizationState;
    /**
     * Points are kept as the text the backend sends, so a caller that needs a number must parse it
     * and handle null or non-numeric text.
     */
    @SerializedName("totalPoint")
    @DatabaseField
    private String totalPoint;
    @SerializedName("retailerId")
    @DatabaseField
    private String retailerId;
    @SerializedName("metric")
    @DatabaseField
    private String metric;
    @SerializedName("capacity")
    @DatabaseField
    private String capacity;

    /**
     * No-argument constructor, so ORMLite and Gson can build an instance before filling its
     * fields.
     */
    public SsoProfile() {
    }

    /**
     * Copies every value but the database id, so the copy is stored as a new row.
     */
    public SsoProfile(SsoProfile profile) {
        // Copied field by field, so any field added to the class must also be added here, or
        // copies lose it. The values are immutable Strings, so sharing the references is enough.
        this.email = profile.email;
        this.gender = profile.gender;
        this.firstName = profile.firstName;
        this.lastName = profile.lastName;
        this.phoneNumber = profile.phoneNumber;
        this.city = profile.city;
        this.generalUserId = profile.generalUserId;
        this.b2cAccountNumber = profile.b2cAccountNumber;
        this.authorizationState = profile.authorizationState;
        this.totalPoint = profile.totalPoint;
        this.retailerId = profile.retailerId;
        this.metric = profile.metric;
        this.capacity = profile.capacity;
    }

    /**
     * Plain concatenation: a missing part prints as the text null, e.g. firstName A with lastName
     * null gives "A null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGeneralUserId() {
        return generalUserId;
    }

    public void setGeneralUserId(String generalUserId) {
        this.generalUserId = generalUserId;
    }

    public String getB2cAccountNumber() {
        return b2cAccountNumber;
    }

    public void setB2cAccountNumber(String b2cAccountNumber) {
        this.b2cAccountNumber = b2cAccountNumber;
    }

    public String getAuthorizationState() {
        return authorizationState;
    }

    public void setAuthorizationState(String authorizationState) {
        this.authorizationState = authorizationState;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
}
