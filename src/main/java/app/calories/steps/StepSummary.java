/*
 * Works out today's step figures from StepsRepository. It treats Integer.MIN_VALUE from
 * getStepsForDate as the marker for no stored value for today's log date. computeTodaySteps adds
 * that stored value to the running total. isTodayMissing also asks the steps table directly,
 * through the Room DAO's database, whether a row for today exists.
 */
package app.calories.steps;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.dao.StepDaoImpl;
import app.bmi.repository.StepsRepository;

public final class StepSummary {
  public static final int computeTodaySteps(StepsRepository stepRepo) {
    int totalToday = stepRepo.getTodaySteps();
    int lastKnown = stepRepo.getStepsForDate(DayClock.todayLogDate());
    // When the sentinel comes back, the baseline cancels the total and the result is 0. Otherwise
    // the two are summed, so 1200 today plus a stored 300 gives 1500.
    int baseline = lastKnown == Integer.MIN_VALUE ? -totalToday : lastKnown;
    return totalToday + baseline;
  }

  public static final boolean isTodayMissing(StepsRepository stepRepo) {
    long todayDate = DayClock.todayLogDate();
    StepDaoImpl dao = (StepDaoImpl) stepRepo.stepsDao;
    // The query has one bind argument, and it is bound to today's log date on the next line.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT logDate FROM tbl_opm_steps WHERE logDate= ? LIMIT 1)", 1);
    query.bindLong(1, todayDate);
    dao.__db.assertNotSuspendingTransaction();
    // The cursor and the pooled query must both be released, which is why the finally block closes
    // and releases them on every path.
    Cursor cursor = DBUtil.query(dao.__db, query, false, null);

    boolean todayExists;
    try {
      // EXISTS yields 0 or 1, and an empty cursor is also treated as no row.
      if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
        todayExists = true;
      } else {
        todayExists = false;
      }
    } finally {
      cursor.close();
      query.release();
    }
    int lastKnown = stepRepo.getStepsForDate(DayClock.todayLogDate());
    // Both alternatives require lastKnown to equal Integer.MIN_VALUE. The result is therefore true
    // exactly when that sentinel comes back, whether or not the row exists.
    return todayExists == false && lastKnown == Integer.MIN_VALUE || todayExists && lastKnown == Integer.MIN_VALUE;
  }
}
