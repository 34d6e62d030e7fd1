/*
 * Turns a JSON string into a Feature whose value is FeatureEnum.fromString of that string.
 */
package json.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.FeatureEnum;

import java.lang.reflect.Type;

public class FeatureDeserializer implements JsonDeserializer<Feature> {
    @Override
    public Feature deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Feature feature = new Feature();
        // getAsString needs a primitive or a one-element array; a JSON object here throws.
        feature.setFeature(FeatureEnum.fromString(json.getAsString()));
        return feature;
    }
}
