/*
 * Holds the workouts behind the thirty-day grid and thirty day labels. The labels are built once
 * by formatting the days_count string with the numbers 1 to 30 in order. ReportObserver replaces
 * entries later, while the labels stay as built.
 */
package app.report.days;

import android.content.res.Resources;

import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.R;

import java.util.ArrayList;
import java.util.List;

public class DaysData {
    public List<WorkoutActivity> entries;
    public Resources resources;
    public List<String> dayLabels;

    public DaysData(List<WorkoutActivity> entries, Resources resources) {
        this.entries = entries;
        this.resources = resources;

        List<String> thirtyDays = new ArrayList<>();
        for (int day = 1; day <= 30; day++) {
            thirtyDays.add(String.format
                    (resources.getString(R.string.days_count), String.valueOf(day)));
        }
        this.dayLabels = thirtyDays;
    }
}
