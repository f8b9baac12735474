/*
 * Exposes every weight entry as LiveData and inserts entries in the background. The constructor
 * casts the weight DAO to its implementation. It gives the database and a select over all five
 * columns to a loader that Room reruns when tbl_user_weight changes. InsertWeightTask writes one
 * entry inside a transaction.
 */
package app.bmi.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.data.dao.WeightDao;
import app.data.dao.WeightDaoImpl;
import app.data.dao.WeightListCallable;
import app.workout.model.WeightEntry;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;

import androidx.room.RoomSQLiteQuery;

import java.util.List;

/**
 *  A repository class for weight entries
 **/

public class WeightRepository {

  public LiveData<List<WeightEntry>> weights;
  public WeightDao weightDao;

  public WeightRepository(Application application) {
    OnePunchManDatabase weightDb =
            OnePunchManDatabase.getInstance(application);

    weightDao = weightDb.userWeightDao();

    WeightDaoImpl weightDaoImpl = (WeightDaoImpl) weightDao;
    RoomSQLiteQuery weightsQuery = RoomSQLiteQuery.acquire("SELECT `tbl_user_weight`.`id` AS `id`, `tbl_user_weight`.`userId` AS `userId`, `tbl_user_weight`.`userWeight` AS `userWeight`, `tbl_user_weight`.`loggedDate` AS `loggedDate`, `tbl_user_weight`.`weightMetric` AS `weightMetric` FROM tbl_user_weight",
            0);
    // Query ownership passes to the callable; it is not released here.
    weights = weightDaoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_user_weight"}, false,
            new WeightListCallable(weightDaoImpl, weightsQuery));
  }

  /**
   * Inserts only weightEntries[0] on a background thread; an empty call throws
   * ArrayIndexOutOfBoundsException.
   */
  public static class InsertWeightTask
          extends AsyncTask<WeightEntry, Void, Void> {
    public WeightDao weightDao;

    public InsertWeightTask(WeightDao weightDao) {
      this.weightDao = weightDao;
    }

    @Override
    public Void doInBackground(WeightEntry... weightEntries) {
      WeightDao dao = weightDao;
      WeightEntry weightEntry = weightEntries[0];
      WeightDaoImpl weightDaoImpl = (WeightDaoImpl) dao;
      weightDaoImpl.__db.assertNotSuspendingTransaction();
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      weightDaoImpl.__db.beginTransaction();
      try {
        weightDaoImpl.__insertionAdapterOfWeightEntry.insert(weightEntry);
        weightDaoImpl.__db.setTransactionSuccessful();
      } finally {
        weightDaoImpl.__db.endTransaction();
      }
      return null;
    }
  }

}
