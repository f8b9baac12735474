/*
 * Holds the Room objects that WorkoutRepository uses to write tbl_workout_activity directly. The
 * constructor builds one insertion adapter that binds all fourteen columns of an activity, and two
 * shared delete statements, by date and for the whole table. Callers open a transaction on __db
 * and run the adapter or an acquired statement. They then mark success, end the transaction and
 * release any statement they acquired.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.workout.model.WorkoutActivity;


import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Data Access Object implementation for the Workout Activity table
 */
public final class WorkoutDaoImpl implements WorkoutDao {
  /**
   * The database every transaction and statement here goes through.
   */
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<WorkoutActivity> __insertionAdapterOfWorkoutActivity;
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDate;
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkoutDaoImpl(RoomDatabase database) {
    this.__db = database;
    // Bind positions 1 to 14 follow the column list in createQuery; changing one side needs the
    // same change on the other.
    __insertionAdapterOfWorkoutActivity = new EntityInsertionAdapter<WorkoutActivity>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, WorkoutActivity entity) {
        WorkoutActivity workoutActivity = entity;
        // nullif(?, 0) in the query turns an id of 0 into NULL, so a new activity with id 0
        // inserts NULL as its id, letting SQLite assign one if the column is an integer primary
        // key.
        statement.bindLong(1, workoutActivity.id);
        // Each string field left null is stored as SQL NULL rather than as text.
        if (workoutActivity.userEmailId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, workoutActivity.userEmailId);
        }
        if (workoutActivity.runningDistance == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, workoutActivity.runningDistance);
        }
        if (workoutActivity.runningTime == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, workoutActivity.runningTime);
        }
        if (workoutActivity.pushupsCount == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, workoutActivity.pushupsCount);
        }
        if (workoutActivity.pushupsTime == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, workoutActivity.pushupsTime);
        }
        if (workoutActivity.situpsCount == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, workoutActivity.situpsCount);
        }
        if (workoutActivity.situpsTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, workoutActivity.situpsTime);
        }
        if (workoutActivity.squatsCount == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, workoutActivity.squatsCount);
        }
        if (workoutActivity.squatsTime == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, workoutActivity.squatsTime);
        }
        if (workoutActivity.workoutDate == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, workoutActivity.workoutDate);
        }
        if (workoutActivity.opmCurrentLevel == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, workoutActivity.opmCurrentLevel);
        }
        if (workoutActivity.sideWorkout == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, workoutActivity.sideWorkout);
        }
        // Unlike the string columns, calories has no null branch.
        statement.bindLong(14, workoutActivity.caloriesBurnt);
      }

      @Override
      public String createQuery() {
        // OR REPLACE means a row conflicting on a unique key, such as an existing id, is deleted
        // and replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `tbl_workout_activity` (`id`,`userEmailId`,`running_distance`,`running_time`,`pushups_count`,`pushups_time`,`situps_count`,`situps_time`,`squats_count`,`squats_time`,`workout_date`,`opm_current_level`,`side_workout`,`calories_burnt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    // Each shared statement compiles its query once and is reused across acquire and release
    // pairs; the single ? is bound by the caller.
    __preparedStmtOfDeleteByDate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_workout_activity WHERE workout_date = ?";
      }
    };
    __preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tbl_workout_activity";
      }
    };
  }
}
