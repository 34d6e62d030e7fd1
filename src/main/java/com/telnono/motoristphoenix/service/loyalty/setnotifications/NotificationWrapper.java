/*
 * Gson model holding a notification list under the "qid" key.
 */
package com.telnono.motoristphoenix.service.loyalty.setnotifications;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.Notification;

import java.util.List;

public class NotificationWrapper {

    @SerializedName(value = "qid")
    private List<Notification> qid;

}
