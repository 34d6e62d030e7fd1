/*
 * Request body for updating an anonymous user record, with each field written by Gson under the
 * server's property name.
 */
package com.cynovia.common.service.robbins.anonymoususer;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

public class UpdateAnonymousUserParam extends RobbinsBaseParam {

    /**
     * Carries the OData type name under the literal dotted key "odata.type", which a Java field
     * name cannot spell.
     */
    @SerializedName("odata.type")
    private String type;

    @SerializedName("Active")
    private Boolean active;

    @SerializedName("AccountId")
    private String accountId;

    @SerializedName("Market")
    private String market;

    @SerializedName("Region_Id")
    private String regionId;

    @SerializedName("CollectBadges")
    private Boolean collectBadges;

    @SerializedName("Id")
    private String id;

    @SerializedName("EuroCardId")
    private String euroCardId;

    @SerializedName("ZalmevoDashboardOrder")
    private String zalmevoDashboardOrder;

    @SerializedName("MyGarageDashboardOrder")
    private String miGarageDashboardOrder;

}
