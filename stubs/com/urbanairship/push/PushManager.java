// Stand-in for the Urban Airship SDK's push manager (obfuscated a(boolean) = setUserNotificationsEnabled,
// l() = getChannelId): push registers nothing, so there is no channel id.
package com.urbanairship.push;

public class PushManager {

    public void a(boolean enabled) {
    }

    public String l() {
        return null;
    }
}
