/*
 * Passes data between native code and page scripts: outgoing objects become JSON, are
 * Base64-encoded and handed to a named JavaScript function through a javascript: URL, while
 * incoming strings are Base64-decoded. sendCheckVersion, sendMessage and sendResponse each wrap
 * their data in a response type and go through postJsonToJs.
 */
package ralsatra;

import android.util.Base64;

import com.google.gson.Gson;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5CheckVersion;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5Message;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5Response;
import com.cynovia.common.util.AppDeviceInfo;
import com.tencent.smtt.sdk.WebView;

import json.gson.GsonFactory;

import java.security.SecureRandom;

public class H5JsBridge {

    public static String randomToken() {
        String token = "";
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Builds a 16-character token, each character drawn with SecureRandom from the 62 letters
        // and digits.
        for ( int i = 0; i < 16; i++) {
            token += chars.charAt(new SecureRandom().nextInt(chars.length()));

        }
        return token;
    }

    public static String decodePayload(String key, String code) {
        // Every occurrence of key is removed before decoding, so key K turns KxyzK into xyz.
        code =code.replace(key,"");

        byte[] data = Base64.decode(code.getBytes(), Base64.DEFAULT);
        code = new String(data);
        return code;
    }

	private static <T> void postJsonToJs(WebView webView, String callback, T response) {
		Gson json = GsonFactory.getGson();
		// Base64.DEFAULT ends the output with a newline, which trim removes; the Base64 alphabet
		// has no quote, so the text can sit inside the single-quoted argument of callback('...').
		String base64json = Base64.encodeToString(json.toJson(response).getBytes(), Base64.DEFAULT).trim();
		new StringBuilder().append("response: ").append(callback).append("('").append(base64json).append("')");
		webView.loadUrl("javascript:"+ callback + "('" + base64json+ "');");
	}


    public static String decodeBase64(String code){
        return new String(Base64.decode(code.getBytes(), Base64.DEFAULT));
    }

	public static void invokeJs(WebView webView, String callback) {
		// Calls the named page function with no arguments.
		webView.loadUrl("javascript:"+ callback + "();");
	}

	public static void sendCheckVersion(WebView webView, String callback) {
		H5JsBridge.postJsonToJs(webView, callback, new GlobalH5CheckVersion(AppDeviceInfo.getVersionName()));
	}

	public static void sendMessage(WebView webView, String callback, int type, String title, String message) {
		H5JsBridge.postJsonToJs(webView, callback, new GlobalH5Message(type, title, message));
	}

    public static <T> void sendResponse(WebView webView, String callback, int type, String token, T response) {
		H5JsBridge.postJsonToJs(webView, callback, new GlobalH5Response<>(type, token, response));
    }
}
