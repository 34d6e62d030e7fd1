package com.norvavo.android.protocol.model;

/**
 * A newer build of the app offered by the server; none until one is announced.
 */
public class Update {

    public String link;
    public Version version;

    public boolean hasUpdate() {
        return link != null && version != null;
    }

    public static class Version {
        String name;
        int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
