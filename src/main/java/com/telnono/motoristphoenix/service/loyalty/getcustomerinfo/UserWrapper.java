/*
 * Gson model of a customer-info reply, holding the login user, an opt-in status and the links that
 * point to further actions, which findLinkByRel looks up by relation.
 */
package com.telnono.motoristphoenix.service.loyalty.getcustomerinfo;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.loyalty.SolUser;

import java.util.List;

public class UserWrapper {

    @SerializedName(value = "login")
    private SolUser login;

    @SerializedName(value = "offer_optin_status")
    private Integer offerOptinStatus;

    @SerializedName(value = "links")
    private List<Link> links;

    @Override
    public String toString() {
        return "UserWrapper [login=" + login + ", offerOptinStatus=" + offerOptinStatus + ", links=" + links + "]";
    }

    /**
     * @return the login
     */
    public final SolUser getLogin() {
        return login;
    }

    /**
     * @return the offerOptinStatus
     */
    public final Integer getOfferOptinStatus() {
        return offerOptinStatus;
    }

    /**
     * Returns the first link whose relation matches ignoring case, or null when links is absent or
     * none matches, so callers must check for null.
     */
    public final Link findLinkByRel(String rel) {
        if (links != null) {
            for (Link link : links) {
                if (link.isRelType(rel)) {
                    return link;
                }
            }
        }
        return null;
    }

}
