/*
 * Checks that the replace-cardio screen writes the chosen cardio code into the single tbl_user
 * row, reading the stored value back with raw SQL on the Room database. The test seeds one user
 * with code 111, then turns the running switch off, picks swimming and saves, expecting 114. It
 * then turns running back on, expecting 111 again. The screen loads and saves off the main thread,
 * so every check goes through await, which polls the database or the views while draining the main
 * looper.
 */
package com.seldedex.onepunchman.tracker.ui.cardio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ReplaceCardioActivityTest {

    /**
     * Polls at most 100 times with 20 ms sleeps, about two seconds in all, idling the main looper
     * each round so posted UI work runs. The final assertion fails the test if the condition never
     * became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(true, done.getAsBoolean());
    }

    static int cardio(SupportSQLiteDatabase db) {
        try (Cursor c = db.query("SELECT userCardioType FROM tbl_user")) {
            // An empty table reads as 0, which is none of the codes awaited below, so a missing
            // row makes await fail instead of throwing here.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Test
    public void swimmingThenRunningIsStoredInTheProfile() throws Exception {
        SupportSQLiteDatabase db = OnePunchManDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase();
        // Clearing the table first means cardio() reads exactly the row inserted next, since it
        // only looks at the first row.
        db.execSQL("DELETE FROM tbl_user");
        db.execSQL("INSERT INTO tbl_user (user_email, userName, userDob, userGender, userWeight, userHeight,"
                + " userSetLevel, userPoints, userCardioType) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[] {"cardio@mail.example", "Saitama", "May 01, 1995", "Male", "70.0", "175cm", 3, 0, 111});
        ReplaceCardioActivity activity = Robolectric.buildActivity(ReplaceCardioActivity.class).setup().get();
        SwitchMaterial running = activity.findViewById(R.id.switch_replace_running);
        // Waits for either the switch's listeners or the seeded value, then idles once more so the
        // switch state set while loading is in place before it is checked.
        await(() -> running.hasOnClickListeners() || cardio(db) == 111);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(running.isChecked());

        running.performClick();
        activity.findViewById(R.id.chip_swimming).performClick();
        activity.findViewById(R.id.update_cardio).performClick();
        await(() -> cardio(db) == 114);
        TextView title = activity.findViewById(R.id.replace_run_info);
        await(() -> title.getText().toString().equals("Your cardio workout is Swimming"));

        // Turning running back on stores 111 again, replacing the swimming code saved just before.
        running.performClick();
        await(() -> cardio(db) == 111);
    }
}
