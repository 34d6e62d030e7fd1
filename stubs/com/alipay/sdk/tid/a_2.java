// Stand-in for the Alipay SDK's internal TID store (obfuscated; no public twin in alipaysdk-android 15.8.12):
// a(data, secret) reads the tid, P(data, secret) reads the tid key, l(data, secret, tid, key) saves both.
package com.alipay.sdk.tid;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {

    private final SharedPreferences prefs;

    public a_2(Context context) {
        prefs = context.getSharedPreferences("alipay_tid_storage", Context.MODE_PRIVATE);
    }

    public String a(String deviceData, String deviceSecret) {
        return prefs.getString(deviceData + deviceSecret + ".tid", null);
    }

    public String P(String deviceData, String deviceSecret) {
        return prefs.getString(deviceData + deviceSecret + ".key", null);
    }

    public void l(String deviceData, String deviceSecret, String tid, String key) {
        prefs.edit().putString(deviceData + deviceSecret + ".tid", tid).putString(deviceData + deviceSecret + ".key", key).apply();
    }
}
