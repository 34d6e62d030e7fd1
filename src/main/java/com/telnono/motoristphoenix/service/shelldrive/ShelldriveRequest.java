package com.telnono.motoristphoenix.service.shelldrive;

/**
 * The base of the Drive request parameters: the user's access token that authorises them.
 */
public class ShelldriveRequest {

    private final String accessToken;

    public ShelldriveRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
