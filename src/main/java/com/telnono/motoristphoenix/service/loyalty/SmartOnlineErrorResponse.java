/*
 * Gson model for an error reply from the loyalty service, holding a numeric status, a list of Link
 * entries and a version string read from the response's JSON keys.
 */
package com.telnono.motoristphoenix.service.loyalty;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.Link;

import java.util.List;

public class SmartOnlineErrorResponse {

    @SerializedName(value = "response_status")
    private Integer responseStatus;

    @SerializedName(value = "links")
    private List<Link> links;

    @SerializedName("version")
    private String version;

    @Override
    public String toString() {
        // A null links list prints as an empty string rather than "null", so the text stays
        // readable when the error carries no links.
        return "SmartOnlineErrorResponse [responseStatus=" + responseStatus + ", links= " + (links != null ? links : "")
                + ", version=" + version + "]";
    }

    /**
     * @return the responseStatus
     */
    public final Integer getResponseStatus() {
        return responseStatus;
    }

    /**
     * @param responseStatus the responseStatus to set
     */
    public final void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * @return the links
     */
    public final List<Link> getLinks() {
        return links;
    }

}
