/*
 * Reads the host app's version name and code once, in the constructor, and keeps them in an
 * immutable Version.
 */
package com.norvavo.android.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the host app, read from its package info.
 */
public class AppInfo {

    private final Version version;

    public AppInfo(Context context) {
        // These are the defaults kept when the package lookup fails: an empty name and number 0,
        // so getVersion never returns null.
        String name = "";
        int number = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
            number = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown package: the version stays empty
        }
        version = new Version(name, number);
    }

    public Version getVersion() {
        return version;
    }

    public static class Version {

        private final String name;
        private final int number;

        /**
         * Package-private, so Versions are made only within this package, as AppInfo does.
         */
        Version(String name, int number) {
            this.name = name;
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
