/*
 * Holds one configuration record that Gson fills from JSON and ORMLite stores as a table row. Each
 * JSON key is snake_case and is mapped to a camelCase field through @SerializedName. The record
 * carries identifiers, client credentials, contact details, a list of states and a set of strings
 * stored under the endpoint keys. Every field has a plain getter and setter with no checks or
 * conversion, so values pass between JSON, database and callers unchanged.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * With no tableName given, ORMLite names the table after the class, so renaming the class changes
 * the table it reads and writes.
 */
@DatabaseTable
public class FrnConfig {

    @DatabaseField(generatedId = true)
    private Integer id;

    /* Keys in json */

    @SerializedName("retailer_id")
    @DatabaseField
    private String retailerId;

    @SerializedName("program_id")
    @DatabaseField
    private String programId;

    @SerializedName("client_id")
    @DatabaseField
    private String clientId;

    /**
     * Stored as an ordinary string column next to client_id, and returned as-is by its getter.
     */
    @SerializedName("client_secret")
    @DatabaseField
    private String clientSecret;

    @SerializedName("contact_email")
    @DatabaseField
    private String contactEmail;

    @SerializedName("contact_phone")
    @DatabaseField
    private String contactPhone;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> states;

    // Endpoints
    @SerializedName("add_member")
    @DatabaseField
    private String addMember;

    /**
     * Like every endpoint field here, this pairs an explicit snake_case JSON key with a column
     * that ORMLite names after the field itself.
     */
    @SerializedName("authenticate_user")
    @DatabaseField
    private String authenticateUser;

    @SerializedName("balance_inquiry")
    @DatabaseField
    private String balanceInquiry;

    @SerializedName("begin_registration")
    @DatabaseField
    private String beginRegistration;

    @SerializedName("generate_access_token")
    @DatabaseField
    private String generateAccessToken;

    @SerializedName("get_locations")
    @DatabaseField
    private String getLocations;

    @SerializedName("get_member_id")
    @DatabaseField
    private String getMemberId;

    @SerializedName("get_offers")
    @DatabaseField
    private String getOffers;

    @SerializedName("get_offers_by_site")
    @DatabaseField
    private String getOffersBySite;

    @SerializedName("get_products_by_offer")
    @DatabaseField
    private String getProductsByOffer;

    @SerializedName("get_retailer")
    @DatabaseField
    private String getRetailer;

    @SerializedName("get_retailer_cards")
    @DatabaseField
    private String getRetailerCards;

    @SerializedName("get_sites_by_offer")
    @DatabaseField
    private String getSitesByOffer;

    @SerializedName("get_terms")
    @DatabaseField
    private String getTerms;

    @SerializedName("get_transaction_details")
    @DatabaseField
    private String getTransactionDetails;

    @SerializedName("get_transaction_history")
    @DatabaseField
    private String getTransactionHistory;

    @SerializedName("link_unlink_card")
    @DatabaseField
    private String linkUnlinkCard;

    @SerializedName("order_cards")
    @DatabaseField
    private String orderCards;

    @SerializedName("refresh_access_token")
    @DatabaseField
    private String refreshAccessToken;

    @SerializedName("validate_card")
    @DatabaseField
    private String validateCard;

    /**
     * ORMLite creates rows through this no-arg constructor and then sets fields by reflection, so
     * removing it breaks loading from the database.
     */
    public FrnConfig() {

    }

    /**
     * Each getter returns the stored string directly, which is null when the JSON lacked the key
     * or the column was empty.
     */
    public String getAddMember() {
        return addMember;
    }

    public String getAuthenticateUser() {
        return authenticateUser;
    }

    public String getBalanceInquiry() {
        return balanceInquiry;
    }

    public String getBeginRegistration() {
        return beginRegistration;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getGenerateAccessToken() {
        return generateAccessToken;
    }

    /**
     * The doubled "Get" comes from putting the getter prefix in front of a field whose name
     * already starts with "get".
     */
    public String getGetLocations() {
        return getLocations;
    }

    public String getGetMemberId() {
        return getMemberId;
    }

    public String getGetOffers() {
        return getOffers;
    }

    public String getGetOffersBySite() {
        return getOffersBySite;
    }

    public String getGetProductsByOffer() {
        return getProductsByOffer;
    }

    public String getGetRetailer() {
        return getRetailer;
    }

    public String getGetRetailerCards() {
        return getRetailerCards;
    }

    public String getGetSitesByOffer() {
        return getSitesByOffer;
    }

    public String getGetTerms() {
        return getTerms;
    }

    public String getGetTransactionDetails() {
        return getTransactionDetails;
    }

    public String getGetTransactionHistory() {
        return getTransactionHistory;
    }

    /**
     * Null until ORMLite has inserted the row or loaded it from the database.
     */
    public Integer getId() {
        return id;
    }

    public String getLinkUnlinkCard() {
        return linkUnlinkCard;
    }

    public String getOrderCards() {
        return orderCards;
    }

    public String getProgramId() {
        return programId;
    }

    public String getRefreshAccessToken() {
        return refreshAccessToken;
    }

    public String getRetailerId() {
        return retailerId;
    }

    /**
     * Returns the stored ArrayList itself, widened to List, so changes a caller makes to it change
     * this record.
     */
    public List<String> getStates() {
        return states;
    }

    public String getValidateCard() {
        return validateCard;
    }

    public void setAddMember(String addMember) {
        this.addMember = addMember;
    }

    public void setAuthenticateUser(String authenticateUser) {
        this.authenticateUser = authenticateUser;
    }

    public void setBalanceInquiry(String balanceInquiry) {
        this.balanceInquiry = balanceInquiry;
    }

    public void setBeginRegistration(String beginRegistration) {
        this.beginRegistration = beginRegistration;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setGenerateAccessToken(String generateAccessToken) {
        this.generateAccessToken = generateAccessToken;
    }

    public void setGetLocations(String getLocations) {
        this.getLocations = getLocations;
    }

    public void setGetMemberId(String getMemberId) {
        this.getMemberId = getMemberId;
    }

    public void setGetOffers(String getOffers) {
        this.getOffers = getOffers;
    }

    public void setGetOffersBySite(String getOffersBySite) {
        this.getOffersBySite = getOffersBySite;
    }

    public void setGetProductsByOffer(String getProductsByOffer) {
        this.getProductsByOffer = getProductsByOffer;
    }

    public void setGetRetailer(String getRetailer) {
        this.getRetailer = getRetailer;
    }

    public void setGetRetailerCards(String getRetailerCards) {
        this.getRetailerCards = getRetailerCards;
    }

    public void setGetSitesByOffer(String getSitesByOffer) {
        this.getSitesByOffer = getSitesByOffer;
    }

    public void setGetTerms(String getTerms) {
        this.getTerms = getTerms;
    }

    public void setGetTransactionDetails(String getTransactionDetails) {
        this.getTransactionDetails = getTransactionDetails;
    }

    public void setGetTransactionHistory(String getTransactionHistory) {
        this.getTransactionHistory = getTransactionHistory;
    }

    /**
     * ORMLite updates and deletes the row whose id matches this value, so changing it points later
     * writes at a different row.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setLinkUnlinkCard(String linkUnlinkCard) {
        this.linkUnlinkCard = linkUnlinkCard;
    }

    public void setOrderCards(String orderCards) {
        this.orderCards = orderCards;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setRefreshAccessToken(String refreshAccessToken) {
        this.refreshAccessToken = refreshAccessToken;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    /**
     * Takes an ArrayList rather than a List so the value always matches the serializable field
     * type the getter widens.
     */
    public void setStates(ArrayList<String> states) {
        this.states = states;
    }

    public void setValidateCard(String validateCard) {
        this.validateCard = validateCard;
    }
}
