package json.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.date.DateFormats;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Serializes a date as a JSON string in the app's date format.
 */
public class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // The string layout comes from DateFormats.getDateFormat(). Anything reading these dates
        // back must parse the same pattern.
        String formattedDate = DateFormats.getDateFormat().format(src);
        return new JsonPrimitive(formattedDate);
    }
}
