/*
 * Binds custom Gson deserializers for features, string lists and group lists, plus a Date
 * serializer, with the shared GsonProvider. It then calls GsonFactory.installGson, and it does so
 * only after all four bindings are registered.
 */
package app.init;

import com.google.gson.reflect.TypeToken;
import com.cynovia.common.model.global.Feature;

import json.serializers.DateSerializer;
import json.serializers.FeatureDeserializer;
import json.serializers.GroupListDeserializer;
import json.serializers.StringListDeserializer;
import json.gson.GsonFactory;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import json.provider.TypeAdapterBinding;

import com.cynovia.common.model.global.ShelldriveGroup;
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
        GsonProvider.register(new TypeAdapterBinding(Feature.class, new FeatureDeserializer()));

        // The anonymous TypeToken subclass captures the full generic type, since List.class alone
        // would lose the element type; it is the element type that tells this binding apart from
        // the group list binding below.
        GsonProvider.register(new TypeAdapterBinding(new TypeToken<List<String>>() {
        }.getType(), new StringListDeserializer()));
        GsonProvider.register(new TypeAdapterBinding(new TypeToken<List<ShelldriveGroup>>() {
        }.getType(), new GroupListDeserializer()));

        // Date is bound through registerFirst, while the other three use register.
        GsonProvider.registerFirst(new TypeAdapterBinding(Date.class, new DateSerializer()));

        // Called last, once every binding above is in place.
        GsonFactory.installGson();
    }
}
