/*
 * Gson model that reads the "loyalty_message" array as a list of CrmOffer messages.
 */
package com.telnono.motoristphoenix.service.loyaltymessage;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.global.CrmOffer;

import java.util.List;

public class LoyaltyMessagesWrapper {

    @SerializedName(value = "loyalty_message")
    private List<CrmOffer> messages;

    /**
     * @return the messages
     */
    public final List<CrmOffer> getMessages() {
        return messages;
    }

}
