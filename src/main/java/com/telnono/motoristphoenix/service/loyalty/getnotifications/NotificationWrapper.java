/*
 * Gson model that reads the list of notifications under the "qid" key of a get-notifications
 * reply.
 */
package com.telnono.motoristphoenix.service.loyalty.getnotifications;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.Notification;

import java.util.List;

public class NotificationWrapper {

    @SerializedName(value = "qid")
    private List<Notification> qid;

    /**
     * @return the qid
     */
    public final List<Notification> getQid() {
        return qid;
    }

}
