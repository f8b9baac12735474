/*
 * Robolectric tests of the splash and home screens. Before each test, sign-in is cleared and the
 * Room database is emptied; most tests then sign up a fresh user and store a profile, a workout
 * and a weight for today. Activities are opened through launch, so closeScreens can tear every one
 * of them down afterwards. The main looper is driven by hand: idle runs posted work, and waitFor
 * polls a condition while idling, because view-model and database work finishes on other threads.
 * Assertions read the next started intent, the nav controller's current destination, the shown
 * sheet fragments or the user's Firestore document.
 */
package com.seldedex.onepunchman.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import app.bmi.viewmodel.WeightViewModel;
import app.bmi.viewmodel.UserInfoViewModel;
import app.bmi.viewmodel.WorkoutViewModel;
import app.home.AddWeightSheet;
import app.home.AddWorkoutSheet;
import app.home.InfoBottomSheet;
import app.home.LevelPickerSheet;
import app.util.AppUtils;
import app.workout.model.UserProfile;
import app.workout.model.WeightEntry;
import app.workout.model.WorkoutActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.gms.tasks.Task;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.ui.activetracking.ActiveTrackingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Application context shared by the database, the view models and the preference writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        launched.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Pause, stop and destroy in the order Android uses, so each activity's teardown callbacks
        // run.
        for (ActivityController<?> controller : launched) controller.pause().stop().destroy();
    }

    @Before
    public void clearStores() throws InterruptedException {
        // Signing out first means a signed-out test never sees a user left behind by an earlier
        // test.
        FirebaseAuth.getInstance().signOut();
        // Room refuses to run clearAllTables on the main thread, so it runs on its own thread, and
        // join makes the test wait until the tables are empty.
        Thread clear = new Thread(OnePunchManDatabase.getInstance(app)::clearAllTables);
        clear.start();
        clear.join();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of idle plus a 10 ms sleep, about 3 seconds of real time. It returns
        // quietly if the condition never holds, so the caller's assertions report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs any callbacks posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new user in on the Auth stand-in and stores their level-3 profile, a workout and a weight for today. */
    private String signInWithProfile() throws Exception {
        // nanoTime makes each address unique, so the sign-up never collides with an account made
        // in an earlier test.
        String email = "hero" + System.nanoTime() + "@opm.test";
        // The returned task is not awaited; the idle on the next line lets its completion run on
        // the main looper, so a current user exists before the profile is stored.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "saitama1");
        shadowOf(Looper.getMainLooper()).idle();
        // Level 3 here is what later shows up as the class_c label, as the "3" extras and as
        // user_opm_level 3.
        UserProfile profile = new UserProfile(email, "Saitama", "May 01, 1990", "Male", 3, "72.5");
        profile.height = "175cm";
        new UserInfoViewModel(app).insertUserInfo(profile);
        String today = AppUtils.todayDateString();
        // The home screen is expected to show these values as 12/30 push-ups, 7/30 sit-ups, 30/30
        // squats and 2/3Km running.
        WorkoutActivity workout = new WorkoutActivity(email, "2", "12", "7", "30", today, "3");
        // Side workout 111 is the value that cardioLabelFollowsTheSideWorkoutBackToRunning pairs
        // with the label "Running".
        workout.sideWorkout = "111";
        new WorkoutViewModel(app).insertWorkout(workout);
        new WeightViewModel(app).insertWeight(new WeightEntry(email, "72.5", today, "kg"));
        // The view models write through AsyncTask's serial executor: wait until those writes are done.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }
        }.execute().get();
        return email;
    }

    /**
     * The push-up text reaching the stored 12/30, with userEmail set, means the home screen has
     * loaded today's row; slower views such as the weight text are waited on separately.
     */
    private MainActivity mainWithHome() throws InterruptedException {
        MainActivity main = launch(MainActivity.class);
        TextView pushups = main.findViewById(R.id.tv_pushup_count);
        waitFor(() -> pushups.getText().toString().equals("12/30") && main.userEmail != null);
        return main;
    }

    @Test
    public void signedOutStartOpensSignIn() {
        SplashScreen splash = launch(SplashScreen.class);
        // Two seconds of looper time covers the splash delay, so its posted start of the next
        // screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedInStartOpensHomeWithTodaysValues() throws Exception {
        // The user must be signed in before the splash launches, because the splash chooses its
        // next screen at start.
        signInWithProfile();
        SplashScreen splash = launch(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = mainWithHome();
        assertEquals("12/30", ((TextView) main.findViewById(R.id.tv_pushup_count)).getText().toString());
        assertEquals("7/30", ((TextView) main.findViewById(R.id.tv_situps_count)).getText().toString());
        assertEquals("30/30", ((TextView) main.findViewById(R.id.tv_squats_count)).getText().toString());
        assertEquals("2/3Km", ((TextView) main.findViewById(R.id.tv_running_count)).getText().toString());
        TextView weight = main.findViewById(R.id.weight_info_home);
        // The weight text fills in after the counts, so it gets its own wait; only the part before
        // " | " is checked.
        waitFor(() -> weight.getText().length() > 0);
        assertTrue(weight.getText().toString().startsWith("72.5kg | "));
        assertEquals(main.getString(R.string.class_c), ((TextView) main.findViewById(R.id.tv_class_info)).getText().toString());
    }

    @Test
    public void toolbarSheetAndBottomNavigation() throws Exception {
        signInWithProfile();
        MainActivity main = mainWithHome();
        // Each getNextStartedActivity call takes the next intent off the queue, so every assertion
        // sees the intent started by the click just before it.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals("com.seldedex.onepunchman.tracker.ui.settings.SettingsXActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_go_pro);
        assertEquals("com.seldedex.onepunchman.tracker.ui.billing.BillingActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Profile navigates inside the nav host instead of starting an activity, so the looper is
        // idled and then the destination is checked.
        shadowOf(main).clickMenuItem(R.id.action_profile);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.profileFragment, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());

        // All four clicks happen before one idle. The three sheets are fragment transactions that
        // commit on the looper, while replace-running starts an activity, and that intent is
        // checked after the sheets.
        main.findViewById(R.id.fab_sheet_item_workout).performClick();
        main.findViewById(R.id.fab_sheet_item_weight).performClick();
        main.findViewById(R.id.fab_sheet_item_level).performClick();
        main.findViewById(R.id.fab_sheet_item_replace_running).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the workout sheet, 1 the weight sheet and 2 the level picker; each flag is
        // set if any attached fragment has that type.
        boolean[] shown = new boolean[3];
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            shown[0] |= f instanceof AddWorkoutSheet;
            shown[1] |= f instanceof AddWeightSheet;
            shown[2] |= f instanceof LevelPickerSheet;
        }
        assertTrue(shown[0] && shown[1] && shown[2]);
        assertEquals("com.seldedex.onepunchman.tracker.ui.cardio.ReplaceCardioActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        // Each tab is visited in turn, ending on home, so the loop also checks the return to the
        // start destination.
        for (int id : new int[]{R.id.journalFragment, R.id.calendarFragment, R.id.statsFragment, R.id.friendsFragment, R.id.homeFragment}) {
            nav.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(id, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        }
    }

    @Test
    public void homeCardsAndStartButtonsOpenTheirScreens() throws Exception {
        String email = signInWithProfile();
        MainActivity main = mainWithHome();
        int[] starts = {R.id.iv_home_active_pushup, R.id.iv_home_active_situps, R.id.iv_home_active_squats};
        for (int i = 0; i < 3; i++) {
            main.findViewById(starts[i]).performClick();
            Intent tracking = shadowOf(main).getNextStartedActivity();
            assertEquals(ActiveTrackingActivity.class.getName(), tracking.getComponent().getClassName());
            // The buttons in the starts array are expected to send workout types 108, 109 and 110
            // in that order.
            assertEquals(108 + i, tracking.getIntExtra("key_active_tracking_workout_type", 0));
            assertEquals("3", tracking.getStringExtra("key_active_tracking_opm_lvl"));
            assertEquals(email, tracking.getStringExtra("key_active_tracking_usr_email"));
            assertEquals("Saitama", tracking.getStringExtra("key_active_tracking_usr_name"));
        }
        main.findViewById(R.id.level_info_container).performClick();
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("user_opm_level"));
        main.findViewById(R.id.card_home_poster).performClick();
        // The poster intent is read only after an idle, because that start goes through posted
        // work; it carries the push-up text 12/30 from the home screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(2709, poster.getIntExtra("key_opm_poster_type", 0));
        assertEquals("12/30", poster.getStringExtra("key_opm_poster_push_ups"));
        main.findViewById(R.id.reminder_info_container).performClick();
        // The reminder card opens system settings by action, not by component.
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.card_stepper_home).performClick();
        assertEquals("com.seldedex.onepunchman.stepper.ui.StepperActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.card_home_bmi).performClick();
        assertEquals("com.seldedex.onepunchman.bmi.ui.BmiActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Between them, the leaderboard and weight clicks are expected to leave an InfoBottomSheet
        // and an AddWeightSheet attached.
        main.findViewById(R.id.leaderboard_info_container).performClick();
        main.findViewById(R.id.card_weight_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean info = false, weight = false;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            info |= f instanceof InfoBottomSheet;
            weight |= f instanceof AddWeightSheet;
        }
        assertTrue(info && weight);
    }

    @Test
    public void cardioLabelFollowsTheSideWorkoutBackToRunning() throws Exception {
        String email = signInWithProfile();
        MainActivity main = mainWithHome();
        TextView label = main.findViewById(R.id.tv_running);
        // Pairs of side-workout code and expected label. Going to 113 and then back to 111 shows
        // that the label follows a new row for today both ways, not just once.
        for (String[] side : new String[][] {{"113", "Skipping"}, {"111", "Running"}}) {
            WorkoutActivity workout = new WorkoutActivity(email, "2", "12", "7", "30", AppUtils.todayDateString(), "3");
            workout.sideWorkout = side[0];
            new WorkoutViewModel(app).insertWorkout(workout);
            waitFor(() -> label.getText().toString().equals(side[1]));
            assertEquals(side[1], label.getText().toString());
        }
    }

    @Test
    public void weekWorkoutsGivePointsInTheUsersDocument() throws Exception {
        signInWithProfile();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        mainWithHome();
        // A one-slot array lets the lambda replace the task. Each round asks for the document
        // again, since the points are written only after home has loaded.
        Task<DocumentSnapshot>[] doc = new Task[1];
        waitFor(() -> {
            doc[0] = FirebaseFirestore.getInstance().collection("collection_users").document(uid).get();
            shadowOf(Looper.getMainLooper()).idle();
            return doc[0].isComplete() && doc[0].getResult().exists();
        });
        // user_rank_points maps the week-of-year, as a string, to that week's points.
        Map<?, ?> points = (Map<?, ?>) doc[0].getResult().get("user_rank_points");
        // 12 + 7 + 30 reps and a running distance of 2 (10 points each).
        assertEquals(69f, ((Number) points.get(String.valueOf(AppUtils.currentWeekOfYear()))).floatValue(), 0f);
        assertEquals(3, ((Number) doc[0].getResult().get("user_opm_level")).intValue());
    }

    @Test
    public void lightThemeStartsInDayMode() {
        // Before any theme preference exists, the app's default night mode is expected to be YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // commit writes synchronously, so the preference is there when onCreate reads it on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_app_theme", "light").commit();
        // Running the application's onCreate again makes it re-read the theme preference and set
        // the night mode from it.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
