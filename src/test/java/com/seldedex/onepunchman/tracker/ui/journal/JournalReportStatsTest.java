/*
 * Drives the journal, calendar report, thirty-day report and stats tabs of MainActivity over
 * workout rows inserted straight into tbl_workout_activity, then checks the rendered text. Each
 * test stores rows with store(), opens a tab by clicking it and polls with waitFor, because the
 * data loads off the main thread. Dates are relative to today, so some expected values are
 * computed at run time from the current date. The @After hook closes the database singleton and
 * clears it, so the next test's getInstance builds a new instance.
 */
package com.seldedex.onepunchman.tracker.ui.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.github.mikephil.charting.charts.LineChart;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

/** The journal, report and stats tabs of MainActivity over stored workouts. */
@RunWith(RobolectricTestRunner.class)
public class JournalReportStatsTest {
    /**
     * Captured once per test instance, so every stored row and every expectation in a test uses
     * the same day.
     */
    private final LocalDate today = LocalDate.now();

    @After
    public void closeDatabase() {
        // instance is the singleton that getInstance returns. Nulling it after close forces the
        // next test to open a new one instead of reusing a closed one.
        if (OnePunchManDatabase.instance != null) {
            OnePunchManDatabase.instance.close();
            OnePunchManDatabase.instance = null;
        }
    }

    /**
     * Polls at most 300 times with 10 ms sleeps, about three seconds, idling the main looper each
     * round. The final call fails the test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /** Stores a workout: date, level, push-ups, sit-ups, squats, cardio amount and type. */
    private static void store(String... w) {
        // The seven arguments fill the seven placeholders in order, while userEmailId is always
        // 'u' and calories always 0. Values are bound as strings, including the empty level used
        // below.
        OnePunchManDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO tbl_workout_activity (userEmailId, workout_date, opm_current_level, pushups_count, situps_count,"
                        + " squats_count, running_distance, side_workout, calories_burnt) VALUES ('u', ?, ?, ?, ?, ?, ?, ?, 0)", w);
    }

    private static MainActivity openTab(int tab) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that collects every view with the id, because each calendar cell reuses the
     * same day-text id.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The in-month day cell of the calendar page on screen showing {@code day}. */
    private static View dayCell(MainActivity activity, int day) {
        List<View> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.opmCalendarView), R.id.calendarDateDayText, texts);
        View cell = null;
        for (View t : texts) {
            // Days of the neighbouring months are drawn in the old-dates colour, so skipping them
            // keeps the cell of the shown month. The text's parent is the clickable cell; the last
            // match wins, and null means the day is not on screen.
            if (((TextView) t).getText().toString().equals(String.valueOf(day)) && ((TextView) t).getCurrentTextColor() != activity.getColor(R.color.calendar_old_dates_color)) {
                cell = (View) t.getParent();
            }
        }
        return cell;
    }

    @Test
    @Config(qualifiers = "h1400dp")
    public void journalListsDaysOpensOneAndDeletesIt() throws Exception {
        // Yesterday's row has cardio code 113, which the journal shows as skips; last month's row
        // has 112, shown in kms.
        store(today.toString(), "5", "30", "20", "10", "2", "111");
        store(today.minusDays(1).toString(), "3", "15", "12", "9", "300", "113");
        store(today.minusMonths(1).toString(), "2", "5", "5", "5", "1", "112");
        MainActivity activity = openTab(R.id.journalFragment);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // Rows are listed newest first, so today's row is at the top with its level.
        assertTrue(text(list.getChildAt(0), R.id.days_date).startsWith("Today | Level 5"));
        assertEquals("300 skips", text(list.getChildAt(1), R.id.row_journal_cardio_detail));
        assertEquals("1 kms", text(list.getChildAt(2), R.id.row_journal_cardio_detail));

        list.getChildAt(1).performClick();
        // The day detail fills its push-up text after a background load, so the wait checks both
        // that the view exists and that the text is set.
        waitFor(() -> activity.findViewById(R.id.tv_pushup) != null && text(activity.getWindow().getDecorView(), R.id.tv_pushup).length() > 0);
        View day = activity.getWindow().getDecorView();
        assertEquals("15 push-ups", text(day, R.id.tv_pushup));
        assertEquals("Level 3", text(day, R.id.tv_level));
        // Level 3 is shown as C Class.
        assertEquals("C Class", text(day, R.id.tv_level_class));

        day.findViewById(R.id.btn_delete_workout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deletion asks for confirmation in a MaterialDialog. Pressing its positive button removes
        // the row, leaving the journal with two.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() == 2);
    }

    @Test
    public void reportCalendarOpensDaysAndSummarisesTheMonth() throws Exception {
        store(today.toString(), "4", "30", "20", "10", "2", "111");
        store(today.minusDays(1).toString(), "3", "15", "12", "9", "300", "113");
        MainActivity activity = openTab(R.id.calendarFragment);
        waitFor(() -> dayCell(activity, today.getDayOfMonth()) != null
                && dayCell(activity, today.getDayOfMonth()).findViewById(R.id.apsvCalendar).getVisibility() == View.VISIBLE);
        // Yesterday counts toward this month's summary only if it falls in the same month. On the
        // first of a month the expected count is 1, otherwise 2.
        int active = today.minusDays(1).getMonth() == today.getMonth() ? 2 : 1;
        assertEquals(String.valueOf(active), text(activity.getWindow().getDecorView(), R.id.cal_month_active_days_count));
        // Both stored days are consecutive, so the streak equals the active-day count.
        assertEquals(String.valueOf(active), text(activity.getWindow().getDecorView(), R.id.cal_month_streak_count));

        // a day without a workout only tells so
        int emptyDay = today.getDayOfMonth() > 2 ? 1 : today.lengthOfMonth();
        dayCell(activity, emptyDay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.calendar_error_msg_no_data),
                text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));

        dayCell(activity, today.getDayOfMonth()).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_pushup) != null && text(activity.getWindow().getDecorView(), R.id.tv_pushup).length() > 0);
        assertEquals("30 push-ups", text(activity.getWindow().getDecorView(), R.id.tv_pushup));
    }

    @Test
    public void journalClearsARecycledRowOfAWorkoutWithoutLevel() throws Exception {
        // Twenty daily rows plus one 40 days back with an empty level make position 20 reachable
        // only by scrolling. Its view holder is then recycled from a row that showed a full
        // workout.
        for (int d = 1; d <= 20; d++) store(today.minusDays(d).toString(), "3", "15", "12", "9", "2", "111");
        store(today.minusDays(40).toString(), "", "1", "1", "1", "1", "113");
        MainActivity activity = openTab(R.id.journalFragment);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // A hundred scrolls of 100 px reach the end of the list, and idling after each lets
        // RecyclerView bind the rows brought in.
        for (int k = 0; k < 100; k++) {
            list.scrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.findViewHolderForAdapterPosition(20).itemView;
        // A row without a level must blank the date and detail texts, not keep the text left from
        // the recycled row.
        assertEquals("", text(row, R.id.days_date));
        assertEquals("", text(row, R.id.row_journal_pushups_detail));
    }

    @Test
    public void reportCalendarPagesToLastMonth() throws Exception {
        // Day 10 exists in every month, so its cell can always be found after paging back one
        // month.
        LocalDate lastMonth = today.minusMonths(1).withDayOfMonth(10);
        store(lastMonth.toString(), "2", "5", "5", "5", "1", "112");
        MainActivity activity = openTab(R.id.calendarFragment);
        activity.findViewById(R.id.exFivePreviousMonthImage).performClick();
        waitFor(() -> dayCell(activity, 10) != null && dayCell(activity, 10).findViewById(R.id.apsvCalendar).getVisibility() == View.VISIBLE);
        // Only the year is compared: paging back from January shows the previous year.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.exFiveMonthYearText).endsWith(String.valueOf(lastMonth.getYear())));
    }

    @Test
    public void thirtyDayReportListsDaysInOrderAndOpensOne() throws Exception {
        // The grid lists the older row first as Day 1, with today's row second.
        store(today.minusDays(3).toString(), "2", "5", "5", "5", "1", "111");
        store(today.toString(), "4", "30", "20", "10", "2", "111");
        MainActivity activity = openTab(R.id.calendarFragment);
        activity.findViewById(R.id.cal_old_style_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Waiting on the second cell's date ensures both rows have been bound before the first is
        // checked.
        waitFor(() -> text(grid.getChildAt(1), R.id.days_date).equals(today.toString()));
        assertEquals("Day 1", text(grid.getChildAt(0), R.id.days_display));
        assertEquals(today.minusDays(3).toString(), text(grid.getChildAt(0), R.id.days_date));
        assertEquals("2", text(grid.getChildAt(0), R.id.level_display));

        grid.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_pushup) != null && text(activity.getWindow().getDecorView(), R.id.tv_pushup).length() > 0);
        assertEquals("5 push-ups", text(activity.getWindow().getDecorView(), R.id.tv_pushup));
    }

    @Test
    public void statsShowTheChosenWeekAndExercise() throws Exception {
        // The start of the current week under the default locale's first day of week, which is how
        // the stats page groups weeks. The first three rows fall in this week and the fourth seven
        // days earlier, in the previous week.
        LocalDate start = today.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).getFirstDayOfWeek()));
        store(start.plusDays(1).toString(), "3", "20", "0", "0", "0", "111");
        store(start.plusDays(2).toString(), "3", "0", "0", "0", "9", "112");
        store(start.plusDays(3).toString(), "3", "30", "0", "0", "0", "111");
        store(start.minusDays(7).toString(), "3", "7", "0", "0", "0", "111");
        OnePunchManDatabase db = OnePunchManDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Three weight logs for the weight chart, which must end with three entries.
        for (String[] w : new String[][]{{"80", "2026-01-01"}, {"79", "2026-01-05"}, {"78", "2026-01-09"}}) {
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO tbl_user_weight (userId, userWeight, loggedDate, weightMetric) VALUES ('u', ?, ?, 'kg')", w);
        }
        MainActivity activity = openTab(R.id.statsFragment);
        View root = activity.getWindow().getDecorView();
        // This week's push-ups are 20 + 30 = 50. The total across all rows adds the previous
        // week's 7, giving 57, and the four stored days read 4.0 active days once non-digits are
        // stripped.
        waitFor(() -> text(root, R.id.week_slider_count).equals("50.0"));
        assertEquals("57.0", text(root, R.id.stats_total_count));
        assertEquals("3.0", text(root, R.id.stats_total_reps));
        assertEquals("19", text(root, R.id.stats_avg));
        assertEquals("4.0", text(root, R.id.stats_total_active_day).replaceAll("[^0-9.]", ""));
        waitFor(() -> ((LineChart) root.findViewById(R.id.lineChartView_user_weight)).getData() != null);
        assertEquals(3, ((LineChart) root.findViewById(R.id.lineChartView_user_weight)).getData().getEntryCount());

        root.findViewById(R.id.chip_cardio).performClick();
        waitFor(() -> text(root, R.id.week_slider_count).equals("3.0"));
        root.findViewById(R.id.chip_pushup).performClick();
        // Switching back to push-ups and paging one week back shows the previous week's 7.
        root.findViewById(R.id.week_slider_prev).performClick();
        waitFor(() -> text(root, R.id.week_slider_count).equals("7.0"));

        // a new row redraws only the shown week and exercise, not the ones shown before
        Set<String> counts = record(root.findViewById(R.id.week_slider_count));
        Set<String> totals = record(root.findViewById(R.id.stats_total_count));
        store(start.minusDays(5).toString(), "3", "5", "0", "0", "0", "111");
        // The row is written with raw SQL, bypassing Room's own write tracking, so the
        // invalidation tracker is asked to refresh and notify the observers.
        db.getInvalidationTracker().refreshVersionsAsync();
        waitFor(() -> counts.contains("12.0") && totals.contains("62.0"));
        // Another half second of idling leaves time for any redraw of other weeks or exercises to
        // reach the watchers.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Each view received only its new value: the previous week's push-ups 7 + 5 = 12 and the
        // total 57 + 5 = 62.
        assertEquals(Collections.singleton("12.0"), counts);
        assertEquals(Collections.singleton("62.0"), totals);
    }

    /** The texts a view is given from now on. */
    private static Set<String> record(TextView view) {
        // onTextChanged receives the whole new text, so the set holds complete texts with repeats
        // merged.
        Set<String> seen = new HashSet<>();
        view.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { seen.add(s.toString()); }
            @Override public void afterTextChanged(Editable s) {}
        });
        return seen;
    }
}
