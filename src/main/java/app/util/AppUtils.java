/*
 * Holds stateless static helpers for the app. Two Gson-based methods turn a String-to-Float map
 * into JSON text and back. convertJsonToMap mirrors Gson's usual lenient read followed by a check
 * that the whole input was used. Other helpers work out dates and week numbers, and scale cardio
 * progress by type strings. The rest record analytics screens and open the battery settings
 * screen.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.WeekFields;

public final class AppUtils {
    public static final String logTag = "a";

    public static final Map<String, Float> convertJsonToMap(String jsonString) {
        HashMap<String, Float> resultMap = new HashMap<>();
        // Only a zero-length string takes this early return. In that case the fresh empty HashMap
        // is returned, not a Gson-built map.
        if (jsonString.length() == 0) {
            Log.d(AppUtils.logTag, "convertJsonToMap : jsonString is null");
            return resultMap;
        }
        Gson gson = new Gson();
        // Gson builds its own Map for this type and parses JSON numbers into Float values, so
        // {"a":1} gives a mapped to 1.0.
        Type requiredType = new TypeToken<Map<String, ? extends Float>>() {
        }.getType();
        Object resutMesse = null;
        StringReader reader = new StringReader(jsonString);
        JsonReader jsonReader = new JsonReader(reader);
        boolean oldLenient = jsonReader.isLenient();
        // Lenient reading is switched on only for the parse, and the finally block restores the
        // previous setting.
        jsonReader.setLenient(true);
        boolean emptyDocument = true;
        try {
            try {
                // Peeking before the read is what sets emptyDocument apart. A whitespace-only
                // string such as "   " hits EOF while the flag is still true, so resutMesse stays
                // null and the method returns null instead of throwing.
                jsonReader.peek();
                emptyDocument = false;
                resutMesse = gson.getAdapter(TypeToken.get(requiredType)).read(jsonReader);
            } catch (EOFException e) {
                // an empty document reads as null, a truncated one is an error
                if (!emptyDocument) {
                    throw new JsonSyntaxException(e);
                }
            }
        } catch (IllegalStateException e) {
            // Reader state and I/O failures are rethrown as JsonSyntaxException, so callers see
            // one unchecked exception type for bad input.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
            error.initCause(e);
            throw error;
        } finally {
            jsonReader.setLenient(oldLenient);
        }
        if (resutMesse != null) {
            try {
                // This runs after strict mode is restored, and only when a value was read.
                // Leftover non-whitespace after the first JSON value then raises an exception
                // instead of being ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        // A JSON literal null also reaches here as null, so callers can get null as well as a map.
        Map showObj = (Map) resutMesse;
        Log.d(logTag, "convertJsonToMap : resultMap return");
        return showObj;
    }

    public static final String mapToJson(HashMap<String, Float> pointsMap) {
        Gson gson = new Gson();
        // The runtime class, HashMap, tells Gson how to write the map. A map of a to 1.5 becomes
        // {"a":1.5}, and with default Gson settings a NaN or infinite value makes toJson throw.
        Class<?> clazz = pointsMap.getClass();
        StringWriter writer = new StringWriter();
        try {
            gson.toJson(pointsMap, clazz, gson.newJsonWriter(writer));
        } catch (IOException e) {
            // StringWriter does not do real I/O, but the checked IOException still has to be
            // handled, and it is rethrown unchecked.
            throw new JsonIOException(e);
        }
        return writer.toString().toString();
    }

    public static final int currentWeekOfYear() {
        LocalDate today = LocalDate.now();
        // Week rules come from the default locale, so the first and last days of the year can fall
        // in a week numbered for the neighbouring year.
        TemporalField weekField = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear();
        return today.get(weekField);
    }

    /**
     * Percentage of done against level, with level scaled by type: "113" ×100, "114" ×2, other
     * non-empty ×3, and null, empty or "111" unscaled. For example, 50 against 200 with "114"
     * gives 5000 / 400 = 12.5. A level of 0 gives Infinity, or NaN when done is 0. The int
     * multiply can overflow for large level.
     */
    public static final float computeRatio(int level, String cardioType, int done) {
        float percent;
        if (!TextUtils.isEmpty(cardioType) && !String.valueOf(111).equals(cardioType)) {
            if (String.valueOf(113).equals(cardioType)) {
                percent = (float) done * 100.0F;
                level *= 100;
            } else if (String.valueOf(114).equals(cardioType)) {
                percent = (float) done * 100.0F;
                level *= 2;
            } else {
                percent = (float) done * 100.0F;
                level *= 3;
            }
        } else {
            percent = (float) done * 100.0F;
        }

        // Float division by a zero level gives Infinity or NaN instead of throwing.
        return percent / (float) level;
    }

    /**
     * "113" gives goalCount × 100, or 1000 when it is null. "114" gives 20, other non-empty
     * values give 30, and null, empty or "111" give 10.
     */
    public static final int getThresholdFor(String cardioType, Integer goalCount) {
        if (!TextUtils.isEmpty(cardioType) && !String.valueOf(111).equals(cardioType)) {
            if (String.valueOf(113).equals(cardioType)) {
                return goalCount != null ? goalCount * 100 : 1000;
            } else if (String.valueOf(114).equals(cardioType)) {
                return 20;
            } else {
                return 30;
            }
        } else {
            return 10;
        }
    }

    public static final void trackScreen(Activity activity, String tagForFragment) {
        // The same tag is passed as both the screen name and the screen class.
        FirebaseAnalytics.getInstance(activity.getBaseContext()).setCurrentScreen(activity, tagForFragment, tagForFragment);
    }

    public static final String todayDateString() {
        String today;
        // Both branches use the same pattern and the default time zone, so the text has the same
        // form below and above API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            String lastIndex = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            today = lastIndex;
        } else {
            Date isTablayout = (new Date());
            String showingSpecialOrderAreas = (new SimpleDateFormat("yyyy-MM-dd")).format(isTablayout);
            today = showingSpecialOrderAreas;
        }

        return today;
    }

    public static final Calendar currentCalendar() {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        return currentDate;
    }

    public static final String formatShortDate(String aDate) {
        String shortDate;
        try {
            String workImage = "yyyy-MM-dd";
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // instead of failing. Text after a valid date is also ignored.
            Date lableObj = (new SimpleDateFormat(workImage)).parse(aDate);
            // The output is a two-digit day followed by the default locale's short month name.
            SimpleDateFormat timeTaken = new SimpleDateFormat("dd MMM");
            String setTimeLabel = timeTaken.format(lableObj);
            shortDate = setTimeLabel;
        } catch (Throwable thrown) {
            // This passes on ParseException, which is checked, without declaring it. The throw
            // keyword lets the compiler accept that the method needs no return here.
            throw sneakyThrow(thrown);
        }

        return shortDate;
    }

    public static final void openBatterySettings(Context context) {
        Intent intent = new Intent();
        String actionString;
        // Below API 23 the intent opens the battery saver screen, and from API 23 it opens the
        // battery optimization list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            actionString = "android.settings.BATTERY_SAVER_SETTINGS";
        } else {
            actionString = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS";
        }
        intent.setAction(actionString);
        // With a null context the intent is built but nothing is started.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
