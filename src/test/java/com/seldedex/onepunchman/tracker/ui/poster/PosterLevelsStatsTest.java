/*
 * Opens the poster, weight stats and levels activities with the intent extras their callers send,
 * then checks what each renders. poster() builds the common poster intent, and individual tests
 * change the push-up text or type or drop the cardio type. Only the weight test writes to the
 * database. The @After hook closes the singleton and clears it, so a later getInstance builds a
 * new one.
 */
package com.seldedex.onepunchman.tracker.ui.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.stats.WeightStatsFragment;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.levels.LevelsActivity;
import com.seldedex.onepunchman.tracker.ui.stats.OpmStatsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The poster, weight stats and levels screens, launched as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class PosterLevelsStatsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeDatabase() {
        // instance is what getInstance returns. Nulling it after close keeps the next test from
        // reusing a closed database.
        if (OnePunchManDatabase.instance != null) {
            OnePunchManDatabase.instance.close();
            OnePunchManDatabase.instance = null;
        }
    }

    /**
     * Only the poster type is put as an int, parsed from the argument; every other extra is a
     * string. Squats "15/30" appear as 30 on the bar, and cardio code 112 appears as Cycling.
     */
    private static Intent poster(String type, String pushUps) {
        return new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class)
                .putExtra("key_opm_poster_type", Integer.parseInt(type))
                .putExtra("key_opm_poster_push_ups", pushUps)
                .putExtra("key_opm_poster_sit_ups", "0")
                .putExtra("key_opm_poster_squats", "15/30")
                .putExtra("key_opm_poster_cardio", "3")
                .putExtra("key_opm_poster_cardio_type", "112")
                .putExtra("key_opm_level", "4");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void posterShowsTodaysCountsAndSharesTheImage() {
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class, poster("2709", "20")).setup().get();
        idle();
        assertEquals("20", text(activity.findViewById(R.id.bar_pushups), R.id.vrb_workout_count));
        assertEquals("30", text(activity.findViewById(R.id.bar_squats), R.id.vrb_workout_count));
        assertEquals("Cycling", text(activity.getWindow().getDecorView(), R.id.cardio_title));
        assertEquals("Level 4", text(activity.getWindow().getDecorView(), R.id.txt_opmw_level));
        // one empty count of four keeps the regular speech
        assertEquals(activity.getString(R.string.saitama_poster_speech), text(activity.getWindow().getDecorView(), R.id.tv_speech_bubble));

        activity.findViewById(R.id.fab_share_poster).performClick();
        idle();
        // The share button starts a chooser, and the share intent itself travels as the chooser's
        // EXTRA_INTENT. Its stream is a content URI from the app's FileProvider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.seldedex.onepunchman.tracker.fileprovider", image.getAuthority());
        assertEquals(activity.getString(R.string.share_poster_body), share.getStringExtra(Intent.EXTRA_TEXT));
        // A non-empty posterFile shows that the image was written out before it was shared.
        assertTrue(activity.posterFile.length() > 0);
    }

    @Test
    public void pushUpPosterTypeShowsThePushUpText() {
        // With type 2809, the push-ups extra is shown word for word as the completion line.
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class, poster("2809", "100 push-ups done")).setup().get();
        idle();
        assertEquals("100 push-ups done", text(activity.getWindow().getDecorView(), R.id.tv_pushups_completion_info));
    }

    @Test
    public void posterWithoutACardioTypeShowsRunning() {
        Intent intent = poster("2709", "20");
        // With the cardio type extra removed, the title falls back to Running.
        intent.removeExtra("key_opm_poster_cardio_type");
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class, intent).setup().get();
        idle();
        assertEquals("Running", text(activity.getWindow().getDecorView(), R.id.cardio_title));
    }

    @Test
    public void weightStatsListsTheLoggedWeightsAndOtherRequestsClose() throws Exception {
        OnePunchManDatabase db = OnePunchManDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The third log, 78.5, is the last row, shown with its kg unit.
        for (String[] w : new String[][]{{"80", "2026-12-01"}, {"79", "2026-12-05"}, {"78.5", "2026-12-09"}}) {
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO tbl_user_weight (userId, userWeight, loggedDate, weightMetric) VALUES ('u', ?, ?, 'kg')", w);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpmStatsActivity.class).putExtra("key_requested_stats", 200);
        OpmStatsActivity activity = Robolectric.buildActivity(OpmStatsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls at most 300 times with 10 ms sleeps while the list fills from the background load.
        for (int i = 0; i < 300 && list.getChildCount() < 3; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(3, list.getChildCount());
        assertEquals("78.5 kg", text(list.getChildAt(2), R.id.weight_stats_value));
        WeightStatsFragment fragment = (WeightStatsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_opm_stats_container);
        // weightData is read from the fragment to confirm it holds all three logs, not only the
        // rows laid out.
        assertEquals(3, fragment.weightData.size());

        Intent other = new Intent(RuntimeEnvironment.getApplication(), OpmStatsActivity.class).putExtra("key_requested_stats", 100);
        // A requested-stats value other than 200 makes the activity finish during setup.
        assertTrue(Robolectric.buildActivity(OpmStatsActivity.class, other).setup().get().isFinishing());
    }

    @Test
    public void levelsScreenMarksTheUsersClassPage() {
        // The level is sent as a string, as the caller sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelsActivity.class).putExtra("user_opm_level", "7");
        LevelsActivity activity = Robolectric.buildActivity(LevelsActivity.class, intent).setup().get();
        idle();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Page 0 is not the user's class, so its current-class marker is invisible rather than
        // gone, keeping the page layout the same.
        assertEquals(View.INVISIBLE, pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_current_class).getVisibility());
        // Level 7 belongs to the page at position 3, labelled A Class. Jumping there without
        // animation and idling binds that page so its holder can be read.
        pager.setCurrentItem(3, false);
        idle();
        View page = pages.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("A\nClass", text(page, R.id.textView));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_user_current_class).getVisibility());
        // no pro flag: the banner is loaded and shown
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }
}
