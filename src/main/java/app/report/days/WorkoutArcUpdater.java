/*
 * Runnable that loads the workout logged on one date and draws it on that day's calendar cell.
 * DayBinder posts it to the main looper, so the Room query below runs synchronously on that thread
 * through the DAO's database. When a row is found, the workout is cached in the fragment's
 * dataByDate under the ISO date string, which DayContainer checks on tap. The arc view then gets
 * four progress rings, and the date text is shown in white on a pie-slice background tinted by
 * level. When no row is found, the arc is hidden and the date text is reset.
 */
package app.report.days;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.dao.WorkoutDaoImpl;
import app.workout.model.WorkoutActivity;
import app.bmi.viewmodel.WorkoutViewModel;
import app.util.AppUtils;
import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.report.CalendarFragment;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;
import java.util.Map;

import org.threeten.bp.LocalDate;

/**
 * <p>Loads the workout logged on one calendar day and shows it on the day's arc view</p>
 */
public final class WorkoutArcUpdater implements Runnable {

    public final LocalDate date;

    public final ArcProgressStackView workoutArcView;

    public final TextView dateText;

    public final CalendarFragment fragment;

    @Override
    public final void run() {
        WorkoutViewModel workoutViewModel = fragment.reportViewModel;
        String dateString = date.toString();
        WorkoutDaoImpl workoutDao = (WorkoutDaoImpl) workoutViewModel.repository.workoutDao;
        // Selects every workout column for rows on the bound date whose level is not the text
        // 'null'; the 1 is the number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE opm_current_level!= 'null' and workout_date = ?",
                1);
        if(dateString == null) {
            query.bindNull(1);
        } else {
            // LocalDate.toString gives ISO yyyy-MM-dd text, so workout_date must be stored in that
            // same form to match.
            query.bindString(1, dateString);
        }
        // Room's guard against running this blocking query inside a suspending transaction.
        workoutDao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(workoutDao.__db, query, false, null);
        WorkoutActivity workout;
        try {
            // Each lookup throws IllegalArgumentException if the query result lacks that column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userEmailIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userEmailId");
            int runningDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_distance");
            int runningTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "running_time");
            int pushupsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushups_count");
            int pushupsTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushups_time");
            int situpsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "situps_count");
            int situpsTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "situps_time");
            int squatsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "squats_count");
            int squatsTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "squats_time");
            int workoutDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workout_date");
            int currentLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "opm_current_level");
            int sideWorkoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "side_workout");
            int caloriesBurntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories_burnt");
            // only the first workout of the day is shown
            if(cursor.moveToFirst()) {
                // With no rows, moveToFirst is false and workout stays null, so the no-workout
                // branch below runs.
                workout = new WorkoutActivity(cursor.getString(userEmailIdIndex), cursor.getString(runningDistanceIndex),
                        cursor.getString(pushupsCountIndex), cursor.getString(situpsCountIndex),
                        cursor.getString(squatsCountIndex), cursor.getString(workoutDateIndex),
                        cursor.getString(currentLevelIndex));
                // Fields outside the seven-argument constructor are filled in from the same row.
                workout.id = cursor.getInt(idIndex);
                workout.runningTime = cursor.getString(runningTimeIndex);
                workout.pushupsTime = cursor.getString(pushupsTimeIndex);
                workout.situpsTime = cursor.getString(situpsTimeIndex);
                workout.squatsTime = cursor.getString(squatsTimeIndex);
                workout.sideWorkout = cursor.getString(sideWorkoutIndex);
                workout.caloriesBurnt = cursor.getInt(caloriesBurntIndex);
            } else {
                workout = null;
            }
        } finally {
            // The cursor is closed and the query released back to Room's pool even when a column
            // lookup throws; query must not be used after release.
            cursor.close();
            query.release();
        }
        View arcView = workoutArcView;
        if(workout != null) {
            arcView.setVisibility(View.VISIBLE);
            Map dataByDate = fragment.dataByDate;
            String dateKey = date.toString();
            // Cache read by DayContainer's click handler to choose between navigating and showing
            // a snackbar; MonthTitleUpdater clears it.
            dataByDate.put(dateKey, workout);

            Fragment hostFragment = fragment;
            ArcProgressStackView arcProgressStackView = workoutArcView;
            ArrayList<ArcProgressStackView.Model> progressModels = new ArrayList<>();
            String pushupsCount = workout.pushupsCount;
            String situpsCount = workout.situpsCount;
            String squatsCount = workout.squatsCount;
            String runningDistance = workout.runningDistance;
            String currentLevel = workout.opmCurrentLevel;
            String sideWorkout = workout.sideWorkout;
            int[] endColors = new int[4];
            // Both colour arrays need at least four entries, used in ring order running, squats,
            // situps, pushups; Color.parseColor throws IllegalArgumentException on text it cannot
            // parse.
            String[] endColorStrings = hostFragment.getResources().getStringArray(R.array.apsv_end_color);
            String[] bgColorStrings = hostFragment.getResources().getStringArray(R.array.apsv_bg_color);

            for(int endColorIndex = 0; endColorIndex < 4; ++endColorIndex) {
                endColors[endColorIndex] = Color.parseColor(endColorStrings[endColorIndex]);
            }

            // Counts and level are parsed with Integer.valueOf, which throws NumberFormatException
            // on non-numeric text.
            Integer level = Integer.valueOf(currentLevel);
            // The target is ten times the level, and each count becomes a percentage of it; for
            // example, level 3 gives a target of 30, so 15 squats gives 15 * 100 / 30 = 50.
            int monthlyTargets = level * 10;
            // Pushups are scaled by 100 here and divided by the target only when their model is
            // built below, which gives the same percentage formula as the other counts.
            float pushupsCountPercent = Integer.valueOf(pushupsCount) * 100.0F;
            float monthlyTargetsValue = monthlyTargets;
            float situpsCountPercent = Integer.valueOf(situpsCount) * 100.0F / monthlyTargetsValue;
            float squatsCountPercent = Integer.valueOf(squatsCount) * 100.0F / monthlyTargetsValue;

            int levelNumber = level;
            Integer distance = Integer.valueOf(runningDistance);
            // The running ring's value comes from AppUtils.computeRatio with the level, the side
            // workout and the distance.
            float runningKmPercent = AppUtils.computeRatio(levelNumber, sideWorkout, distance);

            ArcProgressStackView.Model runningModel = new ArcProgressStackView.Model("", runningKmPercent, Color.parseColor(bgColorStrings[0]), endColors[0]);
            ArcProgressStackView.Model squatsModel = new ArcProgressStackView.Model("", squatsCountPercent, Color.parseColor(bgColorStrings[1]), endColors[1]);
            ArcProgressStackView.Model situpsModel = new ArcProgressStackView.Model("", situpsCountPercent, Color.parseColor(bgColorStrings[2]), endColors[2]);
            ArcProgressStackView.Model pushupsModel = new ArcProgressStackView.Model("", pushupsCountPercent / monthlyTargetsValue, Color.parseColor(bgColorStrings[3]), endColors[3]);

            progressModels.clear();
            progressModels.add(runningModel);
            progressModels.add(squatsModel);
            progressModels.add(situpsModel);
            progressModels.add(pushupsModel);

            // Old models are cleared before the new list is set; the view is then laid out,
            // redrawn and animated.
            arcProgressStackView.getModels().clear();
            arcProgressStackView.setModels(progressModels);
            arcProgressStackView.requestLayout();
            arcProgressStackView.postInvalidate();
            arcProgressStackView.animateProgress();

            TextView calendarDateText = dateText;
            Resources resources = fragment.getResources();
            int sdkInt = Build.VERSION.SDK_INT;
            // API 23 added the theme-aware getColor overload; older versions use the
            // single-argument form.
            int textColor = sdkInt >= 23?resources.getColor(android.R.color.white, null):resources.getColor(android.R.color.white);
            calendarDateText.setTextColor(textColor);
            dateText.setBackground(
                    fragment.getResources().getDrawable(R.drawable.ic_pie_slice_bottom, null));

            // tint the date background with the colour of the workout's level
            int levelColor = UiHelper.getLevelColor(workout.opmCurrentLevel);
            // levelColor is a colour resource id from UiHelper.getLevelColor, resolved below the
            // same way as the text colour.
            Drawable background = dateText.getBackground();
            Resources levelResources = fragment.getResources();
            int tint = sdkInt >= 23?levelResources.getColor(levelColor, null):levelResources.getColor(levelColor);
            background.setTint(tint);
            // Returning here keeps the reset below for the no-workout case only.
            return;
        }

        // The views may still carry an arc, a background and white text from an earlier bind, so
        // all three are reset.
        arcView.setVisibility(View.GONE);
        dateText.setBackgroundColor(fragment.getResources().getColor(android.R.color.transparent));
        dateText.setTextColor(fragment.getResources().getColor(R.color.text_white_87));
    }

    public WorkoutArcUpdater(CalendarFragment fragment, LocalDate date, ArcProgressStackView workoutArcView, TextView dateText) {
        this.fragment = fragment;
        this.date = date;
        this.workoutArcView = workoutArcView;
        this.dateText = dateText;
    }
}
