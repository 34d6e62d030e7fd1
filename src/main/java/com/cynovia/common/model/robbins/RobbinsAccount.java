/*
 * A Gson and ORMLite model of the user profile: Gson maps the capitalised JSON names onto the
 * fields and ORMLite stores them. The eight-argument constructor builds a profile from form
 * values. The business group lives in its own table and is created and loaded together with the
 * account. Gender is kept as its string value, not as the Gender type.
 */
package com.cynovia.common.model.robbins;

import com.cynovia.common.model.common.Gender;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The profile of the logged-in user, from the accounts endpoint and edited in the profile
 * screens. One row is stored; the picture path and the challenges-notification choice are local.
 */
@DatabaseTable
public class RobbinsAccount {

    /**
     * Generated local key, separate from the server's AccountId.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("AccountId")
    @DatabaseField
    private String accountId;

    @SerializedName("GeneralUserId")
    @DatabaseField
    private String generalUserId;

    @SerializedName("Gender")
    @DatabaseField
    private String gender;

    @SerializedName("FirstName")
    @DatabaseField
    private String firstName;

    @SerializedName("LastName")
    @DatabaseField
    private String lastName;

    @SerializedName("DateOfBirth")
    @DatabaseField
    private Date dateOfBirth;

    @SerializedName("EmailAddress")
    @DatabaseField
    private String emailAddress;

    @SerializedName("PhoneNumber")
    @DatabaseField
    private String phoneNumber;

    /**
     * Boxed Boolean, so it stays null when the JSON has no DisplayProfile. By contrast,
     * autoPauseResume falls back to false.
     */
    @SerializedName("DisplayProfile")
    @DatabaseField
    private Boolean displayProfile;

    @SerializedName("AutoPauseResume")
    @DatabaseField
    private boolean autoPauseResume;

    /**
     * foreignAutoCreate saves a new business group when the account row is created.
     * foreignAutoRefresh loads it whenever the account is read, so getUserBusinessGroup returns a
     * filled object rather than only an id.
     */
    @SerializedName("UserBusinessGroup")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsUserBusinessGroup userBusinessGroup;

    @DatabaseField
    private boolean challengesNotificationsEnabled;

    @DatabaseField
    private String localPicture;

    public RobbinsAccount() {
    }

    /**
     * Builds a profile from form input. accountId, displayProfile and the business group stay
     * null, and autoPauseResume and challengesNotificationsEnabled stay false.
     */
    public RobbinsAccount(Gender gender, String firstName, String lastName, Date dateOfBirth, String emailAddress,
                          String phoneNumber, String localPicture, String generalUserId) {
        // A null Gender is stored as null. Otherwise its getValue() string is kept, which is what
        // getGender returns.
        this.gender = gender != null ? gender.getValue() : null;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.emailAddress = emailAddress;
        this.phoneNumber = phoneNumber;
        this.localPicture = localPicture;
        this.generalUserId = generalUserId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getGeneralUserId() {
        return generalUserId;
    }

    public String getGender() {
        return gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getDisplayProfile() {
        return displayProfile;
    }

    /**
     * Takes a primitive, so once this is called displayProfile can no longer be null.
     */
    public void setDisplayProfile(boolean displayProfile) {
        this.displayProfile = displayProfile;
    }

    public boolean getAutoPauseResume() {
        return autoPauseResume;
    }

    public void setAutoPauseResume(boolean autoPauseResume) {
        this.autoPauseResume = autoPauseResume;
    }

    public RobbinsUserBusinessGroup getUserBusinessGroup() {
        return userBusinessGroup;
    }

    public void setUserBusinessGroup(RobbinsUserBusinessGroup userBusinessGroup) {
        this.userBusinessGroup = userBusinessGroup;
    }

    public boolean areChallengesNotificationsEnabled() {
        return challengesNotificationsEnabled;
    }

    public void setChallengesNotificationsEnabled(boolean enabled) {
        this.challengesNotificationsEnabled = enabled;
    }

    public String getLocalPicture() {
        return localPicture;
    }
}
