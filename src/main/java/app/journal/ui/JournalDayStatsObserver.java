/*
 * Fills the journal day screen from a LiveData list, of which only the first WorkoutActivity is
 * used. It turns each stored count into an arc value below maxProgress and picks the cardio text
 * and icon from the side workout code. It also sets the level line and a class label derived from
 * the level. An empty list leaves every view as it was.
 */
package app.journal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.journal.JournalDayFragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class JournalDayStatsObserver<T> implements Observer {
    public final JournalDayFragment fragment;

    public JournalDayStatsObserver(JournalDayFragment journalDayFragment) {
        this.fragment = journalDayFragment;
    }

    @Override
    public void onChanged(Object o) {
        List dayWorkoutData = (List) o;
        if (!dayWorkoutData.isEmpty()) {
            JournalDayFragment journalDayFragment = this.fragment;
            // All counts, the distance and the level are parsed with Integer.parseInt, so each
            // must be a plain integer string for this entry.
            WorkoutActivity dayWorkout = (WorkoutActivity) dayWorkoutData.get(0);
            String workoutType;
            // Progress is maxProgress minus the done count, so the arc value falls as the count
            // rises. For example, maxProgress 100 and 30 pushups gives 70.
            int pushupProgress = journalDayFragment.maxProgress - Integer.parseInt(dayWorkout.pushupsCount);
            int situpProgress = journalDayFragment.maxProgress - Integer.parseInt(dayWorkout.situpsCount);
            int squatProgress = journalDayFragment.maxProgress - Integer.parseInt(dayWorkout.squatsCount);
            if (TextUtils.isEmpty(dayWorkout.sideWorkout)) {
                workoutType = String.valueOf(111);
            } else {
                workoutType = dayWorkout.sideWorkout;
            }
            String distance = dayWorkout.runningDistance;
            int cardioProgress;
            int cardioImageRes;
            TextView cardioText = journalDayFragment.cardioText;
            // 111 or no type is running, 113 skipping, 114 swimming, anything else cycling
            if (TextUtils.isEmpty(workoutType) || String.valueOf(111).equals(workoutType)) {
                // Running scales the distance by ten, so with maxProgress 100 a distance of 3
                // gives 70.
                cardioProgress = journalDayFragment.maxProgress - Integer.parseInt(distance) * 10;
                cardioText.setText(journalDayFragment.getString(R.string.running_count, distance));
                cardioImageRes = R.drawable.ic_running;
            } else if (String.valueOf(113).equals(workoutType)) {
                // Skipping divides the count by ten with integer division, so 250 skips gives 25
                // and then 75 out of 100.
                cardioProgress = journalDayFragment.maxProgress - Integer.parseInt(distance) / 10;
                cardioText.setText(journalDayFragment.getString(R.string.skipping_count, distance));
                cardioImageRes = R.drawable.ic_skipping_color;
            } else if (String.valueOf(114).equals(workoutType)) {
                // Swimming halves before multiplying, and integer division drops the remainder: 7
                // laps gives 3, then 30, then 70 out of 100.
                cardioProgress = journalDayFragment.maxProgress - Integer.parseInt(distance) / 2 * 10;
                cardioText.setText(journalDayFragment.getString(R.string.swimming_count, distance));
                cardioImageRes = R.drawable.ic_swimmer_color;
            } else {
                cardioText.setText(journalDayFragment.getString(R.string.running_count, distance));
                // Cycling uses the running_count string and divides by three before multiplying: 9
                // gives 3, then 30, then 70 out of 100.
                cardioProgress = journalDayFragment.maxProgress - Integer.parseInt(distance) / 3 * 10;
                cardioImageRes = R.drawable.ic_cyclist_color;
            }
            AppCompatImageView cardioIcon = journalDayFragment.cardioIcon;
            cardioIcon.setImageResource(cardioImageRes);
            journalDayFragment.pushupLoader.setProgress(pushupProgress);
            journalDayFragment.situpsLoader.setProgress(situpProgress);
            journalDayFragment.squatsLoader.setProgress(squatProgress);
            journalDayFragment.cardioLoader.setProgress(cardioProgress);
            journalDayFragment.pushupText.setText(journalDayFragment.getString(R.string.pushups_count, dayWorkout.pushupsCount));
            journalDayFragment.situpsText.setText(journalDayFragment.getString(R.string.situps_count, dayWorkout.situpsCount));
            journalDayFragment.squatsText.setText(journalDayFragment.getString(R.string.squats_count, dayWorkout.squatsCount));
            TextView tvLevel = journalDayFragment.levelText;
            TextView tvLevelClass = journalDayFragment.levelClassText;
            int currentLevel = Integer.parseInt(dayWorkout.opmCurrentLevel);
            Context context = tvLevel.getContext();
            Resources res = context.getResources();
            tvLevel.setText(res.getString(R.string.level_detail, String.valueOf(currentLevel)));
            // Level 10 gives class S, 7 to 9 class A, 5 and 6 class B, and 3 and 4 class C. Any
            // other level, whether below 3 or above 10, gives the new hero class.
            tvLevelClass.setText(res.getString(currentLevel == 10 ? R.string.class_s : (currentLevel >= 10 || currentLevel < 7) ? (currentLevel >= 7 || currentLevel < 5) ? (currentLevel >= 5 || currentLevel < 3) ? R.string.class_new_hero : R.string.class_c : R.string.class_b : R.string.class_a));
        }
    }
}
