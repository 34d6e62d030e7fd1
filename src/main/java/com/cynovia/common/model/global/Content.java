/*
 * Groups four legal texts, each a LegalContentItem row referenced by foreign key from this table.
 * Gson fills them from the JSON keys, and ORMLite creates and reloads them along with the Content
 * row, so one create or query call covers all five rows.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Content {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Auto-create inserts the item when Content is created and the item has no id yet.
     * Auto-refresh loads the item's fields when Content is read, instead of leaving only the id.
     */
    @SerializedName("privacy_policy")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LegalContentItem privacyPolicy;

    /**
     * The JSON key and the field name differ here, as they do for the two offers terms below.
     */
    @SerializedName("terms_conditions")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LegalContentItem termsAndConditions;

    @SerializedName("general_offers")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LegalContentItem generalOffersTerms;

    @SerializedName("personalised_offers")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LegalContentItem personalisedOffersTerms;

    public LegalContentItem getGeneralOffersTerms() {
        return generalOffersTerms;
    }

    public Integer getId() {
        return id;
    }

    public LegalContentItem getPersonalisedOffersTerms() {
        return personalisedOffersTerms;
    }

    public LegalContentItem getPrivacyPolicy() {
        return privacyPolicy;
    }

    public LegalContentItem getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setGeneralOffersTerms(LegalContentItem generalOffersTerms) {
        this.generalOffersTerms = generalOffersTerms;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPersonalisedOffersTerms(LegalContentItem personalisedOffersTerms) {
        this.personalisedOffersTerms = personalisedOffersTerms;
    }

    public void setPrivacyPolicy(LegalContentItem privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setTermsAndConditions(LegalContentItem termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
