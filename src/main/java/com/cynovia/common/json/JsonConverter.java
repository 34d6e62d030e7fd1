package com.cynovia.common.json;

import com.google.gson.Gson;

import json.gson.GsonFactory;

/**
 * The app's shared JSON converter: the Gson built by {@link GsonFactory}.
 */
public class JsonConverter {

    public static Gson getInstance() {
        return GsonFactory.getGson();
    }
}
