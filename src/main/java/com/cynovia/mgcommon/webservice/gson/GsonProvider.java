package com.cynovia.mgcommon.webservice.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import json.provider.TypeAdapterBinding;

/**
 * The Gson the web services parse with. Type adapters registered here are put on every builder
 * from createBuilder; setGson installs the instance that getGson hands out.
 */
public class GsonProvider {

    protected static Gson gson;

    private static final List<TypeAdapterBinding> bindings = new ArrayList<>();

    public static void register(TypeAdapterBinding binding) {
        bindings.add(binding);
    }

    public static void registerFirst(TypeAdapterBinding binding) {
        bindings.add(0, binding);
    }

    protected static GsonBuilder createBuilder() {
        GsonBuilder builder = new GsonBuilder();
        for (TypeAdapterBinding binding : bindings) {
            builder.registerTypeAdapter(binding.getType(), binding.getTypeAdapter());
        }
        return builder;
    }

    public static void setGson(Gson gson) {
        GsonProvider.gson = gson;
    }

    /**
     * Until setGson runs, a Gson with the adapters registered so far.
     */
    public static Gson getGson() {
        return gson != null ? gson : createBuilder().create();
    }
}
