/*
 * Observes the list of logged workouts and refreshes the report's two donut charts. It stores the
 * list on the fragment and labels the section with the current month. The first chart shows the
 * number of workouts against the length of the current month. The second shows the longest run of
 * consecutive workout dates against the same month length. The streak comes from parsing every
 * workoutDate, sorting the dates and measuring runs where each date is exactly one day after the
 * one before.
 */
package app.report.days;

import android.widget.TextView;

import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.db.williamchart.view.DonutChartView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * <p>Observe Stats Data of all logged Workouts</p>
 */
public final class ReportStatsObserver<T> implements Observer {
    public final CalendarFragment fragment;

    @Override
    public void onChanged(Object value) {
        // The observed value must be a List of WorkoutActivity; each element is cast when its date
        // is parsed.
        List allWorkouts = (List) value;

        fragment.workouts = allWorkouts;

        // Current month active days donut chart and streak donut chart
        final TextView monthReportLabel = this.fragment.monthReportLabel;
        monthReportLabel.setText(fragment.requireActivity().getResources()
                .getString(R.string.txt_cal_current_month_stats,
                        fragment.monthFormatter.format(YearMonth.from(LocalDate.now()))));

        // Counts list entries rather than distinct dates, so two workouts on one day count twice.
        int activeDaysCount = allWorkouts.size();
        float maxDaysInMonth = (float)YearMonth.now().lengthOfMonth();
        // Donut values are the count followed by the month length; for example, 12 workouts in a
        // 30-day month gives [12.0, 30.0].
        final List activeDaysDonutValues = Arrays.asList((float) activeDaysCount, maxDaysInMonth);
        DonutChartView activeDaysDonutChart = fragment.mActiveDaysDonutChart;
        activeDaysDonutChart.animate((List) activeDaysDonutValues);
        TextView activeDaysCountText = fragment.activeDaysCountText;
        activeDaysCountText.setText(String.valueOf(activeDaysCount));

        // max streak days
        int streak = 0;
        if (allWorkouts.size() == 0) {
            streak = 0;
        } else {
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            ArrayList allWorkoutDatesList = new ArrayList();

            Iterator workoutIterator = allWorkouts.iterator();
            while (workoutIterator.hasNext()) {
                Object item = workoutIterator.next();
                // A workoutDate not in yyyy-MM-dd form makes parse throw DateTimeParseException.
                LocalDate date = LocalDate.parse(((WorkoutActivity) item).workoutDate, dateFormatter);
                allWorkoutDatesList.add(date);
            }

            List allWorkoutDatesSortedList = allWorkoutDatesList;
            if (allWorkoutDatesSortedList.size() > 1) {
                Collections.sort(allWorkoutDatesSortedList);
            }

            ArrayList streakDaysList = new ArrayList();
            int streakLength = 1;

            List workoutDatesList = allWorkoutDatesSortedList;
            int dateCount = workoutDatesList.size();
            // A run ends when the next date is not exactly one day later, or at the last date; for
            // example, sorted dates d, d+1, d+2, d+4 give runs [3, 1]. A repeated date also ends a
            // run, since d plus one day never equals d.
            for(int index = 0; index < dateCount; index++) {
                int nextIndex = index + 1;
                // a following calendar day extends the current streak
                if (nextIndex < dateCount && Objects.equals(((LocalDate) workoutDatesList.get(index)).plusDays(1L), workoutDatesList.get(nextIndex))) {
                    ++streakLength;
                } else {
                    // streakLength resets to 1 because the next date starts a run of its own.
                    streakDaysList.add(streakLength);
                    streakLength = 1;
                }
            }
            Iterator iterator = streakDaysList.iterator();
            Comparable longestStreak;
            if (!iterator.hasNext()) {
                longestStreak = null;
            } else {
                // A linear scan for the largest run length; for runs [3, 1] the result is 3.
                longestStreak = (Comparable) iterator.next();
                while (iterator.hasNext()) {
                    Comparable nextStreak = (Comparable) iterator.next();
                    if (longestStreak.compareTo(nextStreak) < 0) {
                        longestStreak = nextStreak;
                    }
                }
            }
            // longestStreak is never null here: the list is non-empty, so streakDaysList holds at least
            // one run.
            streak = ((Number)longestStreak).intValue();
        }
        int maxStreakDays = streak;
        final List streakDonutChartValues = Arrays.asList((float)maxStreakDays, maxDaysInMonth);
        DonutChartView streakDonutChart = fragment.mStreakDonutChart;
        streakDonutChart.animate((List) streakDonutChartValues);
        TextView streakCountText = fragment.streakCountText;
        streakCountText.setText(String.valueOf(maxStreakDays));

    }


    /**
     * <p>Workout Stats Observer</p>
     */
    public ReportStatsObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
