/*
 * Builds day keys, each the local midnight of a day in millis, and wraps the preferences and the
 * permission check for the step service. today() and the seven-day keys both come from startOfDay,
 * so writers and readers agree on one key per day. isNewDay compares the saved key with today's.
 */
package app.calories.steps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.seldedex.onepunchman.stepper.service.StepperSensorListener;

import java.util.Calendar;

/**
 * Day keys of tbl_opm_steps (the local start of a day in millis) and the step service switches.
 */
public final class DayClock {
  private static final String PREFS = "OnePunchManWorkoutTracker";
  private static final String KEY_SERVICE_ENABLED = "key_stepper_service_enable";
  private static final String KEY_SAVED_DAY = "key_stepper_saved_day";

  /** The local start of the day that lies daysAgo days before today, in millis. */
  private static long startOfDay(int daysAgo) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
    // Clearing the time fields after the day shift gives midnight in the default time zone, so
    // every moment of one day maps to one key. A time-zone change moves the keys.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  /** Today's day key. */
  public static long today() {
    return startOfDay(0);
  }

  public static long todayLogDate() {
    return today();
  }

  public static long now() {
    return today();
  }

  public static long getNowMillis() {
    return today();
  }

  /** Day keys of the last seven days: 0 is six days ago, 6 is today. */
  public static long dayStartMillis(int day) {
    // Values outside 0 to 6 are not rejected: day 7 gives tomorrow's key and day -1 the key from
    // seven days ago.
    return startOfDay(6 - day);
  }

  public static long getDayStartMillis(int day) {
    return dayStartMillis(day);
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** True when the day saved by saveCurrentDay is not today. */
  public static boolean isNewDay(Context context) {
    // -1 has 999 in its milliseconds, so it never equals a startOfDay key. Before the first
    // saveCurrentDay, this therefore always reports a new day.
    return prefs(context).getLong(KEY_SAVED_DAY, -1L) != today();
  }

  public static void saveCurrentDay(Context context) {
    prefs(context).edit().putLong(KEY_SAVED_DAY, today()).apply();
  }

  /** The stepper switch of the step screen, on by default. */
  public static boolean isTrackingEnabled(Context context) {
    // A missing key counts as enabled, so tracking is on until the switch is turned off.
    return prefs(context).getBoolean(KEY_SERVICE_ENABLED, true);
  }

  public static boolean isStepCounterEnabled(Context context) {
    return isTrackingEnabled(context);
  }

  /** Activity recognition is a runtime permission from Android 10 on. */
  public static boolean hasActivityPermission(Context context) {
    // Below Android 10 the version check alone decides. From 10 on, the runtime grant is checked.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
        == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean canStartService(Context context) {
    return isTrackingEnabled(context) && hasActivityPermission(context);
  }

  public static void startStepService(Context context) {
    context.startService(new Intent(context, StepperSensorListener.class));
  }

  public static void stopStepService(Context context) {
    context.stopService(new Intent(context, StepperSensorListener.class));
  }
}
