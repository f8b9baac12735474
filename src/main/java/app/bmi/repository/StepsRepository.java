/*
 * Reads and writes daily step counts in tbl_opm_steps. The constructor exposes every row as
 * LiveData that Room refreshes when the table changes. getTodaySteps and getStepsForDate run
 * blocking queries on the calling thread. Inserts and updates go to the two AsyncTask subclasses,
 * each writing one row inside a transaction. A row whose logDate is -1 holds today's count:
 * insertTodaySteps writes it and getTodaySteps reads it.
 */
package app.bmi.repository;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.dao.StepDao;
import app.data.dao.StepDaoImpl;
import app.data.dao.AllStepsLoader;
import app.workout.model.DaySteps;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A repository class to handles steps data
 * and acts as mediator between App and data source.
 **/

public final class StepsRepository {
  public final String tag = StepsRepository.class.getSimpleName();
  public final StepDao stepsDao;
  public final LiveData<List<DaySteps>> steps;

  public StepsRepository(Application application) {
    OnePunchManDatabase stepsDb = OnePunchManDatabase.getInstance(application);
    stepsDao = stepsDb.stepsDao();
    StepDaoImpl stepDaoImpl = (StepDaoImpl) stepsDao;
    RoomSQLiteQuery stepsQuery = RoomSQLiteQuery.acquire("SELECT `tbl_opm_steps`.`logDate` AS `logDate`, `tbl_opm_steps`.`stepCount` AS `stepCount`, `tbl_opm_steps`.`userGoal` AS `userGoal` FROM tbl_opm_steps",
            0);
    steps = stepDaoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_opm_steps"}, false,
            new AllStepsLoader(stepDaoImpl, stepsQuery));
  }

  /**
   * Returns the stepCount of the first row whose logDate is -1, or 0 when no such row exists; the
   * cursor and pooled query are released in the finally even if reading throws.
   */
  public final int getTodaySteps() {
    StepDaoImpl stepDaoImpl = (StepDaoImpl) stepsDao;
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT stepCount FROM tbl_opm_steps WHERE logDate = -1", 0);
    stepDaoImpl.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(stepDaoImpl.__db, query, false, null);
    try {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Queues a row with logDate -1, the given count and goal -1, and returns before the write
   * completes.
   */
  public final void insertTodaySteps(int steps) {
    DaySteps daySteps = new DaySteps(-1, steps, -1);
    new StepsRepository.InsertStepsTask(stepsDao).execute(daySteps);
  }

  // Adds the entry's steps to the latest row, then stores the entry with a negated count.
  public final void updateSteps(DaySteps newDayStepsEntity) {
    Intrinsics.checkNotNullParameter(newDayStepsEntity, "newDayStepsEntity");
    DaySteps todaySteps = ((StepDaoImpl) stepsDao).getLatestStep();

    // With no latest row, only the insert below runs. Example: a latest row at 500 and an entry of
    // 120 store 620 in the latest row and insert the entry as -120.
    if (todaySteps != null) {
      todaySteps.stepCount +=
                    newDayStepsEntity.stepCount;

      new StepsRepository
                  .UpdateStepsTask(stepsDao)
                  .execute(todaySteps);
      Log.d(tag, "NewLogic fresh entry for today is added to db successfully");
    }

    // The negation changes the caller's object too, so after the call its stepCount reads -120 in
    // the example above.
    newDayStepsEntity.stepCount =
            -newDayStepsEntity.stepCount;

    // Both tasks go through AsyncTask.execute, so they run one after another in call order on its
    // default serial executor.
    new StepsRepository
            .InsertStepsTask(stepsDao)
            .execute(newDayStepsEntity);

    Log.d(tag, "NewLogic last entry is updated in db successfully");
  }

  /**
   * Adds steps to the latest row and queues its update; with no latest row the steps are dropped.
   * Example: 300 plus 50 stores 350; a sum past Integer.MAX_VALUE wraps negative.
   */
  public final void addSteps(int steps) {
    DaySteps todaySteps = ((StepDaoImpl) stepsDao).getLatestStep();

    if (todaySteps != null) {
      todaySteps.stepCount = todaySteps.stepCount + steps;
      new StepsRepository
              .UpdateStepsTask(stepsDao)
              .execute(todaySteps);
      Log.d(tag, "NewLogic fresh entry for today is added to db successfully");
    }
  }

  /**
   * Returns the stepCount of the first row with that logDate, or Integer.MIN_VALUE both when no
   * row matches and when the stored count is 0, so callers cannot tell those two cases apart.
   */
  public final int getStepsForDate(long logDate) {
    StepDaoImpl stepDaoImpl = (StepDaoImpl) stepsDao;
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT stepCount FROM tbl_opm_steps WHERE logDate = ?", 1);
    query.bindLong(1, logDate);
    stepDaoImpl.__db.assertNotSuspendingTransaction();
    int steps = 0;
    Cursor cursor = DBUtil.query(stepDaoImpl.__db, query, false, null);
    try {
      if (cursor.moveToFirst()) {
        steps = cursor.getInt(0);
      }
    } finally {
      cursor.close();
      query.release();
    }
    if (steps == 0) {
      return Integer.MIN_VALUE;
    }
    return steps;
  }

  /**
   * Inserts only params[0]; further arguments are ignored and an empty call throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final class InsertStepsTask extends AsyncTask<DaySteps, Void, Void> {
    public final StepDao stepsDao;

    public InsertStepsTask(StepDao stepsDao) {
      super();
      Intrinsics.checkNotNullParameter(stepsDao, "stepsDao");
      this.stepsDao = stepsDao;
    }

    public Void doInBackground(DaySteps... params) {
      Intrinsics.checkNotNullParameter(params, "params");
      StepDao dao = stepsDao;
      DaySteps daySteps = params[0];
      StepDaoImpl stepDaoImpl = (StepDaoImpl) dao;
      stepDaoImpl.__db.assertNotSuspendingTransaction();
      stepDaoImpl.__db.beginTransaction();
      try {
        // The write sits inside the try, so endTransaction() in the finally runs whether or not it throws.
        stepDaoImpl.__insertionAdapterOfDaySteps.insert(daySteps);
        stepDaoImpl.__db.setTransactionSuccessful();
      } finally {
        stepDaoImpl.__db.endTransaction();
      }
      return null;
    }
  }

  /**
   * Updates the row matching params[0] through the update adapter; if handle throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  public static final class UpdateStepsTask extends AsyncTask<DaySteps, Void, Void> {
    public final StepDao stepsDao;

    public UpdateStepsTask(StepDao stepsDao) {
      super();
      Intrinsics.checkNotNullParameter(stepsDao, "stepsDao");
      this.stepsDao = stepsDao;
    }

    public Void doInBackground(DaySteps... params) {
      Intrinsics.checkNotNullParameter(params, "params");
      StepDao dao = stepsDao;
      DaySteps daySteps = params[0];
      StepDaoImpl stepDaoImpl = (StepDaoImpl) dao;
      stepDaoImpl.__db.assertNotSuspendingTransaction();
      stepDaoImpl.__db.beginTransaction();
      try {
        stepDaoImpl.__updateAdapterOfDaySteps.handle(daySteps);
        stepDaoImpl.__db.setTransactionSuccessful();
      } finally {
        stepDaoImpl.__db.endTransaction();
      }
      return null;
    }
  }
}
