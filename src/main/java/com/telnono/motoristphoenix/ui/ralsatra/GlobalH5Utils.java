/*
 * Static helpers for the bridge between native code and the page: they decode Base64 payloads
 * carried in callback URLs, call named page functions through javascript: URLs, wrap replies as
 * JSON envelopes, and build random identifiers.
 */
package com.telnono.motoristphoenix.ui.ralsatra;

import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import json.gson.GsonFactory;

import java.security.SecureRandom;

public class GlobalH5Utils {

    public static String decodeUri(String schema, String uri) {
        // Every occurrence of schema is removed before decoding, and the decoded bytes become a
        // string in the platform default charset.
        uri = uri.replace(schema, "");
        return new String(Base64.decode(uri.getBytes(), Base64.DEFAULT));
    }

    public static String decodeUri(String uri) {
        return new String(Base64.decode(uri.getBytes(), Base64.DEFAULT));
    }

    public static void callScript(WebView webView, String script) {
        // Calls the page function with no arguments; the script name onReady runs onReady(); in
        // the current page.
        webView.loadUrl("javascript:" + script + "();");
    }

    public static <T> void sendResponse(WebView webView, String script, int code, String requestId, T data) {
        sendData(webView, script, new GlobalH5Response<T>(code, requestId, data));
    }

    public static void sendMessage(WebView webView, String script, int code, String requestId, String message) {
        sendData(webView, script, new GlobalH5Message(code, requestId, message));
    }

    private static <T> void sendData(WebView webView, String script, T data) {
        Gson gson = GsonFactory.getGson();
        String json = gson.toJson(data);
        // trim removes the trailing newline that Base64.DEFAULT adds to its output.
        String base64json = Base64.encodeToString(json.getBytes(), Base64.DEFAULT).trim();

        Log.d("NCR", "response: " + script + "('" + base64json + "')");
        // The page function gets one single-quoted string argument and must Base64-decode and
        // parse it itself.
        webView.loadUrl("javascript:" + script + "('" + base64json + "');");
    }

    public static String generateRandomString() {
        // 16 characters, each drawn from these 62 letters and digits by SecureRandom.
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        String s = "";
        for(int i = 0; i < 16; i++){
            SecureRandom sr = new SecureRandom();
            s = s + chars.charAt(sr.nextInt(chars.length()));
        }

        return s;
    }
}
