/*
 * Reads a list of groups from either a JSON array or a single JSON object, so a lone group arrives
 * as a one-element list.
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
import com.cynovia.common.model.global.ShelldriveGroup;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class GroupListDeserializer implements JsonDeserializer<List<ShelldriveGroup>> {

    @Override
    public List<ShelldriveGroup> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json instanceof JsonArray) {
            // A fresh default Gson parses the array, so adapters registered on the calling context
            // are not applied to its elements.
            Gson gson = new Gson();
            return GsonInstrumentation.fromJson(gson, json, new TypeToken<List<ShelldriveGroup>>() {
            }.getType());
        } else {
            // A non-array element is parsed through the calling context and wrapped in a new list.
            ShelldriveGroup group = context.deserialize(json, ShelldriveGroup.class);
            List<ShelldriveGroup> grouplist = new ArrayList<>();
            grouplist.add(group);
            return grouplist;
        }
    }
}
