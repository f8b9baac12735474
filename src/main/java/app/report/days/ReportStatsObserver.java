package app.report.days;

import android.widget.TextView;

import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;
import com.db.williamchart.view.DonutChartView;

import f0.o.t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import l0.a.a.p;

/**
 * <p>Observe Stats Data of all logged Workouts</p>
 */
public final class ReportStatsObserver<T> implements t {
    public final CalendarFragment fragment;

    @Override
    public void a(Object value) {
        // Items must be WorkoutActivity, and each workout_date must parse with the yyyy-MM-dd
        // pattern below.
        List allWorkouts = (List) value;

        fragment.workouts = allWorkouts;

        // Current month active days donut chart and streak donut chart
        final TextView monthReportLabel = this.fragment.mCurrentMonthReportTitle;
        monthReportLabel.setText(fragment.requireActivity().getResources()
                .getString(R.string.txt_cal_current_month_stats,
                        fragment.monthFormatter.a(b.i.a.f.A(l0.a.a.f.S()))));

        // Counts workouts, not distinct dates, so two workouts on one date count twice.
        int activeDaysCount = allWorkouts.size();
        float maxDaysInMonth = (float)p.y().w();
        final List activeDaysDonutValues = Arrays.asList((float) activeDaysCount, maxDaysInMonth);
        DonutChartView activeDaysDonutChart = fragment.mActiveDaysDonutCount;
        activeDaysDonutChart.d((List) activeDaysDonutValues);
        TextView activeDaysCountText = fragment.mActiveDaysDonut;
        activeDaysCountText.setText(String.valueOf(activeDaysCount));

        // max streak days
        int streak = 0;
        // With no workouts the streak is 0 and no dates are parsed.
        if (allWorkouts.size() == 0) {
            streak = 0;
        } else {
            l0.a.a.v.b_2 keyFormatter = l0.a.a.v.b_2.b("yyyy-MM-dd");
            ArrayList allWorkoutDatesList = new ArrayList();

            Iterator workoutIterator = allWorkouts.iterator();
            while (workoutIterator.hasNext()) {
                Object item = workoutIterator.next();
                l0.a.a.f d = l0.a.a.f.a0(((WorkoutActivity) item).workout_date, keyFormatter);
                allWorkoutDatesList.add(d);
            }

            List allWorkoutDatesSortedList = allWorkoutDatesList;
            if (allWorkoutDatesSortedList.size() > 1) {
                // The run scan below only links neighbours, so the dates must be in ascending
                // order.
                Collections.sort(allWorkoutDatesSortedList);
            }

            ArrayList streakDaysList = new ArrayList();
            // A run is recorded when it ends. The last index always ends a run, so a non-empty
            // date list adds at least one entry.
            int streakDates = 1;

            List workoutDatesList = allWorkoutDatesSortedList;
            int workoutDates = workoutDatesList.size();
            for(int index = 0; index < workoutDates; index++) {
                int nextIndex = index + 1;
                // a following calendar day extends the current streak
                if (nextIndex < workoutDates && Objects.equals(((l0.a.a.f) workoutDatesList.get(index)).c0(1L), workoutDatesList.get(nextIndex))) {
                    ++streakDates;
                } else {
                    streakDaysList.add(streakDates);
                    streakDates = 1;
                }
            }
            Iterator iterator = streakDaysList.iterator();
            Comparable maxVal;
            if (!iterator.hasNext()) {
                maxVal = null;
            } else {
                maxVal = (Comparable) iterator.next();
                while (iterator.hasNext()) {
                    Comparable nextIfAny = (Comparable) iterator.next();
                    if (maxVal.compareTo(nextIfAny) < 0) {
                        maxVal = nextIfAny;
                    }
                }
            }
            // maxVal is never null here: the list is non-empty, so streakDaysList holds at least
            // one run.
            streak = ((Number)maxVal).intValue();
        }
        int maxStreakDays = streak;
        // The streak donut shares its maximum with the active-days donut.
        final List streakDonutChartValues = Arrays.asList((float)maxStreakDays, maxDaysInMonth);
        DonutChartView streakDonutChart = fragment.mStreakDonutChart;
        streakDonutChart.d((List) streakDonutChartValues);
        TextView streakCountText = fragment.mStreakCount;
        streakCountText.setText(String.valueOf(maxStreakDays));

    }


    /**
     * <p>Workout Stats Observer</p>
     */
    public ReportStatsObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }
}
