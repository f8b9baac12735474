/*
 * Exercises the step counter: `StepperActivity`'s home fragment, the goal picker, the permission
 * notice, pausing, sharing, and the `StepperSensorListener` service. Each test starts with one
 * profile at 70 and 175cm and an empty `tbl_opm_steps`. `steps` seeds rows keyed by day start,
 * where a day's row can hold a negative offset, and the row keyed -1 carries the running counter
 * total. The screen's figures come from the counter total plus today's offset, and the tests check
 * them against that arithmetic. Permission is granted or denied before launch, because the screen
 * chooses what to show from it.
 */
package com.seldedex.onepunchman.stepper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.bmi.repository.StepsRepository;
import app.calories.steps.DayClock;
import app.calories.steps.StepSummary;

import com.seldedex.onepunchman.custom.views.ColorArcProgressBar;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.stepper.service.StepperSensorListener;
import com.seldedex.onepunchman.tracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StepperJobsTest {
    private Application app;
    private SupportSQLiteDatabase db;

    /**
     * Each round advances the looper clock 100 ms and sleeps 20 ms, for up to 100 rounds, giving
     * the repository's background reads and writes time to land.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * INSERT OR REPLACE lets a test overwrite the row of a day that already has one.
     */
    private void steps(long logDate, int count, int goal) {
        db.execSQL("INSERT OR REPLACE INTO tbl_opm_steps (logDate, stepCount, userGoal) VALUES (?,?,?)",
                new Object[] {logDate, count, goal});
    }

    @Before
    public void profileAndSteps() {
        app = RuntimeEnvironment.getApplication();
        db = OnePunchManDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM tbl_user");
        db.execSQL("DELETE FROM tbl_opm_steps");
        db.execSQL("INSERT INTO tbl_user (user_email, userName, userWeight, userHeight, userSetLevel, userPoints,"
                + " userCardioType) VALUES ('step@mail.example', 'Saitama', '70', '175cm', 3, 0, 111)");
    }

    /**
     * The permission state must be set before the activity is built, since the screen reads it
     * while starting.
     */
    private Activity launch(boolean permission) {
        if (permission) shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        else shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        return Robolectric.buildActivity(StepperActivity.class).setup().get();
    }

    @Test
    public void screenShowsTodayStepsDistanceCaloriesAndWeek() throws Exception {
        // Today's figure is the counter row plus today's offset: 3000 + (−1000) = 2000. Today's
        // goal of 8000 sets the arc maximum. The 12000 steps four days back make up the seven-day
        // total.
        steps(DayClock.dayStartMillis(4), 12000, 10000);
        steps(DayClock.today(), -1000, 8000);
        steps(-1, 3000, -1);
        StepperActivity activity = (StepperActivity) launch(true);
        StepperHomeFragment home = (StepperHomeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stepper_nav_host).getChildFragmentManager().getFragments().get(0);
        await(() -> home.height.equals("175cm") && text(activity, R.id.text_steps_count).equals("2000 steps walked"));
        // Writing 4000 as today's counter total moves the display to 4000 − 1000 = 3000.
        new StepsRepository(app).insertTodaySteps(4000);
        await(() -> text(activity, R.id.text_steps_count).equals("3000 steps walked"));
        // stride 0.415 * 175 cm; 3000 steps: 2.18 km and 2.2 * 70 * 0.57 cal per mile
        assertEquals("2.18", text(activity, R.id.text_dist));
        // 217,875 cm is 2.17875 km, about 1.3538 miles. 1.3538 × 87.78 cal per mile = 118.84.
        assertEquals("118.84", text(activity, R.id.text_calorie));
        assertEquals("12000", text(activity, R.id.seven_days_steps_count));
        // Child 1 of the flipper is the step graph, which is shown when permission is granted.
        // Launching the screen also starts the listener service.
        assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.flipper_permission_graph)).getDisplayedChild());
        assertEquals(8000f, ((ColorArcProgressBar) activity.findViewById(R.id.arc_progress_steps)).maxValue, 0f);
        assertEquals(StepperSensorListener.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aProfileWithoutWeightStillFillsTheScreen() throws Exception {
        // An empty stored weight must still let the fragment load the profile height.
        db.execSQL("UPDATE tbl_user SET userWeight = ''");
        StepperActivity activity = (StepperActivity) launch(true);
        StepperHomeFragment home = (StepperHomeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.stepper_nav_host).getChildFragmentManager().getFragments().get(0);
        await(() -> home.height.equals("175cm"));
    }

    @Test
    public void withoutPermissionTheNoticeOpensAppSettings() {
        // With permission denied the flipper shows child 0, the notice. Tapping it opens this
        // app's details page in system settings.
        Activity activity = launch(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.flipper_permission_graph)).getDisplayedChild());
        activity.findViewById(R.id.permission_info_txt).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
    }

    @Test
    public void pauseStoresTheFlagAndStopsTheService() {
        Activity activity = launch(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The switch stores false under `key_stepper_service_enable` and stops the listener
        // service. Reading with a default of true ensures the assert only passes if false was
        // actually written.
        activity.findViewById(R.id.stepr_switch_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                .getBoolean("key_stepper_service_enable", true));
        assertEquals(StepperSensorListener.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void goalIsPickedStoredAndFollowedByTheArc() throws Exception {
        steps(DayClock.today(), -1000, 10000);
        steps(-1, 4000, -1);
        Activity activity = launch(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.set_goal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NumberPicker picker = activity.findViewById(R.id.step_goal_picker);
        // The picker starts on the entry showing today's goal of 10000, and its last entry is
        // 200000. Index 15 is expected to store a goal of 8000 in the preferences and to reach the
        // arc's maximum.
        assertEquals("10000", picker.getDisplayedValues()[picker.getValue()]);
        assertEquals("200000", picker.getDisplayedValues()[picker.getMaxValue()]);
        picker.setValue(15);
        activity.findViewById(R.id.efab_stepper_set_goal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8000, app.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                .getInt("key_stepper_user_goal", 0));
        await(() -> activity.findViewById(R.id.arc_progress_steps) != null
                && ((ColorArcProgressBar) activity.findViewById(R.id.arc_progress_steps)).maxValue == 8000f);
    }

    @Test
    public void serviceRecordsTheSensorDifferenceForToday() throws Exception {
        // A stale row five days back holds a −5000 offset, with no counter total yet.
        steps(DayClock.dayStartMillis(5), -5000, 10000);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // Creating the service must register it on the step counter sensor, which is added to the
        // shadow manager first.
        StepperSensorListener service = Robolectric.buildService(StepperSensorListener.class).create().get();
        assertTrue(shadowOf(sensors).hasListener(service));
        StepsRepository repository = new StepsRepository(app);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] {10000f}).build());
        // The first reading of 10000 becomes the counter total, and today's offset is set to
        // −10000, so today counts 0. A second reading of 10250 gives 10250 − 10000 = 250.
        await(() -> repository.getTodaySteps() == 10000 && repository.getStepsForDate(DayClock.today()) == -10000);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] {10250f}).build());
        await(() -> StepSummary.computeTodaySteps(repository) == 250);
        // the day before gets the steps it counted up to the first reading of today
        assertEquals(5000, repository.getStepsForDate(DayClock.dayStartMillis(5)));
    }

    @Test
    public void shareSendsThePosterImageAfterTheAd() throws Exception {
        Activity activity = launch(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The report button must start a chooser wrapping an image share. The share's stream URI
        // comes from the app's file provider, and the written `opm_poster.png` in the cache
        // directory must be non-empty.
        activity.findViewById(R.id.generate_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri poster = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.seldedex.onepunchman.tracker.fileprovider", poster.getAuthority());
        assertTrue(new File(app.getCacheDir(), "opm_poster.png").length() > 0);
    }
}
