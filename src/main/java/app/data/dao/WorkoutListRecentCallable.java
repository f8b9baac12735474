/*
 * Turns the rows of a prepared Room query, run on the WorkoutDaoImpl's database, into
 * WorkoutActivity objects. The constructor receives seven column values, and the id, the four time
 * columns, side_workout and calories_burnt are set afterwards. Only finalize releases the
 * statement, so call() may run more than once with it.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.workout.model.WorkoutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class WorkoutListRecentCallable implements Callable<List<WorkoutActivity>> {
  public final WorkoutDaoImpl database;

  public final RoomSQLiteQuery statement;

  @Override
  public List<WorkoutActivity> call() throws Exception {
    // The query goes through the DAO's shared __db handle.
    final Cursor _cursor = DBUtil.query(database.__db, statement, false, null);
    try {
      // All fourteen columns are resolved by name before the loop, so a missing column throws
      // before any item is created.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmailId");
      final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
      final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "running_time");
      final int _cursorIndexOfPushupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pushups_count");
      final int _cursorIndexOfPushupsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushups_time");
      final int _cursorIndexOfSitupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "situps_count");
      final int _cursorIndexOfSitupsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "situps_time");
      final int _cursorIndexOfSquatsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "squats_count");
      final int _cursorIndexOfSquatsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "squats_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_date");
      final int _cursorIndexOfOpmCurrentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "opm_current_level");
      final int _cursorIndexOfSideWorkout = CursorUtil.getColumnIndexOrThrow(_cursor, "side_workout");
      final int _cursorIndexOfCaloriesBurnt = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_burnt");
      // Capacity equals the row count. An empty result produces an empty list, never null.
      final List<WorkoutActivity> _result = new ArrayList<WorkoutActivity>(_cursor.getCount());
      // One item is added per row in cursor order, so any ordering of recent entries comes from
      // the query, not from this loop.
      while(_cursor.moveToNext()) {
        final WorkoutActivity _item;
        final String _tmpUserEmailId;
        _tmpUserEmailId = _cursor.getString(_cursorIndexOfUserEmailId);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfRunningDistance);
        final String _tmpPushups;
        _tmpPushups = _cursor.getString(_cursorIndexOfPushupsCount);
        final String _tmpSitups;
        _tmpSitups = _cursor.getString(_cursorIndexOfSitupsCount);
        final String _tmpSquats;
        _tmpSquats = _cursor.getString(_cursorIndexOfSquatsCount);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpCurrentLevel;
        _tmpCurrentLevel = _cursor.getString(_cursorIndexOfOpmCurrentLevel);
        // Arguments run email, distance, pushups count, situps count, squats count, date, level.
        // running_time is left out even though it sits between distance and pushups in the table,
        // so the order is not the column order.
        _item = new WorkoutActivity(_tmpUserEmailId,_tmpDistance,_tmpPushups,_tmpSitups,_tmpSquats,_tmpDate,_tmpCurrentLevel);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Assigned after the constructor, so the stored id wins over any default it set.
        _item.id = _tmpId;
        // The four durations are strings copied onto the item after construction.
        final String _tmpRunningTime;
        _tmpRunningTime = _cursor.getString(_cursorIndexOfRunningTime);
        _item.runningTime = _tmpRunningTime;
        final String _tmpPushupsTime;
        _tmpPushupsTime = _cursor.getString(_cursorIndexOfPushupsTime);
        _item.pushupsTime = _tmpPushupsTime;
        final String _tmpSitupsTime;
        _tmpSitupsTime = _cursor.getString(_cursorIndexOfSitupsTime);
        _item.situpsTime = _tmpSitupsTime;
        final String _tmpSquatsTime;
        _tmpSquatsTime = _cursor.getString(_cursorIndexOfSquatsTime);
        _item.squatsTime = _tmpSquatsTime;
        final String _tmpSideWorkouts;
        _tmpSideWorkouts = _cursor.getString(_cursorIndexOfSideWorkout);
        _item.sideWorkout = _tmpSideWorkouts;
        final int _tmpCalories;
        // Only calories use getInt. Every other workout field is read as a string.
        _tmpCalories = _cursor.getInt(_cursorIndexOfCaloriesBurnt);
        _item.caloriesBurnt = _tmpCalories;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop completes or a read throws, so the cursor never outlives call().
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the statement through release(). Any later use of it is not allowed.
    statement.release();
  }

  public WorkoutListRecentCallable(final WorkoutDaoImpl database, final RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }
}
