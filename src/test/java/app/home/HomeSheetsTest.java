/*
 * Drives the home screen's bottom sheets in `MainActivity` under Robolectric and checks what lands
 * in the Room tables. Each test starts from one seeded profile row. It opens a sheet through its
 * menu item, edits the pickers or sliders, presses save, then polls the database until the
 * background write appears. Because writes finish off the main thread, assertions that read tables
 * go through `await` rather than running right after the click. The last test shows and dismisses
 * an `InfoBottomSheet` directly.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeSheetsTest {
    SupportSQLiteDatabase db;
    MainActivity activity;

    /**
     * Polls up to 100 times, draining the main looper and sleeping 20 ms each round, which gives
     * background database writes real time to finish. The final assert fails the test if the
     * condition never became true, roughly two seconds later.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(true, done.getAsBoolean());
    }

    /**
     * Returns the first column of the first row as a string, or null when the query yields no
     * rows. Numbers therefore compare as text, such as "72.5" or "2".
     */
    String query(String sql) {
        try (Cursor c = db.query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * The three tables are emptied before each run so that counts and single-row reads see only
     * this test's data. The seeded user supplies the starting weight of 70.0, level 3 and cardio
     * type 114 that the tests read back.
     */
    @Before
    public void launchWithProfile() throws Exception {
        db = OnePunchManDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getWritableDatabase();
        db.execSQL("DELETE FROM tbl_user");
        db.execSQL("DELETE FROM tbl_user_weight");
        db.execSQL("DELETE FROM tbl_workout_activity");
        db.execSQL("INSERT INTO tbl_user (user_email, userName, userDob, userGender, userWeight, userHeight,"
                + " userSetLevel, userPoints, userCardioType) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[] {"hero@mail.example", "Saitama", "May 01, 1995", "Male", "70.0", "175cm", 3, 0, 114});
        // Twenty idle and sleep rounds, about 400 ms, let the activity finish loading the profile
        // before any sheet is opened.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    <T extends Fragment> View open(int item, Class<T> type) {
        activity.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void weightLoggedForTodayAndYesterday() throws Exception {
        // The integer picker starts at 70, the whole part of the profile weight. Integer 72 with
        // fraction 5 is expected to be saved as "72.5".
        View sheet = open(R.id.fab_sheet_item_weight, AddWeightSheet.class);
        assertEquals(70, ((NumberPicker) sheet.findViewById(R.id.integer_picker)).getValue());
        ((NumberPicker) sheet.findViewById(R.id.fraction_picker)).setValue(5);
        ((NumberPicker) sheet.findViewById(R.id.integer_picker)).setValue(72);
        sheet.findViewById(R.id.btn_save_weight).performClick();
        await(() -> "72.5".equals(query("SELECT userWeight FROM tbl_user")));
        assertEquals("Weight logged", ShadowToast.getTextOfLatestToast());

        // A second entry dated 2020-01-02 must add a separate row, so the weight log holds 2 rows.
        // The profile weight still follows this latest save and becomes "73.0".
        sheet = open(R.id.fab_sheet_item_weight, AddWeightSheet.class);
        ((TextView) sheet.findViewById(R.id.weight_date_edit_text)).setText("2020-01-02");
        ((NumberPicker) sheet.findViewById(R.id.integer_picker)).setValue(73);
        ((NumberPicker) sheet.findViewById(R.id.fraction_picker)).setValue(0);
        sheet.findViewById(R.id.btn_save_weight).performClick();
        await(() -> "2".equals(query("SELECT COUNT(*) FROM tbl_user_weight")));
        await(() -> "73.0".equals(query("SELECT userWeight FROM tbl_user")));
    }

    @Test
    public void workoutSavedOncePerDayAndPrefilledWithSwimming() throws Exception {
        // Both sliders at position 0.5 are expected to store 15 push-ups and a running distance of
        // 10. `side_workout` copies the profile's cardio type 114.
        View sheet = open(R.id.fab_sheet_item_workout, AddWorkoutSheet.class);
        assertEquals("Swimming", ((TextView) sheet.findViewById(R.id.tv_cardio_slider_label)).getText().toString());
        ((com.ramotion.fluidslider.FluidSlider) sheet.findViewById(R.id.fluidSliderPushups)).setPosition(0.5f);
        ((com.ramotion.fluidslider.FluidSlider) sheet.findViewById(R.id.fluidSliderRunning)).setPosition(0.5f);
        sheet.findViewById(R.id.btn_save_workout).performClick();
        await(() -> "15".equals(query("SELECT pushups_count FROM tbl_workout_activity")));
        assertEquals("10", query("SELECT running_distance FROM tbl_workout_activity"));
        assertEquals("114", query("SELECT side_workout FROM tbl_workout_activity"));

        // Reopening the sheet on the same day pre-fills push-ups with the saved 15, which is
        // polled through the bubble text. Saving again must leave the table at one row.
        View again = open(R.id.fab_sheet_item_workout, AddWorkoutSheet.class);
        com.ramotion.fluidslider.FluidSlider pushups = again.findViewById(R.id.fluidSliderPushups);
        await(() -> "15".equals(pushups.getBubbleText()));
        again.findViewById(R.id.btn_save_workout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", query("SELECT COUNT(*) FROM tbl_workout_activity"));
    }

    @Test
    public void allZeroWorkoutGivesMessageAndNoRow() throws Exception {
        View sheet = open(R.id.fab_sheet_item_workout, AddWorkoutSheet.class);
        // Waiting for the squats bubble to read "0" makes sure the sheet has finished filling its
        // sliders before save is pressed.
        await(() -> "0".equals(((com.ramotion.fluidslider.FluidSlider) sheet.findViewById(R.id.fluidSliderSquats)).getBubbleText()));
        sheet.findViewById(R.id.btn_save_workout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_add_workout), ShadowToast.getTextOfLatestToast());
        assertEquals("0", query("SELECT COUNT(*) FROM tbl_workout_activity"));
    }

    @Test
    public void levelFiveStoredInTheProfile() throws Exception {
        // A level picker value of 4 is expected to be stored as level 5. The cardio type must stay
        // 114, so the save does not clear other profile columns.
        View sheet = open(R.id.fab_sheet_item_level, LevelPickerSheet.class);
        ((NumberPicker) sheet.findViewById(R.id.level_picker)).setValue(4);
        sheet.findViewById(R.id.btn_save_level).performClick();
        await(() -> "5".equals(query("SELECT userSetLevel FROM tbl_user")));
        assertEquals("114", query("SELECT userCardioType FROM tbl_user"));
    }

    @Test
    public void infoSheetShowsItsTextsAndItsButtonsClose() {
        // The sheet is built from two string resources. The test expects the second one to fill
        // `tv_info_detail`, and the back button to detach the sheet.
        InfoBottomSheet info = new InfoBottomSheet(R.string.txt_replace_running, R.string.txt_swimming_details);
        info.show(activity.getSupportFragmentManager(), info.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_swimming_details),
                ((TextView) info.requireView().findViewById(R.id.tv_info_detail)).getText().toString());
        info.requireView().findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isAdded());
    }
}
