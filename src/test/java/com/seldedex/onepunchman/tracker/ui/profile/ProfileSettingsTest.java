/*
 * Robolectric tests drive the profile screen, the edit-profile flow, the settings screen and the
 * boot and reminder broadcasts. Each then checks what reached the views, the database, shared
 * preferences, the alarm manager or the notification manager. The profile tests seed tbl_user with
 * raw SQL, host the main navigation graph starting at the profile destination, and answer
 * MaterialDialog confirmations through confirm. Results that show up later are awaited by waitFor,
 * which keeps advancing the main looper; steps expected to finish at once only idle it. The
 * database lives in a static field, so every test closes and clears it afterwards.
 */
package com.seldedex.onepunchman.tracker.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.ui.preference.TimePreferenceDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.firebase.auth.FirebaseAuth;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.SplashScreen;
import com.seldedex.onepunchman.tracker.ui.settings.SettingsXActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Profile and edit profile from the main toolbar, settings, and the reminder and boot receivers. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    /**
     * The application Robolectric builds for the running test; every database, preference and
     * system-service lookup goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test, even a failed one, so the next test's getInstance does not reuse a
     * handle this test left open.
     */
    @After
    public void closeDatabase() {
        if (OnePunchManDatabase.instance != null) {
            OnePunchManDatabase.instance.close();
            OnePunchManDatabase.instance = null;
        }
    }

    /**
     * Polls up to 300 times, each round moving the main looper's clock 50 ms and sleeping 10 ms of
     * real time so other threads can progress. That is about 15 s of looper time and 3 s of real
     * time. The final assertTrue turns a timeout into a failure rather than a silent return, and
     * an exception thrown by the condition propagates.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Runs a write statement straight on the open helper's database, outside any DAO, and returns
     * nothing.
     */
    private void sql(String statement) {
        OnePunchManDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(statement);
    }

    /**
     * Gives the first column of the first row as text, or null when the query returns no rows.
     * Counts therefore come back as strings such as "0", and callers compare them with string
     * literals. The cursor is closed on every path.
     */
    private String row(String query) {
        try (Cursor c = OnePunchManDatabase.getInstance(app).query(query, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Assumes the newest dialog is a MaterialDialog; any other dialog type makes the cast throw.
     * The idle then runs whatever the positive click posted.
     */
    private static void confirm() {
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppCompatActivity openProfile(String account) throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(account, "secret1");
        // Emptied first so the single inserted row is the one that row() and the screen read.
        sql("DELETE FROM tbl_user");
        sql("INSERT INTO tbl_user (user_email, userName, userDob, userGender, userWeight, userHeight, userSetLevel,"
                + " userPoints, userCardioType) VALUES ('tatsumaki@opm.test', 'Tatsumaki', 'May 01, 1990', 'Female',"
                + " '48.5', '160cm', 4, 0, 111)");
        // the main graph's profile destination, hosted as MainActivity hosts it
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the host at once, so getNavController can be called on the very next
        // line.
        NavHostFragment host = new NavHostFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavGraph graph = host.getNavController().getNavInflater().inflate(R.navigation.nav_graph_main);
        // The start destination has to be set before setGraph, because setGraph navigates to
        // whatever start the graph holds at that moment.
        graph.setStartDestination(R.id.profileFragment);
        host.getNavController().setGraph(graph);
        // The name appears only after the profile data has loaded, so this polls instead of
        // asserting right away.
        waitFor(() -> main.findViewById(R.id.text_user_name) != null
                && "Tatsumaki".equals(((TextView) main.findViewById(R.id.text_user_name)).getText().toString()));
        return main;
    }

    /**
     * Throws if the view is absent or is not a TextView, so callers first wait until the expected
     * screen is showing.
     */
    private static String text(AppCompatActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * From the seeded row the test expects level "4", and also "40" push-ups and "4km" running,
     * which the screen derives for that level.
     */
    @Test
    public void profileShowsValuesResetsWorkoutsAndLogsOut() throws Exception {
        AppCompatActivity main = openProfile("tatsumaki@opm.test");
        assertEquals("tatsumaki@opm.test", text(main, R.id.text_user_email));
        assertEquals("4", text(main, R.id.text_user_level));
        assertEquals("Female", text(main, R.id.edit_text_gender));
        assertEquals("May 01, 1990", text(main, R.id.edit_text_dob));
        assertEquals("48.5", text(main, R.id.edit_text_weight));
        assertEquals("40", text(main, R.id.edit_text_pushups));
        assertEquals("4km", text(main, R.id.edit_text_running));

        // A workout row is added so the reset has something to delete; a count falling to "0" is
        // the proof that it ran.
        sql("INSERT INTO tbl_workout_activity (workout_date, calories_burnt) VALUES ('2020-01-01', 0)");
        main.findViewById(R.id.button_reset_workouts).performClick();
        confirm();
        waitFor(() -> "0".equals(row("SELECT count(*) FROM tbl_workout_activity")));

        main.findViewById(R.id.button_logout).performClick();
        confirm();
        // Checked straight after confirm, with no wait, so sign-out has to finish within the click
        // and the idle.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The whole flag set is compared, so any flag beyond NEW_TASK and CLEAR_TASK fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void editProfileStoresNameAndBirthDate() throws Exception {
        AppCompatActivity main = openProfile("fubuki@opm.test");
        main.findViewById(R.id.button_edit_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit form is filled in later, so the test waits for the stored name before
        // overwriting it.
        waitFor(() -> "Tatsumaki".equals(text(main, R.id.edit_text_user_name)));
        ((EditText) main.findViewById(R.id.edit_text_user_name)).setText("Fubuki");
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);   // picked on a French device, the date is stored in English
        // The finally block restores the device locale even when the click or confirm throws, so
        // later tests keep their own locale.
        try {
            main.findViewById(R.id.edit_text_user_dob).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Accepts whatever date the picker opens with; the test only checks the format and
            // that the value round-trips.
            confirm();
        } finally {
            Locale.setDefault(device);
        }
        String dob = text(main, R.id.edit_text_user_dob);
        // The parsed date is discarded: this line exists for its ParseException, which a
        // non-English month name such as a French one would raise. "May 01, 1990" is an example
        // that parses.
        new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).parse(dob);
        main.findViewById(R.id.button_save_profile).performClick();
        // text_user_name exists only once the screen is back on the profile, so the null check
        // guards the read while the edit form is still showing.
        waitFor(() -> "Fubuki".equals(row("SELECT userName FROM tbl_user"))
                && main.findViewById(R.id.text_user_name) != null && "Fubuki".equals(text(main, R.id.text_user_name)));
        assertEquals(dob, row("SELECT userDob FROM tbl_user"));
        assertEquals(dob, text(main, R.id.edit_text_dob));
    }

    @Test
    public void settingsThemeAndReminderTime() {
        ActivityController<SettingsXActivity> controller = Robolectric.buildActivity(SettingsXActivity.class).setup();
        SettingsXActivity activity = controller.get();
        SettingsXActivity.SettingsFragment fragment = (SettingsXActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListPreference theme = fragment.findPreference(activity.getString(R.string.key_app_theme));
        // Same order as a user's click: the change listener may veto the change, and only an
        // accepted value is stored.
        if (theme.callChangeListener("light")) {
            theme.setValue("light");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("light", PreferenceManager.getDefaultSharedPreferences(app).getString("key_app_theme", null));
        // the screen came back (recreated) in the light mode
        activity = controller.get();
        fragment = (SettingsXActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        Preference reminderSwitch = fragment.findPreference(activity.getString(R.string.key_reminder_switch));
        // Switches the reminder on first; the alarm check below depends on it, and the second
        // click at the end switches it off again.
        reminderSwitch.performClick();
        Preference time = fragment.findPreference(activity.getString(R.string.key_reminder_time));
        time.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // PreferenceFragmentCompat shows its preference dialogs in the parent fragment manager
        // under this fixed tag.
        TimePreferenceDialog dialog = (TimePreferenceDialog) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        dialog.timePicker.setHour(7);
        dialog.timePicker.setMinute(30);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:30", time.getSummary().toString());
        assertEquals("07:30", PreferenceManager.getDefaultSharedPreferences(app).getString("key_reminder_time", null));
        // Both times are cut to whole seconds, so the milliseconds that Calendar keeps do not
        // count.
        assertEquals(nextHalfPastSeven(), nextAlarm().triggerAtTime / 1000);

        reminderSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of true means the assertion passes only if false was actually stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_reminder_switch", true));
        assertNull(nextAlarm());
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /**
     * Returns today at 07:30:00, or tomorrow's if that moment has passed. Run at 09:00 it gives
     * tomorrow 07:30, and run at 06:00 it gives today 07:30. It is in epoch seconds, to match the
     * alarm check.
     */
    private static long nextHalfPastSeven() {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 7);
        next.set(Calendar.MINUTE, 30);
        next.set(Calendar.SECOND, 0);
        if (next.getTimeInMillis() < System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        return next.getTimeInMillis() / 1000;
    }

    @Test
    public void bootCompletedSetsReminderWhichPostsNotification() {
        // commit writes synchronously, so the receiver sees both values when the broadcast
        // arrives.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_reminder_switch", true)
                .putString("key_reminder_time", "07:30").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        assertEquals(nextHalfPastSeven(), alarm.triggerAtTime / 1000);
        // The reminder must repeat once a day, not fire a single time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Fires the alarm by hand: it rebroadcasts the intent held by the alarm's PendingIntent,
        // then idles so the receiver can post the notification.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1221);
        assertEquals(app.getString(R.string.notif_content_title), shadowOf(notification).getContentTitle().toString());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootOnNewDayMergesSinceBootStepsAndDropsNegativeRows() throws Exception {
        // The receiver starts with nothing stored in this preferences file.
        app.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE).edit().clear().commit();
        sql("DELETE FROM tbl_opm_steps");
        // Values are positional: logDate, then stepCount, then a third column.
        sql("INSERT INTO tbl_opm_steps VALUES (1000, 300, 10000)");
        sql("INSERT INTO tbl_opm_steps VALUES (2000, 100, 10000)");
        sql("INSERT INTO tbl_opm_steps VALUES (-1, 50, -1)");
        sql("INSERT INTO tbl_opm_steps VALUES (1500, -20, 10000)");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The 50 steps in the logDate -1 row are expected to join the logDate 2000 row, 100 + 50 =
        // 150, and the -1 row drops to 0. The logDate 1500 row holds a negative count, so it must
        // not end up negative.
        waitFor(() -> "150".equals(row("SELECT stepCount FROM tbl_opm_steps WHERE logDate = 2000"))
                && "0".equals(row("SELECT stepCount FROM tbl_opm_steps WHERE logDate = -1")));
        // No negative count may remain, whether the row was deleted or reset.
        assertEquals("0", row("SELECT count(*) FROM tbl_opm_steps WHERE stepCount < 0"));
        // The logDate 1000 row keeps its 300 steps, so only the 2000 row receives the merge.
        assertEquals("300", row("SELECT stepCount FROM tbl_opm_steps WHERE logDate = 1000"));
    }
}
