/*
 * Builds Gson instances that add the Boolean, Double and Date deserializers in this package to the
 * builder from GsonProvider. getGson creates one instance on its first call and keeps it in the
 * inherited gson field, and installGson hands that same instance back to GsonProvider.
 */
package json.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import com.cynovia.mgcommon.webservice.gson.GsonProvider;

public class GsonFactory extends GsonProvider {

    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = createBuilder();
            gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
            gsonBuilder.registerTypeAdapter(Double.class, new DoubleDeserializer());
            gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * Builds a fresh, uncached instance on every call; any field carrying the given annotation is
     * skipped, while no whole class is.
     */
    public static Gson getGsonExcluding(final Class annotation) {
        GsonBuilder gsonBuilder = createBuilder();
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
        gsonBuilder.registerTypeAdapter(Double.class, new DoubleDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        return gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipClass(Class <?> clazz) {
                return false;
            }

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(annotation) != null;
            }
        }).create();
    }

    public static void installGson(){
        GsonProvider.setGson(getGson());
    }


}
