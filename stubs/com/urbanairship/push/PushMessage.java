// Stand-in for the Urban Airship SDK's push message (obfuscated h() = getActionsPayload()).
package com.urbanairship.push;

public class PushMessage {

    public String h() {
        return null;
    }
}
