/*
 * Records one backend consent entry of a given type and version for a user, mapped from JSON by
 * Gson and stored by ORMLite. The database key is a locally generated integer. The backend Id
 * lives in a plain column named "id", so saving the same backend entry twice as new objects
 * creates two rows. The foreign user field is what the user's eager flags collection joins on.
 * getTypeAsFlagTypeEnum turns the type and version strings into a RobbinsFlagEnum constant.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class RobbinsFlag {

    /**
     * The database assigns this on insert; it stays null until the row is created.
     */
    @DatabaseField (generatedId = true)
    private Integer generatedId;

    @SerializedName("odata.metadata")
    @DatabaseField
    private String metadata;

    /**
     * Unlike the user and settings classes, the backend Id is not the primary key here.
     */
    @SerializedName("Id")
    @DatabaseField(columnName = "id")
    private String backendId;

    @SerializedName("GeneralUserId")
    @DatabaseField
    private String anonymousUserId;

    @SerializedName("Version")
    @DatabaseField
    private String version;

    @SerializedName("AcceptedDateTime")
    @DatabaseField
    private Date acceptedDateTime;

    @SerializedName("Type")
    @DatabaseField
    private String type;

    @SerializedName("Market")
    @DatabaseField
    private String market;

    @SerializedName("Accepted")
    @DatabaseField
    private Boolean accepted;

    /**
     * New instances start as true, while upToDate starts null in the user and settings classes.
     */
    @DatabaseField
    private Boolean upToDate = true;

    /**
     * Must be set before the row is created for the flag to appear in that user's flags
     * collection.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUser anonymousUser;

    /**
     * Expects type to be non-null, and version too when type is "PersonalisedOffers". The explicit
     * checks exist because fromString("PersonalisedOffers") returns PERSONALISED_OFFERS, the first
     * matching constant, and never BANNER_OFFERS. For example, type and version both
     * "PersonalisedOffers" give BANNER_OFFERS, the same type with any other version gives
     * PERSONALISED_OFFERS, "PrivacyPolicy" gives PRIVACY_POLICY, and an unknown type gives null.
     */
    public RobbinsFlagEnum getTypeAsFlagTypeEnum(){

        if(type.equals("PersonalisedOffers") && version.equals("PersonalisedOffers")){
           return  RobbinsFlagEnum.BANNER_OFFERS;
        }
        else if(type.equals("PersonalisedOffers")){
            return  RobbinsFlagEnum.PERSONALISED_OFFERS;
        }

        return RobbinsFlagEnum.fromString(type);
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public Date getAcceptedDateTime() {
        return acceptedDateTime;
    }

    public RobbinsAnonymousUser getAnonymousUser() {
        return anonymousUser;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }

    public String getBackendId() {
        return backendId;
    }

    public Integer getGeneratedId() {
        return generatedId;
    }

    public String getMarket() {
        return market;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getType() {
        return type;
    }

    public Boolean getUpToDate() {
        return upToDate;
    }

    public String getVersion() {
        return version;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public void setAcceptedDateTime(Date acceptedDateTime) {
        this.acceptedDateTime = acceptedDateTime;
    }

    public void setAnonymousUser(RobbinsAnonymousUser anonymousUser) {
        this.anonymousUser = anonymousUser;
    }

    public void setAnonymousUserId(String anonymousUserId) {
        this.anonymousUserId = anonymousUserId;
    }

    public void setBackendId(String backendId) {
        this.backendId = backendId;
    }

    public void setGeneratedId(Integer generatedId) {
        this.generatedId = generatedId;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "RobbinsFlag [generatedId=" + generatedId +
                " version="   + version  +
                ", accepted=" + accepted + " type=" +
                type + "]";
    }
}
