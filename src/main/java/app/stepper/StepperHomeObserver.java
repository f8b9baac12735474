/*
 * LiveData observer for StepperHomeFragment whose variant picks one of three roles. Variant 0
 * stores the week's step list on the fragment. Variant 2 takes today's record from the list's
 * first element and draws the goal arc and step count. Variant 1 builds the seven-day bar chart
 * and the weekly total. Variants 1 and 2 call requireContext() or requireActivity(), which throw
 * if the fragment is not attached.
 */
package app.stepper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import app.billing.databinding.ProgressBinding;
import app.bmi.repository.StepsRepository;
import app.calories.steps.DayClock;
import app.calories.steps.StepSummary;
import app.workout.model.DaySteps;

import com.seldedex.onepunchman.custom.views.ColorArcProgressBar;
import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;
import com.seldedex.onepunchman.tracker.R;
import com.db.williamchart.view.BarChartView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public final class StepperHomeObserver implements Observer {
	public final int variant;
	public final Object target;

	public StepperHomeObserver(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // androidx.lifecycle.Observer
	public final void onChanged(Object _it) {
		int variant = this.variant;
		if (variant == 0) {
			List weekSteps = (List) _it;
			StepperHomeFragment stepperHomeFragment = (StepperHomeFragment) this.target;
			stepperHomeFragment.weekSteps = weekSteps;
			return;
		}
		// Anything other than 0, 1 or 2 throws.
		if (variant != 1) {
			if (variant != 2) {
				throw null;
			}
			List results = (List) _it;
			// An empty list leaves the arc and texts unchanged.
			if (!results.isEmpty()) {
				StepperHomeFragment fragment = (StepperHomeFragment) this.target;
				// Only element 0 is read, as today's record.
				DaySteps daySteps = (DaySteps) results.get(0);
				ProgressBinding progressBinding = fragment.mViewBinder;
				progressBinding.progressBar.setNeedProgress(true);
				// todayRowSteps keeps the stored count, while the arc uses the todaySteps
				// recomputed below.
				fragment.todayRowSteps = daySteps.stepCount;
				// The goal set on the goal screen, else the one stored with today's record.
				int goal = fragment.requireContext().getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE).getInt("key_stepper_user_goal", daySteps.userGoal);
				Activity requireActivity = fragment.requireActivity();
				Application application = requireActivity.getApplication();
				// Today's total is recomputed from a new StepsRepository rather than taken from
				// daySteps.
				int todaySteps = StepSummary.computeTodaySteps(new StepsRepository(application));
				ProgressBinding progressBinding2 = fragment.mViewBinder;
				// The arc grows past the goal once today's steps exceed it
				if (todaySteps > goal) {
					// Example: with a goal of 6000 and 7500 steps, max and current are both 7500,
					// giving a full arc. With 4000 steps, max is 6000 and current is 4000.
					progressBinding2.progressBar.setMaxValues((float) todaySteps);
					ProgressBinding progressBinding3 = fragment.mViewBinder;
					progressBinding3.progressBar.setCurrentValues((float) todaySteps);
				} else {
					progressBinding2.progressBar.setMaxValues((float) goal);
					ProgressBinding progressBinding4 = fragment.mViewBinder;
					progressBinding4.progressBar.setCurrentValues((float) todaySteps);
				}
				ProgressBinding progressBinding5 = fragment.mViewBinder;
				ColorArcProgressBar progressBar = progressBinding5.progressBar;
				Locale locale = Locale.getDefault();
				Context context = fragment.requireContext();
				String goalText = context.getResources().getString(R.string.steps_goal, String.valueOf(goal));
				// The goal number is already inserted by getString, so format gets an empty
				// argument array.
				String title = String.format(locale, goalText, Arrays.copyOf(new Object[0], 0));
				progressBar.setTitle(title);
				// The fragment's own method shows today's recomputed total.
				fragment.updateStepCountUi(todaySteps);
			}
			return;
		}
		// An empty list leaves the chart and the weekly total untouched.
		Collection weekResults = (List) _it;
		if (!weekResults.isEmpty()) {
			StepperHomeFragment fragment = (StepperHomeFragment) this.target;
			List reversedWeekSteps;
			// A list of 0 or 1 elements is copied, and a longer one is reversed, so [a, b, c]
			// becomes [c, b, a]. Every day scans the whole list, so order matters only when two
			// records share a logDate: the later one in reversedWeekSteps sets the bar.
			if (weekResults.size() <= 1) {
				reversedWeekSteps = CollectionsKt.toList(weekResults);
			} else {
				reversedWeekSteps = CollectionsKt.toMutableList(weekResults);
				CollectionsKt.reverse(reversedWeekSteps);
			}
			int barColor = fragment.getResources().getColor(R.color.cp_violet);
			LinkedHashMap<String, Float> stepsByDay = new LinkedHashMap<>();
			// All seven bars start violet. A day whose record meets its own goal is recoloured
			// cyan at that day's index.
			ArrayList<Integer> barColors = new ArrayList<>(Collections.nCopies(7, barColor));
			long currentTime = DayClock.getNowMillis();
			int sumSteps = 0;
			// Days 0 to 6 go to DayClock.getDayStartMillis. Labels enter the LinkedHashMap in loop
			// order, which is the order the chart receives them.
			for (int day = 0; day <= 6; day++) {
				long dayStart = DayClock.getDayStartMillis(day);
				// dayStart is the local start of the day in millis.
				LocalDate date = LocalDateTime.ofInstant(Instant.ofEpochMilli(dayStart), ZoneId.systemDefault()).toLocalDate();
				LocalDateTime startOfDay = LocalDateTime.of(date, LocalTime.MIDNIGHT);
				// EEE gives the short weekday name in the default locale, such as "Mon".
				// Locale.ROOT uppercases it to "MON", which is both the bar label and the map key.
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE");
				String dayName = formatter.format(startOfDay);
				Locale rootLocale = Locale.ROOT;
				String upperCase = dayName.toUpperCase(rootLocale);
				// A day with no matching record still gets a zero-height bar.
				stepsByDay.put(upperCase, 0.0F);
				for (DaySteps daySteps2 : (List<DaySteps>) reversedWeekSteps) {
					// Records match only by exact millisecond equality with the day's start.
					if (daySteps2.logDate == dayStart) {
						stepsByDay.put(upperCase, (float) daySteps2.stepCount);
						int steps = daySteps2.stepCount;
						// Zero and negative counts are left out of the weekly sum.
						if (steps > 0) {
							sumSteps += steps;
						}
						// Compared with the record's own userGoal, not the goal used for the arc.
						if (steps >= daySteps2.userGoal) {
							barColors.set(day, fragment.getResources().getColor(R.color.cp_cyan));
						}
						// Only a record whose logDate exactly equals DayClock.getNowMillis() takes
						// this path.
						if (daySteps2.logDate == currentTime) {
							int todaySteps = daySteps2.stepCount;
							int stepCount = fragment.stepCount;
							// A negative stored count is offset by the fragment's live stepCount:
							// -200 with a stepCount of 1500 gives 1300. Integer.MIN_VALUE is left
							// as it is.
							if (todaySteps != Integer.MIN_VALUE && todaySteps < 0) {
								todaySteps += stepCount;
							}
							stepsByDay.put(upperCase, (float) todaySteps);
						}
					}
				}
			}
			ProgressBinding progressBinding6 = fragment.mViewBinder;
			// barColors is indexed by day, in the same order as the map's entries.
			progressBinding6.stepperCardGraph.weeklyStepsChart.setBarsColorsList(barColors);
			ProgressBinding progressBinding7 = fragment.mViewBinder;
			progressBinding7.stepperCardGraph.weeklyStepsChart.animate(stepsByDay);
			ProgressBinding progressBinding8 = fragment.mViewBinder;
			BarChartView chart = progressBinding8.stepperCardGraph.weeklyStepsChart;
			Context context = fragment.requireContext();
			chart.setLabelsFont(ResourcesCompat.getFont(context, R.font.blenderpro));
			ProgressBinding progressBinding9 = fragment.mViewBinder;
			TextView weeklyTextView;
			String weeklyText;
			// sumSteps only adds positive counts, so it is negative only after int overflow, and
			// then "00" is shown.
			if (sumSteps < 0) {
				weeklyTextView = progressBinding9.stepperCardGraph.sevenDaysStepsCount;
				weeklyText = "00";
			} else {
				weeklyTextView = progressBinding9.stepperCardGraph.sevenDaysStepsCount;
				weeklyText = String.valueOf(sumSteps);
			}
			weeklyTextView.setText(weeklyText);
		}
	}
}
