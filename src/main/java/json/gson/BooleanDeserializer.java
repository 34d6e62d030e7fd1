/*
 * Gson adapter that reads a Boolean from the element's string form.
 */
package json.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Maps "1", "Y", "A" and "true" to true; every other value to false.
 *
 */
public class BooleanDeserializer implements JsonDeserializer<Boolean>{
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Matching is exact and case-sensitive, so "y" or "TRUE" fall through every branch and
        // keep this initial false; the "0", "N" and "false" branches give the same result as no
        // match.
        Boolean b = false;
        if (json.getAsString().equals("0")){
            b = false;
        } else if (json.getAsString().equals("1")){
            b = true;
        } else if (json.getAsString().equals("Y")){
            b = true;
        } else if (json.getAsString().equals("N")){
            b = false;
        } else if (json.getAsString().equals("A")){
            b = true;
        } else if (json.getAsString().equals("true")){
            b = true;
        } else if (json.getAsString().equals("false")){
            b = false;
        }
        return b;
    }
}
