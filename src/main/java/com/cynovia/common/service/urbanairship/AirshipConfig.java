/*
 * Loads a properties file from the app assets once and exposes four keys from it. If the file is
 * missing or unreadable, the properties stay empty and every getter returns null.
 */
package com.cynovia.common.service.urbanairship;

import com.cynovia.common.AppSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The Urban Airship credentials, read from the SDK's assets/airshipconfig.properties; a build
 * without that file has none (null).
 */
public class AirshipConfig {

    /**
     * Created on the first getInstance call and kept afterwards, so the file is read at most once.
     */
    private static AirshipConfig instance;

    private final Properties properties = new Properties();

    private AirshipConfig() {
        try (InputStream in = AppSettings.getApplication().getAssets().open("airshipconfig.properties")) {
            properties.load(in);
        } catch (IOException e) {
            AirshipHelper.log("no airshipconfig.properties: " + e.getMessage());
        }
    }

    /**
     * Synchronized, so concurrent first calls build a single instance.
     */
    public static synchronized AirshipConfig getInstance() {
        if (instance == null) {
            instance = new AirshipConfig();
        }
        return instance;
    }

    public String getAppKey() {
        return properties.getProperty("appKey");
    }

    public String getAppSecret() {
        return properties.getProperty("appSecret");
    }

    public String getGcmSender() {
        return properties.getProperty("gcmSender");
    }

    public String getHostUrl() {
        return properties.getProperty("hostURL");
    }
}
