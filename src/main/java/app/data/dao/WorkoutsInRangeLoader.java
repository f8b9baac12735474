/*
 * Runs a workout query built by WorkoutDaoImpl against that DAO's __db and maps each row to a
 * WorkoutActivity, so the list can be fetched through a Callable. Fourteen columns are looked up
 * by name before the loop. Seven go through the constructor and seven are assigned after it. Each
 * call has its own cursor, while the statement stays with the loader.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.workout.model.WorkoutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a workout query and turns each row into a WorkoutActivity. When no rows match it returns an
 * empty list, never null.
 */
public class WorkoutsInRangeLoader implements Callable<List<WorkoutActivity>> {
    /**
     * Supplies only its __db, the database the statement runs on.
     */
    public final WorkoutDaoImpl dao;
    /**
     * Holds the SQL and its bound arguments. call() never rebinds, so each run returns rows for
     * the same arguments.
     */
    public final RoomSQLiteQuery statement;

    public WorkoutsInRangeLoader(WorkoutDaoImpl workoutDaoImpl, RoomSQLiteQuery statement) {
        this.dao = workoutDaoImpl;
        this.statement = statement;
    }

    @Override
    public List<WorkoutActivity> call() {
        String userEmailId;
        WorkoutActivity workoutActivity;
        // The cursor is closed in finally, even when mapping a row throws.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Column positions are looked up once, before the row loop.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfUserEmailId = CursorUtil.getColumnIndexOrThrow(cursor, "userEmailId");
            int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(cursor, "running_distance");
            int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(cursor, "running_time");
            int _cursorIndexOfPushupsCount = CursorUtil.getColumnIndexOrThrow(cursor, "pushups_count");
            int _cursorIndexOfPushupsTime = CursorUtil.getColumnIndexOrThrow(cursor, "pushups_time");
            int _cursorIndexOfSitupsCount = CursorUtil.getColumnIndexOrThrow(cursor, "situps_count");
            int _cursorIndexOfSitupsTime = CursorUtil.getColumnIndexOrThrow(cursor, "situps_time");
            int _cursorIndexOfSquatsCount = CursorUtil.getColumnIndexOrThrow(cursor, "squats_count");
            int _cursorIndexOfSquatsTime = CursorUtil.getColumnIndexOrThrow(cursor, "squats_time");
            int _cursorIndexOfWorkoutDate = CursorUtil.getColumnIndexOrThrow(cursor, "workout_date");
            int _cursorIndexOfOpmCurrentLevel = CursorUtil.getColumnIndexOrThrow(cursor, "opm_current_level");
            int _cursorIndexOfSideWorkout = CursorUtil.getColumnIndexOrThrow(cursor, "side_workout");
            int _cursorIndexOfCaloriesBurnt = CursorUtil.getColumnIndexOrThrow(cursor, "calories_burnt");
            // Sized to the row count so the list never grows inside the loop.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The first moveToNext steps onto row one from before the start. With no rows the loop
            // is skipped and the empty list comes back.
            while (cursor.moveToNext()) {
                // getString returns null for NULL columns, so any of these seven can be null when
                // passed to the constructor.
                userEmailId = cursor.getString(_cursorIndexOfUserEmailId);
                String tempDist = cursor.getString(_cursorIndexOfRunningDistance);
                String tempPushup = cursor.getString(_cursorIndexOfPushupsCount);
                String tempSitup = cursor.getString(_cursorIndexOfSitupsCount);
                String tempSquat = cursor.getString(_cursorIndexOfSquatsCount);
                String mDate = cursor.getString(_cursorIndexOfWorkoutDate);
                String opmLevel = cursor.getString(_cursorIndexOfOpmCurrentLevel);
                // These seven columns go through the constructor in this order. The rest are
                // assigned afterwards.
                workoutActivity = new WorkoutActivity(userEmailId, tempDist, tempPushup, tempSitup, tempSquat, mDate, opmLevel);
                // id is set from the row after construction, so each entry carries its stored row
                // id.
                workoutActivity.id = cursor.getInt(_cursorIndexOfId);
                workoutActivity.runningTime = cursor.getString(_cursorIndexOfRunningTime);
                workoutActivity.pushupsTime = cursor.getString(_cursorIndexOfPushupsTime);
                workoutActivity.situpsTime = cursor.getString(_cursorIndexOfSitupsTime);
                workoutActivity.squatsTime = cursor.getString(_cursorIndexOfSquatsTime);
                workoutActivity.sideWorkout = cursor.getString(_cursorIndexOfSideWorkout);
                // calories_burnt is read as an int, while the other measures stay strings.
                workoutActivity.caloriesBurnt = cursor.getInt(_cursorIndexOfCaloriesBurnt);
                // getInt above gave 0 for a NULL calories_burnt, so a missing value cannot be told
                // from zero. Every row is added; nothing filters or deduplicates.
                arrayList.add(workoutActivity);
            }
            // The list keeps cursor order, so any ORDER BY in the statement decides the order.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * call() leaves the statement alone, so the loader can run again. The statement is only
     * handled here, at garbage collection.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
