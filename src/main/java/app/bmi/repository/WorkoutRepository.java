/*
 * Serves the workout history as LiveData and runs inserts and deletes off the main thread. The
 * constructor's select keeps only rows whose level is not the text 'null' and orders them newest
 * date first; Room reruns it whenever tbl_workout_activity changes. Three AsyncTask subclasses
 * each cast the DAO to its implementation and run one write inside a transaction: insert one
 * activity, delete by date, or delete every row.
 */
package app.bmi.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.data.dao.WorkoutDao;
import app.data.dao.WorkoutDaoImpl;
import app.data.dao.AllWorkoutsLoader;
import app.workout.model.WorkoutActivity;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * A repository class for Workouts.
 */

public class WorkoutRepository {
  /**
   * The DAO the three task classes take; it must be a WorkoutDaoImpl for their casts to succeed.
   */
  public WorkoutDao workoutDao;
  public LiveData<List<WorkoutActivity>> workouts;

  public WorkoutRepository(Application application) {
    OnePunchManDatabase workoutDb =
        OnePunchManDatabase.getInstance(application);

    workoutDao = workoutDb.workoutDao();
    WorkoutDaoImpl workoutDaoImpl = (WorkoutDaoImpl) workoutDao;
    // The filter compares with the four-letter string 'null'; a row whose level is SQL NULL is
    // also dropped, since NULL != 'null' is not true. Dates are stored as text, so DESC sorts them
    // by string comparison.
    RoomSQLiteQuery workoutsQuery = RoomSQLiteQuery.acquire("SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE opm_current_level!= 'null' ORDER BY workout_date DESC",
            0);
    workouts = workoutDaoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_workout_activity"}, false,
            new AllWorkoutsLoader(workoutDaoImpl, workoutsQuery));
  }

  /**
   * Writes only workoutActivities[0]; an empty call throws ArrayIndexOutOfBoundsException.
   */
  public static class InsertWorkoutTask
          extends AsyncTask<WorkoutActivity, Void, Void> {
    public WorkoutDao workoutDao;

    public InsertWorkoutTask(WorkoutDao workoutDao) {
      this.workoutDao = workoutDao;
    }

    @Override
    public Void doInBackground(WorkoutActivity... workoutActivities) {
      WorkoutDao dao = workoutDao;
      WorkoutActivity workoutActivity = workoutActivities[0];
      WorkoutDaoImpl workoutDaoImpl = (WorkoutDaoImpl) dao;
      workoutDaoImpl.__db.assertNotSuspendingTransaction();
      workoutDaoImpl.__db.beginTransaction();
      try {
        workoutDaoImpl.__insertionAdapterOfWorkoutActivity.insert(workoutActivity);
        workoutDaoImpl.__db.setTransactionSuccessful();
      } finally {
        workoutDaoImpl.__db.endTransaction();
      }
      return null;
    }
  }

  /**
   * Deletes every row whose workout_date equals strings[0] exactly as text.
   */
  public static class DeleteWorkoutByDateTask
          extends AsyncTask<String, Void, Void> {
    public WorkoutDao workoutDao;

    public DeleteWorkoutByDateTask(WorkoutDao workoutDao) {
      this.workoutDao = workoutDao;
    }

    @Override
    public Void doInBackground(String... strings) {
      WorkoutDao dao = workoutDao;
      String date = strings[0];
      WorkoutDaoImpl workoutDaoImpl = (WorkoutDaoImpl) dao;
      workoutDaoImpl.__db.assertNotSuspendingTransaction();
      // The statement is obtained and bound before beginTransaction(), and passed back in the finally after endTransaction().
      SupportSQLiteStatement statement = workoutDaoImpl.__preparedStmtOfDeleteByDate.acquire();
      // A null date binds NULL, and workout_date = NULL matches no row, so nothing is deleted.
      if (date == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, date);
      }
      workoutDaoImpl.__db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, which is not used.
        statement.executeUpdateDelete();
        workoutDaoImpl.__db.setTransactionSuccessful();
      } finally {
        workoutDaoImpl.__db.endTransaction();
        // Release follows endTransaction so the shared statement is freed for the next caller even
        // when the delete throws.
        workoutDaoImpl.__preparedStmtOfDeleteByDate.release(statement);
      }
      return null;
    }
  }

  /**
   * Empties tbl_workout_activity in one statement, after which the LiveData in the constructor
   * reruns its query.
   */
  public static class DeleteAllWorkoutsTask extends AsyncTask<Void, Void, Void> {
    public WorkoutDao workoutDao;

    public DeleteAllWorkoutsTask(WorkoutDao workoutDao) {
      this.workoutDao = workoutDao;
    }

    @Override
    public Void doInBackground(Void... voids) {
      WorkoutDaoImpl workoutDaoImpl = (WorkoutDaoImpl) workoutDao;
      workoutDaoImpl.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = workoutDaoImpl.__preparedStmtOfDeleteAll.acquire();
      workoutDaoImpl.__db.beginTransaction();
      try {
        statement.executeUpdateDelete();
        workoutDaoImpl.__db.setTransactionSuccessful();
      } finally {
        workoutDaoImpl.__db.endTransaction();
        workoutDaoImpl.__preparedStmtOfDeleteAll.release(statement);
      }
      return null;
    }
  }

}
