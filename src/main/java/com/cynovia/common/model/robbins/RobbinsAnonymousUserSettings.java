/*
 * Holds the opt-in choices and unit preferences for one backend user. Gson fills the fields from
 * JSON and ORMLite keeps them as a row keyed by the GeneralUserId value. RobbinsAnonymousUser
 * points at this row through its foreign settings field, so a user read from the database carries
 * these settings back. Boolean fields are wrappers, so null means the value was never provided
 * rather than false.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

import java.util.Date;

@DatabaseTable
public class RobbinsAnonymousUserSettings extends RobbinsBaseParam {

    /**
     * This is the primary key, so saving settings again with the same GeneralUserId targets the
     * same row, and the user's foreign column holds this value.
     */
    @SerializedName("GeneralUserId")
    @DatabaseField(id = true)
    private String anonUserId;

    @SerializedName("PushOptIn")
    @DatabaseField
    private Boolean pushOptIn;

    @SerializedName("AnonDataAccessOptIn")
    @DatabaseField
    private Boolean anonDataAccessOptIn;

    @SerializedName("DataSharedOptIn")
    @DatabaseField
    private Boolean dataSharedOptIn;

    @SerializedName("PartnersContactOptIn")
    @DatabaseField
    private Boolean partnersContactOptIn;

    @SerializedName("Distance")
    @DatabaseField
    private String distance;

    @SerializedName("Volume")
    @DatabaseField
    private String volume;

    @SerializedName("MPayment")
    @DatabaseField
    private Boolean mPayment;

    @SerializedName("MPaymentTime")
    @DatabaseField
    private Date mPaymentTime;

    /**
     * Has no backend JSON name and changes only through setUpToDate.
     */
    @DatabaseField
    private Boolean upToDate;

    /**
     * Gson and ORMLite build instances through this constructor.
     */
    public RobbinsAnonymousUserSettings() {
    }

    /**
     * robbinsId goes to the superclass. Distance, volume, mPayment, mPaymentTime and upToDate stay
     * null.
     */
    public RobbinsAnonymousUserSettings(String robbinsId, String anonUserId, Boolean pushOptIn, Boolean anonDataAccessOptIn,
                                        Boolean dataSharedOptIn, Boolean partnersContactOptIn) {
        super(robbinsId);

        this.anonUserId = anonUserId;
        this.pushOptIn = pushOptIn;
        this.anonDataAccessOptIn = anonDataAccessOptIn;
        this.dataSharedOptIn = dataSharedOptIn;
        this.partnersContactOptIn = partnersContactOptIn;
    }

    public Boolean getAnonDataAccessOptIn() {
        return anonDataAccessOptIn;
    }

    public String getAnonUserId() {
        return anonUserId;
    }

    public Boolean getDataSharedOptIn() {
        return dataSharedOptIn;
    }

    public String getDistance() {
        return distance;
    }

    public Boolean getPartnersContactOptIn() {
        return partnersContactOptIn;
    }

    public Boolean getPushOptIn() {
        return pushOptIn;
    }

    public Boolean getUpToDate() {
        return upToDate;
    }

    public String getVolume() {
        return volume;
    }

    public Boolean getmPayment() {
        return mPayment;
    }

    public Date getmPaymentTime() {
        return mPaymentTime;
    }

    public void setAnonDataAccessOptIn(Boolean anonDataAccessOptIn) {
        this.anonDataAccessOptIn = anonDataAccessOptIn;
    }

    public void setAnonUserId(String anonUserId) {
        this.anonUserId = anonUserId;
    }

    public void setDataSharedOptIn(Boolean dataSharedOptIn) {
        this.dataSharedOptIn = dataSharedOptIn;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPartnersContactOptIn(Boolean partnersContactOptIn) {
        this.partnersContactOptIn = partnersContactOptIn;
    }

    public void setPushOptIn(Boolean pushOptIn) {
        this.pushOptIn = pushOptIn;
    }

    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Takes a primitive boolean that is autoboxed, so this setter can set true or false but cannot
     * clear the field back to null.
     */
    public void setmPayment(boolean mPayment) {
        this.mPayment = mPayment;
    }

    public void setmPaymentTime(Date mPaymentTime){
        this.mPaymentTime = mPaymentTime;
    }

    /**
     * Lists the identifier, push, anonymous-data and partner-contact opt-ins, distance and volume.
     * dataSharedOptIn and both mPayment fields are left out.
     */
    @Override
    public String toString() {
        return "GeneralUserId: " + anonUserId +
                ", PushOptIn: " + pushOptIn +
                ", AnonDataAccessOptIn: " + anonDataAccessOptIn +
                ", PartnersContactOptIn: " + partnersContactOptIn +
                ", Distance: "   + distance +
                ", Volume: "     + volume;
    }
}
