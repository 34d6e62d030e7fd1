// Stand-in for the Urban Airship SDK's push manager: push registers nothing, so there is no channel id.
package com.urbanairship.push;

public class PushManager {

    public void setUserNotificationsEnabled(boolean enabled) {
    }

    public String getChannelId() {
        return null;
    }
}
