package com.norvavo.android.common;

/**
 * Version of the embedded SDK, shown in the login footer.
 */
public class SdkProperties {

    String rawVersion = "";
    int versionNumber;

    public String getRawVersion() {
        return rawVersion;
    }

    public int getVersionNumber() {
        return versionNumber;
    }
}
