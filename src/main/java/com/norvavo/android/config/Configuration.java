package com.norvavo.android.config;

/**
 * What the host app sets up when it starts the SDK.
 */
public class Configuration {

    public String apiKey;
    public String defaultUser;
    public boolean withUTest;

    public String getDefaultUser() {
        return defaultUser;
    }
}
