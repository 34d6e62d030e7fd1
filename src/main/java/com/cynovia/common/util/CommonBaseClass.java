package com.cynovia.common.util;

/**
 * Turns a raw device identifier into the id sent to the backend, so the hardware values
 * themselves never leave the device.
 */
public class CommonBaseClass {

    public static String encode(String value) {
        return StringHelper.hash(value);
    }
}
