/*
 * Body of the terms-and-conditions PUT: records whether an anonymous user accepted a given type,
 * market and version of the terms.
 */
package com.cynovia.common.service.robbins.terms;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

public class CreateTermsParams extends RobbinsBaseParam {

    /**
     * Fixed OData type tag, the same for every instance; the constructor does not touch it.
     */
    @SerializedName("odata.type")
    private String oHttpDataType = "Robbins.DataModel.TermsAndConditionsV2";

    @SerializedName("Type")
    protected String type;

    @SerializedName("Market")
    protected String market;

    @SerializedName("Version")
    private String version;

    @SerializedName("Accepted")
    private Boolean accepted;

    @SerializedName("GeneralUserId")
    private String anonymousUserId;

    public CreateTermsParams(String type, String market, String version, Boolean accepted,
            String anonymousUserId) {
        // The same user id goes both to the base class and into the GeneralUserId field of the
        // JSON.
        super(anonymousUserId);
        this.accepted = accepted;
        this.anonymousUserId = anonymousUserId;
        this.type = type;
        this.market = market;
        this.version = version;
    }
}
