/*
 * Gson adapter that reads a Double from a number or a numeric string.
 */
package json.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a Double, treating null or empty strings as 0.
 *
 */
public class DoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        double d = 0;
        // An empty string leaves d at its initial 0; any other text goes to getAsDouble, so a
        // non-numeric string throws instead of giving 0.
        if (json.getAsString() == null || json.getAsString().equals("")) {

        } else {
            d = json.getAsDouble();
        }
        return d;
    }
}
