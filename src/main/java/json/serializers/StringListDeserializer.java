/*
 * Reads a list of strings from either a JSON array or a single value, so "a" and ["a"] both give a
 * list holding "a".
 */
package json.serializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class StringListDeserializer implements JsonDeserializer<List<String>> {

    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json instanceof JsonArray) {
            Gson gson = new Gson();
            // A fresh default Gson parses the array, outside the calling context's registered
            // adapters.
            return GsonInstrumentation.fromJson(gson, json, new TypeToken<List<String>>() {
            }.getType());
        } else {
            // getAsString throws for a JSON object or null, so only a primitive is accepted here.
            String group = json.getAsString();
            List<String> grouplist = new ArrayList<>();
            grouplist.add(group);
            return grouplist;
        }
    }
}
