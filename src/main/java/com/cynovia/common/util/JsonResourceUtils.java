package com.cynovia.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

/**
 Utility for loading raw json resources.
 **/

public class JsonResourceUtils {

	public static JSONObject readRawJson(final Context context,  final  int rawId ){

		// A null context returns null before any resource is opened.
		if(context == null)
			return null;
		final InputStream inputStream = context.getResources().openRawResource(rawId);
    	final Source source = Okio.source(inputStream);
        final Buffer jsonString = new Buffer();
        final BufferedSource bufferedSource = Okio.buffer(source);
        
        JSONObject jsonObject = null;
        try {
            bufferedSource.readAll(jsonString);
            // The whole resource is read into memory and decoded as UTF-8 before parsing.
            jsonObject = new JSONObject(jsonString.readString(Charset.forName("UTF-8")));
			return jsonObject;
        }catch (JSONException e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        } catch(IOException e) {
        	e.printStackTrace();
        	e.getLocalizedMessage();
        } finally {
            try {
                bufferedSource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        // A read failure or malformed JSON gives null, the same result as a null context.
        return null;
		
	}

	/**
	 * Reads a key-value pair from a raw json resource.
	 *
	 * @param context - Context.
	 * @param key - line key.
	 * @param fileResId - resource id of the raw json file.
	 * @return - value as string associated with a given key.
	 */
	public static String getJsonString(final Context context, final int fileResId, final String key){

		final JSONObject json = readRawJson(context, fileResId);

		return optStringValue(key, json);
	}


	public static String optStringValue(final String key, final JSONObject jsonObject){

		// An empty key gives null. A key missing from the object gives optString's empty string,
		// not null.
		if(LegalTermsUtils.isEmpty(key))
			return null;
		if(jsonObject == null)
			return null;

		jsonObject.optString(key);

		return jsonObject.optString(key);
	}

}
