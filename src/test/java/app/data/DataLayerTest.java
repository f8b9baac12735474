/*
 * Drives Room through OnePunchManDatabase's singleton, the view models and the step repository,
 * under Robolectric. Writes finish off the main thread, so each check polls. waitFor idles the
 * main looper and sleeps until a condition holds, and valueOf keeps a LiveData observed until it
 * carries a ready value. After every test the seeded levels are awaited, then the database is
 * closed and the singleton cleared, so the next test opens a new instance.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.bmi.repository.StepsRepository;
import app.bmi.viewmodel.WeightViewModel;
import app.bmi.viewmodel.HistoryViewModel;
import app.bmi.viewmodel.UserInfoViewModel;
import app.bmi.viewmodel.WorkoutViewModel;
import app.calories.steps.DayClock;
import app.calories.steps.StepSummary;
import app.workout.model.DaySteps;
import app.workout.model.UserProfile;
import app.workout.model.Vector3;
import app.workout.model.WeightEntry;
import app.workout.model.WorkoutActivity;
import app.workout.model.WorkoutLevel;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data layer through OnePunchManDatabase.getInstance and the view models the screens use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (Room and the AsyncTasks work off it). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop runs at most 500 rounds of 10 ms, about five seconds. If the condition still
        // does not hold after that, the final assert fails the test.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, condition.call());
    }

    private static <T> T valueOf(LiveData<T> data, Callable<Boolean> ready) throws Exception {
        // Room's LiveData only runs its query while it has an active observer, so an empty
        // forever-observer is attached. It is never removed.
        data.observeForever(v -> { });
        waitFor(() -> data.getValue() != null && ready.call());
        return data.getValue();
    }

    private int levelCount() {
        try (Cursor c = OnePunchManDatabase.getInstance(app).query("SELECT count(*) FROM tbl_opm_level", null)) {
            // count(*) always yields one row; the 0 branch only covers an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @After
    public void closeDatabase() throws Exception {
        // the seeder runs once on its own thread after the file is created
        waitFor(() -> levelCount() > 0);
        OnePunchManDatabase.instance.close();
        // Clearing the static instance makes the next getInstance build a new database instead of
        // returning this closed one.
        OnePunchManDatabase.instance = null;
    }

    private static WorkoutActivity workout(String date, String pushups) {
        // Only the date and the push-up count vary between rows; the other values are fixed.
        return new WorkoutActivity("hero@opm.app", "3", pushups, "30", "30", date, "3");
    }

    @Test
    public void freshDatabaseHoldsTheTenLevels() throws Exception {
        LiveData<List<WorkoutLevel>> history = new HistoryViewModel(app).history;
        // Waits for exactly ten rows. The third entry is expected to be level 3, with its targets
        // joined by "|" in one description string.
        List<WorkoutLevel> levels = valueOf(history, () -> history.getValue().size() == 10);
        assertEquals(3, levels.get(2).level);
        assertEquals("3 km or 1.86 miles|30 Push-ups|30 Sit-ups|30 Squats", levels.get(2).description);
    }

    @Test
    public void versionOneDatabaseUpgradesToThreeAndOpens() throws Exception {
        // The version-1 schema is written by hand under the database's file name before anything
        // opens it, so the first getInstance has to migrate it.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("one_punch_man_database"), null);
        v1.execSQL("CREATE TABLE `tbl_opm_level` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `opmLevel` INTEGER NOT NULL, `opmLevelInfo` TEXT)");
        v1.execSQL("INSERT INTO tbl_opm_level (opmLevel, opmLevelInfo) VALUES (1, 'one')");
        v1.execSQL("CREATE TABLE `tbl_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_email` TEXT, `userName` TEXT, `userDob` TEXT, `userGender` TEXT, `userWeight` TEXT, `userHeight` TEXT, `userPicture` TEXT, `userSetLevel` INTEGER NOT NULL, `userPoints` REAL NOT NULL)");
        v1.execSQL("INSERT INTO tbl_user (user_email, userWeight, userSetLevel, userPoints) VALUES ('hero@opm.app', '80', 4, 0)");
        v1.execSQL("CREATE TABLE `tbl_user_weight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userWeight` TEXT, `loggedDate` TEXT, `weightMetric` TEXT)");
        v1.execSQL("CREATE UNIQUE INDEX `index_tbl_user_weight_loggedDate` ON `tbl_user_weight` (`loggedDate`)");
        v1.execSQL("CREATE TABLE `tbl_workout_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userEmailId` TEXT, `running_distance` TEXT, `running_time` TEXT, `pushups_count` TEXT, `situps_count` TEXT, `squats_count` TEXT, `workout_date` TEXT, `opm_current_level` TEXT, `side_workout` TEXT)");
        v1.execSQL("CREATE UNIQUE INDEX `index_tbl_workout_activity_workout_date` ON `tbl_workout_activity` (`workout_date`)");
        v1.execSQL("INSERT INTO tbl_workout_activity (workout_date, pushups_count, opm_current_level) VALUES ('2026-01-05', '40', '4')");
        v1.setVersion(1);
        v1.close();

        LiveData<UserProfile> user = new UserInfoViewModel(app).userInfo;
        UserProfile profile = valueOf(user, () -> true);
        assertEquals("80", profile.weight);
        // Columns added by the migrations come back with fixed values: cardioType 111 on the user
        // row and caloriesBurnt 0 on the workout row. Meanwhile the old values, weight and
        // push-ups, survive.
        assertEquals(111, profile.cardioType);
        List<WorkoutActivity> day = valueOf(new WorkoutViewModel(app).getWorkoutsByDate("2026-01-05"), () -> true);
        assertEquals("40", day.get(0).pushupsCount);
        assertEquals(0, day.get(0).caloriesBurnt);
        assertEquals(3, OnePunchManDatabase.instance.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void aDaysWorkoutSavedTwiceKeepsOneRow() throws Exception {
        WorkoutViewModel model = new WorkoutViewModel(app);
        model.insertWorkout(workout("2026-01-05", "10"));
        model.insertWorkout(workout("2026-01-05", "25"));
        LiveData<List<WorkoutActivity>> day = model.getWorkoutsByDate("2026-01-05");
        // The ready check waits for the second value, so a single row proves the later save
        // replaced the first rather than being dropped or added.
        List<WorkoutActivity> rows = valueOf(day, () -> !day.getValue().isEmpty() && "25".equals(day.getValue().get(0).pushupsCount));
        assertEquals(1, rows.size());
    }

    @Test
    public void weekDateAndAverageQueries() throws Exception {
        WorkoutViewModel model = new WorkoutViewModel(app);
        model.insertWorkout(workout("2026-01-05", "10"));
        model.insertWorkout(workout("2026-01-06", "20"));
        model.insertWorkout(workout("2026-01-09", "0"));
        LiveData<List<WorkoutActivity>> all = model.workouts;
        // The first element is the last of the three dates, so the full list comes back newest
        // first.
        assertEquals("2026-01-09", valueOf(all, () -> all.getValue().size() == 3).get(0).workoutDate);
        // The range ends before the third day, so only the first two rows match.
        assertEquals(2, valueOf(model.getWorkoutsBetween("2026-01-05", "2026-01-08"), () -> true).size());
        assertEquals("20", valueOf(model.getWorkoutsByDate("2026-01-06"), () -> true).get(0).pushupsCount);
        Vector3 averages = valueOf(model.getWorkoutAverages(), () -> true).get(0);
        assertEquals(30f, averages.x, 0f);
        assertEquals(2f, averages.y, 0f);
        // With push-ups of 10, 20 and 0, z is expected to be 15, which is (10 + 20) / 2 rather
        // than the three-row mean of 10.
        assertEquals(15f, averages.z, 0f);
    }

    @Test
    public void stepsDayKeyAndBaseline() throws Exception {
        StepsRepository steps = new StepsRepository(app);
        long today = DayClock.todayLogDate();
        // Log dates are millisecond day keys, so the previous day is 86,400,000 ms earlier.
        long yesterday = today - 24 * 3600 * 1000L;
        // A day with no row reads as Integer.MIN_VALUE, not 0.
        assertEquals(Integer.MIN_VALUE, steps.getStepsForDate(today));
        // the first sensor reading of a day stores its negated total as that day's baseline
        steps.updateSteps(new DaySteps(yesterday, 1000, 10000));
        waitFor(() -> steps.getStepsForDate(yesterday) == -1000);
        // the next day's first reading closes the latest day and opens today
        steps.updateSteps(new DaySteps(today, 1500, 10000));
        waitFor(() -> steps.getStepsForDate(today) == -1500);
        // Opening today closes yesterday at 1500 - 1000 = 500 steps.
        assertEquals(500, steps.getStepsForDate(yesterday));
        steps.insertTodaySteps(1800);
        waitFor(() -> steps.getTodaySteps() == 1800);
        // Today's count is the stored reading plus the negative baseline: 1800 + (-1500) = 300.
        assertEquals(300, StepSummary.computeTodaySteps(steps));
    }

    @Test
    public void aWeightLogged() throws Exception {
        WeightViewModel model = new WeightViewModel(app);
        model.insertWeight(new WeightEntry("hero@opm.app", "80", "2026-01-05", "kg"));
        model.insertWeight(new WeightEntry("hero@opm.app", "79", "2026-01-06", "kg"));
        LiveData<List<WeightEntry>> weights = model.weights;
        assertEquals(2, valueOf(weights, () -> weights.getValue().size() == 2).size());
        // The latest weight is the second one logged, read straight from the DAO's LiveData.
        assertEquals("79", valueOf(model.repository.weightDao.getLatestWeight(), () -> true).weight);
    }

    @Test
    public void aProfileInsertedThenUpdated() throws Exception {
        UserInfoViewModel model = new UserInfoViewModel(app);
        UserProfile profile = new UserProfile("hero@opm.app", "Saitama", "May 01, 1990", "Male", 3, "80");
        profile.height = "180";
        // weekPoints is stored as a raw JSON string and must come back unchanged.
        profile.weekPoints = "{\"1\":2.0}";
        model.insertUserInfo(profile);
        LiveData<UserProfile> user = model.userInfo;
        UserProfile stored = valueOf(user, () -> true);
        assertEquals("Saitama", stored.name);
        assertEquals("80", stored.weight);
        assertEquals("180", stored.height);
        assertEquals(3, stored.level);
        assertEquals("{\"1\":2.0}", stored.weekPoints);
        // A field never set stays null through the round trip.
        assertNull(stored.picture);
        stored.cardioType = 112;
        model.updateUserInfo(stored);
        // Only cardioType changes on the stored object. The date of birth still matching
        // afterwards shows the update wrote the other columns back as they were.
        waitFor(() -> user.getValue().cardioType == 112);
        assertEquals("May 01, 1990", user.getValue().dob);
    }
}
