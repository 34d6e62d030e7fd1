/*
 * Turns a date string into a Date by trying nine patterns in a fixed order and keeping the first
 * non-null result. Eight of them keep a lazily built SimpleDateFormat in a static field; because
 * SimpleDateFormat is not thread-safe, those parsers are static synchronized and so share one
 * class-wide lock. Each parser maps a ParseException to null, which is what lets deserialize fall
 * through to the next pattern.
 */
package json.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.date.DateFormats;

/**
 * Date deserializer that tries several date formats in turn and returns null if none of them matches.
 *
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * Created on first use and reused for every later call while the class lock is held.
     */
    private static DateFormat isoDateFormat = null;

    /**
     * "HH" is the 0-23 hour, and the formatter is lenient. It uses the device's default time zone.
     */
    private static synchronized Date parseIsoDateTime(String date) {
        if (isoDateFormat == null) {
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
        try {
            return isoDateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat isoOffsetFormat = null;

    private static synchronized Date parseIsoOffsetDateTime(String date) {
        if (isoOffsetFormat == null) {
            // Needs a literal T between the date and the time and a trailing numeric offset such
            // as +0200.
            isoOffsetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            isoOffsetFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        try {
            return isoOffsetFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Delegates to the format returned by DateFormats.getDateFormat and maps a parse failure to
     * null.
     */
    private static Date parseFallbackDate(String date) {
        try {
            return DateFormats.getDateFormat().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat slashDateTimeFormat = null;

    private static synchronized Date parseSlashDateTime(String date) {
        if (slashDateTimeFormat == null) {
            slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        }
        try {
            return slashDateTimeFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat compactDateFormat = null;

    private static synchronized Date parseCompactDate(String date) {
        if (compactDateFormat == null) {
            compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
        // The compact pattern is exactly 8 characters long, so any longer or shorter value goes
        // straight to the next parser.
        if (date.length() != 8) {
            return null;
        }
        try {
            return compactDateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat isoDateFormat2 = null;

    private static synchronized Date parseIsoDate(String date) {
        if (isoDateFormat2 == null) {
            isoDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
        try {
            return isoDateFormat2.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat monthNameFormat = null;

    private static synchronized Date parseMonthNameDate(String dateStr) {
        if (monthNameFormat == null) {
            monthNameFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        }
        try {
            return monthNameFormat.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat dayFirstDashFormat;
    protected static synchronized Date parseDayFirstDashDateTime(String dateStr) {
        if(dayFirstDashFormat == null) {
            dayFirstDashFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            // Non-lenient, so a day or month out of range makes parsing fail and the value moves
            // on to the next pattern instead of being rolled into another date.
            dayFirstDashFormat.setLenient(false);
        }
        try {
            return dayFirstDashFormat.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat dayFirstSlashFormat;
    protected static synchronized Date parseDayFirstSlashDateTime(String dateStr) {
        if(dayFirstSlashFormat == null) {
            dayFirstSlashFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            dayFirstSlashFormat.setLenient(false);
        }
        try {
            return dayFirstSlashFormat.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Date d = null;
        // Order matters: SimpleDateFormat.parse(String) may stop before the end of the text, so
        // trying the date-only "yyyy-MM-dd" before the "yyyy-MM-dd HH:mm:ss" pattern would accept
        // a date-time value and silently drop its time; that is why the date-only pattern runs
        // last.
        d = parseCompactDate(json.getAsString());
        if (d == null) {
            d = parseDayFirstDashDateTime(json.getAsString());
        }
        if (d == null) {
            d = parseDayFirstSlashDateTime(json.getAsString());
        }
        if (d == null) {
            d = parseIsoDateTime(json.getAsString());
        }
        if (d == null) {
            d = parseIsoOffsetDateTime(json.getAsString());
        }
        if (d == null) {
            d = parseSlashDateTime(json.getAsString());
        }
        if (d == null) {
            d = parseFallbackDate(json.getAsString());
        }
        if (d == null) {
            d = parseMonthNameDate(json.getAsString());
        }
        if (d == null) {
            d = parseIsoDate(json.getAsString());
        }
        return d;
    }

}
