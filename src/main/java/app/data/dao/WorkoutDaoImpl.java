package app.data.dao;

import app.workout.model.WorkoutActivity;

import f0.v.c;
import f0.v.h;
import f0.v.m;
import f0.x.a.f.f;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Data Access Object implementation for the Workout Activity table
 */
public final class WorkoutDaoImpl implements WorkoutDao {
  public final h database;
  public final c<WorkoutActivity> insertionAdapter;
  public final m deleteByDateStatement;
  public final m deleteAllStatement;

  public WorkoutDaoImpl(h database) {
    this.database = database;
    // Bind positions 1 to 14 follow the column list in the INSERT below, so reordering either side
    // alone puts values in the wrong columns.
    insertionAdapter = new c(database) {
      @Override
      public void d(f statement, Object entity) {
        WorkoutActivity workoutActivity = (WorkoutActivity) entity;
        // An id of 0 reaches nullif(?, 0) in the SQL and becomes NULL, so a new WorkoutActivity
        // gets no explicit key instead of overwriting row 0.
        statement.h.bindLong(1, workoutActivity.id);
        // Each null String field is stored as SQL NULL, not as the text "null".
        if (workoutActivity.userEmailId == null) {
          statement.h.bindNull(2);
        } else {
          statement.h.bindString(2, workoutActivity.userEmailId);
        }
        if (workoutActivity.runningDistance == null) {
          statement.h.bindNull(3);
        } else {
          statement.h.bindString(3, workoutActivity.runningDistance);
        }
        if (workoutActivity.runningTime == null) {
          statement.h.bindNull(4);
        } else {
          statement.h.bindString(4, workoutActivity.runningTime);
        }
        if (workoutActivity.pushupsCount == null) {
          statement.h.bindNull(5);
        } else {
          statement.h.bindString(5, workoutActivity.pushupsCount);
        }
        if (workoutActivity.pushupsTime == null) {
          statement.h.bindNull(6);
        } else {
          statement.h.bindString(6, workoutActivity.pushupsTime);
        }
        if (workoutActivity.situpsCount == null) {
          statement.h.bindNull(7);
        } else {
          statement.h.bindString(7, workoutActivity.situpsCount);
        }
        if (workoutActivity.situpsTime == null) {
          statement.h.bindNull(8);
        } else {
          statement.h.bindString(8, workoutActivity.situpsTime);
        }
        if (workoutActivity.squatsCount == null) {
          statement.h.bindNull(9);
        } else {
          statement.h.bindString(9, workoutActivity.squatsCount);
        }
        if (workoutActivity.squatsTime == null) {
          statement.h.bindNull(10);
        } else {
          statement.h.bindString(10, workoutActivity.squatsTime);
        }
        if (workoutActivity.workoutDate == null) {
          statement.h.bindNull(11);
        } else {
          statement.h.bindString(11, workoutActivity.workoutDate);
        }
        if (workoutActivity.opmCurrentLevel == null) {
          statement.h.bindNull(12);
        } else {
          statement.h.bindString(12, workoutActivity.opmCurrentLevel);
        }
        if (workoutActivity.sideWorkout == null) {
          statement.h.bindNull(13);
        } else {
          statement.h.bindString(13, workoutActivity.sideWorkout);
        }
        // caloriesBurnt is a primitive int, so it always binds as a number, 0 when never set.
        statement.h.bindLong(14, workoutActivity.caloriesBurnt);
      }

      @Override
      public String b() {
        // With INSERT OR REPLACE, a nonzero id that already exists replaces that whole row.
        return "INSERT OR REPLACE INTO `tbl_workout_activity` (`id`,`userEmailId`,`running_distance`,`running_time`,`pushups_count`,`pushups_time`,`situps_count`,`situps_time`,`squats_count`,`squats_time`,`workout_date`,`opm_current_level`,`side_workout`,`calories_burnt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    deleteByDateStatement = new m(database) {
      @Override
      public String b() {
        // workout_date is matched as text, so the caller's string must be in exactly the stored
        // format.
        return "DELETE FROM tbl_workout_activity WHERE workout_date = ?";
      }
    };
    deleteAllStatement = new m(database) {
      @Override
      public String b() {
        // There is no WHERE clause, so every row goes, whatever its userEmailId.
        return "DELETE FROM tbl_workout_activity";
      }
    };
  }
}
