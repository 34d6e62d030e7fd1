package app.init;

import com.google.gson.reflect.TypeToken;
import com.cynovia.common.model.global.Feature;

import json.adapter.DateTypeAdapter;
import json.adapter.FeatureTypeAdapter;
import json.adapter.GroupListTypeAdapter;
import json.adapter.StringListTypeAdapter;
import json.gson.GsonFactory;
import json.provider.GsonProvider;
import json.provider.TypeAdapterBinding;

import java.security.acl.Group;
import java.util.Date;
import java.util.List;

/**
 * Registers all the used TypeAdapters for GSON
 *
 */
public class TypeAdapterRegistry {

    /**
     * Register a list of TypeAdapters for the {@link GsonProvider}
     */
    public static void registerAdapters() {
        GsonProvider.register(new TypeAdapterBinding(Feature.class, new FeatureTypeAdapter()));

        GsonProvider.register(new TypeAdapterBinding(new TypeToken<List<String>>() {
        }.getType(), new StringListTypeAdapter()));
        GsonProvider.register(new TypeAdapterBinding(new TypeToken<List<Group>>() {
        }.getType(), new GroupListTypeAdapter()));

        GsonProvider.registerFirst(new TypeAdapterBinding(Date.class, new DateTypeAdapter()));

        GsonFactory.installGson();
    }
}
