/*
 * Robolectric tests of ActiveTrackingActivity, launched with the same extras the home start
 * buttons send; 108, 109 and 110 are the push-up, sit-up and squat sessions these tests use. Tests
 * drive the nav host's fragments with clicks, proximity events sent through the shadow
 * SensorManager, and main-looper time, then read today's row in tbl_workout_activity by raw SQL.
 * Saves run on a background task, so waitForToday polls for the expected value. A proximity sensor
 * exists only in tests that call addProximitySensor first.
 */
package com.seldedex.onepunchman.tracker.ui.activetracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util.AppUtils;
import com.airbnb.lottie.LottieTask;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.poster.PosterActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Active tracking started the way the home start buttons start it: type, name, level 3, e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ActiveTrackingTest {
    /**
     * Application context used for the database, the sensor service and expected strings.
     */
    private Application app;
    /**
     * Set by addProximitySensor and stamped on every event that near() sends.
     */
    private Sensor proximity;
    /**
     * Controller of the most recent launch; the lifecycle tests pause, stop and restart it
     * directly.
     */
    private ActivityController<ActiveTrackingActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LottieTask.EXECUTOR = Runnable::run;   // the countdown and congrats animations load at once
        // Only the workout table is emptied, so every test starts without a row for today.
        table().execSQL("DELETE FROM tbl_workout_activity");
    }

    @Test
    public void pushUpsCountedByProximityAreAddedToTodayAndSummarised() {
        addProximitySensor();
        ActiveTrackingActivity activity = startPushUps();
        // Twelve near events and one decrease leave 11.
        for (int i = 0; i < 12; i++) near();
        activity.findViewById(R.id.fab_decrease).performClick();
        assertEquals("11", ((TextView) activity.findViewById(R.id.countDisplay)).getText().toString());
        // Thirty seconds of looper time before ending makes the saved push-up time at least 30000
        // ms.
        idleFor(30);
        activity.findViewById(R.id.eaf_end_workout).performClick();
        assertEquals("11", waitForToday("pushups_count", "11"));
        assertEquals("3", today("opm_current_level"));
        assertTrue(Long.parseLong(today("pushups_time")) >= 30000);

        // after the interstitial stand-in is dismissed, the summary names the count and opens the poster
        AlertDialog summary = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) summary.findViewById(android.R.id.message)).getText().toString().contains("11"));
        // Confirming the summary starts the poster and finishes the tracking screen.
        summary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(2809, poster.getIntExtra("key_opm_poster_type", 0));
        assertTrue(activity.isFinishing());
        // the poster opens on the summary's extras (its share is PosterLevelsStatsTest's: FileProvider
        // keeps the first test's cache root for the whole class)
        PosterActivity posterActivity = Robolectric.buildActivity(PosterActivity.class, poster).setup().get();
        idle();
        assertTrue(((TextView) posterActivity.findViewById(R.id.tv_pushups_completion_info)).getText().toString().contains("11"));

        // a second session adds to today's row
        ActiveTrackingActivity again = startPushUps();
        PushUpTrackingFragment fragment = (PushUpTrackingFragment) currentFragment(again);
        // Waits up to 50 rounds of 20 ms until the fragment has loaded today's row, so the new
        // count is added to the stored 11 and gives 11 + 4 = 15.
        for (int i = 0; i < 50 && fragment.workoutData == null; i++) pause();
        for (int i = 0; i < 4; i++) near();
        again.findViewById(R.id.eaf_end_workout).performClick();
        assertEquals("15", waitForToday("pushups_count", "15"));
    }

    @Test
    public void withoutProximitySensorTheNoticeShowsAndNothingStarts() {
        // No sensor is added here, so the instruction shows the not-found text.
        ActiveTrackingActivity activity = launch(108);
        assertEquals(app.getString(R.string.sensor_not_found),
                ((TextView) activity.findViewById(R.id.pushups_instruction)).getText().toString());
        activity.findViewById(R.id.efab_start_count_down).performClick();
        // Six seconds would finish a countdown, yet without a sensor the countdown stays the
        // current destination.
        idleFor(6);
        assertTrue(currentFragment(activity) instanceof CountDownFragment);
    }

    @Test
    public void closeDialogSaveWithNoPushUpsCancelsAndFinishes() {
        addProximitySensor();
        ActiveTrackingActivity activity = startPushUps();
        activity.findViewById(R.id.close_active_workout).performClick();
        idle();
        AlertDialog close = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no push-ups counted, confirming cancels instead of saving: the cancel toast shows
        // and the screen finishes.
        close.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.workout_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sitUpsRunTheLevelsSetsAndRestsThenSaveAndSharePoster() {
        ActiveTrackingActivity activity = launch(109);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.how_to_container_situps).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.how_to_container_one).getVisibility());
        activity.findViewById(R.id.efab_got_it).performClick();
        // 30 reps at 4 s is 120 s, plus four 30 s rests is another 120 s, so 300 s leaves room for
        // the countdown and congrats.
        idleFor(300);   // countdown, 6-9-4-3-8 reps at 4 s with four 30 s rests, congrats

        assertEquals("30", waitForToday("situps_count", "30"));
        // The new row gets its other counts set to "0".
        assertEquals("0", today("squats_count"));
        ViewFlipper flipper = activity.findViewById(R.id.mt_flipper);
        // The flipper ends on child 5, the page that holds the poster's work count.
        assertEquals(5, flipper.getDisplayedChild());
        assertEquals("30", ((TextView) activity.findViewById(R.id.mt_poster_work_count)).getText().toString());

        activity.findViewById(R.id.fab_share_mt_poster).performClick();
        idleFor(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream URI comes from the app's FileProvider
        // authority.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.seldedex.onepunchman.tracker.fileprovider", image.getAuthority());
    }

    @Test
    public void squatsPausedAndResumedAreAddedToTodaysRow() {
        // A row with 7 push-ups and 5 squats already exists for today, so the 30-squat session
        // should total 35 and leave push-ups at 7.
        table().execSQL("INSERT INTO tbl_workout_activity (userEmailId, running_distance, pushups_count, situps_count,"
                + " squats_count, workout_date, opm_current_level, calories_burnt) VALUES (?, '0', '7', '0', '5', ?, '3', 0)",
                new Object[] {"hero@example.com", AppUtils.todayDateString()});
        ActiveTrackingActivity activity = launch(110);
        activity.findViewById(R.id.efab_got_it).performClick();
        idle();
        ManualTrackingFragment fragment = (ManualTrackingFragment) currentFragment(activity);
        // Counting must not start before the fragment has loaded today's row, or the stored 5
        // squats would not be added.
        for (int i = 0; i < 50 && fragment.workoutData == null; i++) pause();
        idleFor(10);
        ViewFlipper flipper = activity.findViewById(R.id.mt_flipper);
        activity.findViewById(R.id.fab_pause).performClick();
        idleFor(20);
        // Pausing flips the display back to child 0.
        assertEquals(0, flipper.getDisplayedChild());
        // paused again at once after a resume: nothing is counted while paused
        String count = ((TextView) activity.findViewById(R.id.mt_workout_count)).getText().toString();
        // Resume and pause with no idle in between, so no rep time can pass.
        activity.findViewById(R.id.fab_resume).performClick();
        activity.findViewById(R.id.fab_pause).performClick();
        idleFor(20);
        assertEquals(count, ((TextView) activity.findViewById(R.id.mt_workout_count)).getText().toString());
        activity.findViewById(R.id.fab_resume).performClick();
        idleFor(300);
        assertEquals("35", waitForToday("squats_count", "35"));
        assertEquals("7", today("pushups_count"));
    }

    @Test
    public void countdownLeftForTheBackgroundGoesOnToPushUpsOnReturn() {
        addProximitySensor();
        ActiveTrackingActivity activity = launch(108);
        activity.findViewById(R.id.efab_start_count_down).performClick();
        idleFor(2);
        // Stopped 2 s into the countdown and kept in the background for 5 s; after returning, the
        // countdown still has to reach push-ups.
        controller.pause().stop();
        idleFor(5);
        controller.restart().start().resume();
        idleFor(5);
        assertTrue(currentFragment(activity) instanceof PushUpTrackingFragment);
    }

    @Test
    public void pushUpsAreNotCountedWhileTheScreenIsInTheBackground() {
        addProximitySensor();
        ActiveTrackingActivity activity = startPushUps();
        // Three events, with the middle one sent while stopped; a count of 2 shows that the
        // listener ignores events in the background.
        near();
        controller.pause().stop();
        near();
        controller.restart().start().resume();
        near();
        assertEquals("2", ((TextView) activity.findViewById(R.id.countDisplay)).getText().toString());
    }

    @Test
    public void closingAPausedWorkoutSavesOnlyItsActiveTime() {
        addProximitySensor();
        ActiveTrackingActivity activity = startPushUps();
        near();
        activity.findViewById(R.id.eaf_pause_resume).performClick();
        // Sixty seconds spent paused are left out of the saved time, which stays under 10000 ms.
        idleFor(60);
        activity.findViewById(R.id.close_active_workout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1", waitForToday("pushups_count", "1"));
        assertTrue(Long.parseLong(today("pushups_time")) < 10000);
    }

    @Test
    public void resetWhilePausedCountsAgainWithTheTimeFromZero() {
        addProximitySensor();
        ActiveTrackingActivity activity = startPushUps();
        for (int i = 0; i < 3; i++) near();
        activity.findViewById(R.id.eaf_pause_resume).performClick();
        idleFor(20);
        activity.findViewById(R.id.fab_reset).performClick();
        // Each near() idles 2 s, so the two events after the reset add about 4 s, which is why the
        // saved time is under 6000 ms.
        near();
        near();
        activity.findViewById(R.id.eaf_end_workout).performClick();
        assertEquals("2", waitForToday("pushups_count", "2"));
        assertTrue(Long.parseLong(today("pushups_time")) < 6000);
    }

    @Test
    public void squatsLeftForTheBackgroundMidSetGoOnWithTheirCues() {
        ActiveTrackingActivity activity = launch(110);
        activity.findViewById(R.id.efab_got_it).performClick();
        idleFor(10);
        ManualTrackingFragment fragment = (ManualTrackingFragment) currentFragment(activity);
        // After 10 s the flipper shows the page the fragment's trackingIndex names.
        assertEquals(fragment.trackingIndex, ((ViewFlipper) activity.findViewById(R.id.mt_flipper)).getDisplayedChild());
        controller.pause().stop();
        idleFor(1);
        controller.restart().start().resume();
        // Text-to-speech must survive stop and restart, so the later goal-reached cue can still be
        // spoken.
        assertFalse(shadowOf(fragment.textToSpeech).isShutdown());
        idleFor(300);
        assertEquals("30", waitForToday("squats_count", "30"));
        assertTrue(shadowOf(fragment.textToSpeech).getSpokenTextList().contains(app.getString(R.string.awt_goal_reached)));
    }

    @Test
    public void squatsLeftWithBackMidSetStopCountingAndSaveNothing() {
        ActiveTrackingActivity activity = launch(110);
        activity.findViewById(R.id.efab_got_it).performClick();
        idleFor(10);
        // Back mid-set finishes the activity; even after 300 s more, no row for today is written.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        idleFor(300);
        assertNull(today("squats_count"));
    }

    @Test
    public void squatsLeftWithBackJustAfterResumeStopCountingAndSaveNothing() {
        ActiveTrackingActivity activity = launch(110);
        activity.findViewById(R.id.efab_got_it).performClick();
        idleFor(10);
        activity.findViewById(R.id.fab_pause).performClick();
        // Pause and resume with no idle, then back at once: the resumed timers must not count or
        // save either.
        activity.findViewById(R.id.fab_resume).performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        idleFor(300);
        assertNull(today("squats_count"));
    }

    /**
     * Five seconds covers the countdown; the assert confirms the push-up counter is the current
     * destination.
     */
    private ActiveTrackingActivity startPushUps() {
        ActiveTrackingActivity activity = launch(108);
        activity.findViewById(R.id.efab_start_count_down).performClick();
        idleFor(5);
        assertTrue(currentFragment(activity) instanceof PushUpTrackingFragment);
        return activity;
    }

    private ActiveTrackingActivity launch(int type) {
        Intent intent = new Intent(app, ActiveTrackingActivity.class)
                .putExtra("key_active_tracking_workout_type", type)
                .putExtra("key_active_tracking_usr_name", "Saitama")
                .putExtra("key_active_tracking_opm_lvl", "3")
                .putExtra("key_active_tracking_usr_email", "hero@example.com");
        controller = Robolectric.buildActivity(ActiveTrackingActivity.class, intent).setup();
        // Runs work posted during setup, so the first fragment is in place before the test clicks.
        idle();
        return controller.get();
    }

    private static Fragment currentFragment(ActiveTrackingActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_host_active_tracking);
        // The nav host's primary navigation fragment is the current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void addProximitySensor() {
        // Must run before launch, because the activity looks for the proximity sensor when it
        // starts.
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(proximity);
    }

    private void near() {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0f}).build());
        idleFor(2);
    }

    private SupportSQLiteDatabase table() {
        // The writable database behind Room's open helper, used for raw inserts, deletes and
        // reads.
        return OnePunchManDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
    }

    private String today(String column) {
        try (Cursor c = table().query("SELECT " + column + " FROM tbl_workout_activity WHERE workout_date = ?",
                new Object[] {AppUtils.todayDateString()})) {
            // Value from the first row dated today, or null when there is no such row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The save runs on a background task: wait for it, letting the main looper run. */
    private String waitForToday(String column, String expected) {
        // At most 100 rounds of about 20 ms. The value actually found is returned, so a mismatch
        // shows up in the caller's assertEquals.
        for (int i = 0; i < 100 && !expected.equals(today(column)); i++) pause();
        idle();
        return today(column);
    }

    private static void pause() {
        try {
            // Real sleeping lets the background save thread run; idling afterwards delivers
            // whatever it posted to the main looper.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so the helpers need no throws clause.
            throw new AssertionError(e);
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long seconds) {
        // Advances the paused main looper's clock and runs the delayed posts that fall within it,
        // so timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
