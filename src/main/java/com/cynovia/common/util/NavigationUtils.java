/*
 * Holds two unrelated helpers. openDirections builds a driving-directions web URL from two
 * locations and hands it to whatever app handles ACTION_VIEW. describeIntent renders an intent's
 * component, action, type, data, extras and activity flags into one debug string.
 */
package com.cynovia.common.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Field;

public class NavigationUtils {

    // Opens driving directions in Google Maps, or in Baidu Maps when Google Maps is not used.
    public static void openDirections(Context context, Location sourceLocation, Location destLocation) {
        // Google Maps counts as usable when Play Services are present or only need an update.
        boolean useGoogleMaps = AppDeviceInfo.isPlayServicesAvailable() || AppDeviceInfo.isPlayServicesUpdateRequired();
        String url;

        // Baidu is chosen whenever analytics are enabled, whatever the Play Services state, and
        // otherwise only when Google Maps is not usable.
        if (AppDeviceInfo.isAnalyticsEnabled() || !useGoogleMaps) {
            // Coordinates are written as Java's default double text in latitude,longitude order,
            // for example origin=34.26,108.94.
            url = "http://api.map.baidu.com/direction?origin="+ sourceLocation.getLatitude() + "," + sourceLocation.getLongitude() +
                    "&destination="+destLocation.getLatitude()+","+destLocation.getLongitude()+"&mode=driving" +
                    "&region=西安&output=html&src=YOUR_APP_SRC";
        }else {
            url = "http://maps.google.com/maps?saddr="+ sourceLocation.getLatitude() + ","
                    + sourceLocation.getLongitude() +"&daddr=" + destLocation.getLatitude() + "," +
                    destLocation.getLongitude() + "&dirflg=c";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }


    public static String describeIntent(Intent intent) {
        if (intent == null) {
            return "[Intent null]";
        } else {
            // Each present part is appended with a leading space, so output looks like [Intent
            // Action=android.intent.action.VIEW Type=text/plain].
            StringBuffer result = new StringBuffer();
            if (intent.getComponent() != null && intent.getComponent().getClassName() != null) {
                result.append(" ClassName=" + intent.getComponent().getClassName());
            }
            if (intent.getAction() != null) {
                result.append(" Action=" + intent.getAction());
            }
            if (intent.getType() != null) {
                result.append(" Type=" + intent.getType());
            }
            if (intent.getDataString() != null) {
                result.append(" DataString=" + intent.getDataString());
            }
            if (intent.getData() != null) {
                result.append(" Data=" + intent.getData().toString());
            }
            Bundle bundles = intent.getExtras();
            if (bundles != null) {
                StringBuffer extras = new StringBuffer();
                // Top-level entries are joined with "; ", and each is shown as [key=value] using
                // the value's toString.
                for (String key : bundles.keySet()) {
                    if (extras.length() > 0) {
                        extras.append("; ");
                    }
                    // Nested bundles are expanded one level only. Each inner entry is labelled
                    // with its own key.
                    if (bundles.get(key) instanceof Bundle) {
                        StringBuffer subExtras = new StringBuffer();
                        Bundle subBundles = (Bundle) bundles.get(key);
                        for (String subKey : subBundles.keySet()) {
                            subExtras.append("[" + subKey + "=" + subBundles.get(subKey) + "]");
                        }
                        // Inner pairs run together with no separator, and the outer key itself is
                        // not printed.
                        extras.append(" Extras=" + subExtras);
                    } else {
                        extras.append("[" + key + "=" + bundles.get(key) + "]");
                    }

                }
                if (extras.length() > 0) {
                    result.append(" Extras=" + extras);
                }
            }
            StringBuffer flags = new StringBuffer();
            int intentFlags = intent.getFlags();
            // Reflection over Intent's own declared fields finds every FLAG_ACTIVITY constant;
            // getInt(null) reads each one as a static field.
            for (Field projectField : Intent.class.getDeclaredFields()) {
                if (projectField.getName() != null && projectField.getName().startsWith("FLAG_ACTIVITY")) {
                    int flagValue = 0;
                    try {
                        flagValue = projectField.getInt(null);
                    } catch (IllegalAccessException e) {
                    } catch (IllegalArgumentException e) {
                    }
                    // A flag counts only when all of its bits are set; for example, flags
                    // 0x10000000 list FLAG_ACTIVITY_NEW_TASK. A field whose read failed keeps
                    // flagValue 0, and any value ANDed with 0 equals 0, so that name is listed
                    // too.
                    if ((intentFlags & flagValue) == flagValue) {
                        if (flags.length() > 0) {
                            flags.append(",");
                        }

                        flags.append(projectField.getName());
                    }
                }
            }
            if (flags.length() > 0) {
                result.append(" Flags=" + flags);
            }

            // Both the null case and this one wrap the output in [Intent ...], so an intent with
            // nothing set gives [Intent].
            return "[Intent" + result + "]";
        }
    }
}
