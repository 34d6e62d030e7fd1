/*
 * Holds print messages parsed by Gson from JSON, with each key bound to a field through its
 * SerializedName annotation. The outer object keeps a list of PrintMessage entries. Each entry
 * carries promotion, display, message and reward type strings plus a list of MessageData text
 * items. Fields are read only through getters and stay null when their key is missing from the
 * JSON.
 */
package com.telnono.motoristphoenix.model.alvovio.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrintMessages implements Serializable {

    /**
     * The JSON key is singular even though the getter is named in the plural.
     */
    @SerializedName("printMessage")
    private List<PrintMessage> printMessage;

    public List<PrintMessage> getPrintMessages() {
        return printMessage;
    }

    public static class MessageData implements Serializable {
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }



    }

    public static class PrintMessage implements Serializable {
        /**
         * Type codes are kept as strings, matching the String type fields, so compare them with
         * equals rather than ==.
         */
        public static final String INSTANT_REWARD_TYPE = "2";
        public static final String REWARD_COUPON_TYPE = "3";

        @SerializedName("promNumber")
        private String promNumber;

        @SerializedName("displayType")
        private String displayType;

        @SerializedName("messageType")
        private String messageType;

        @SerializedName("messageData")
        private List<MessageData> messageData;

        @SerializedName("rewardType")
        private String rewardType;

        public String getRewardType() {
            return rewardType;
        }

        public String getPromNumber() {
            return promNumber;
        }

        public String getDisplayType() {
            return displayType;
        }

        public String getMessageType() {
            return messageType;
        }

        public List<MessageData> getMessageData() {
            return messageData;
        }
    }

}
