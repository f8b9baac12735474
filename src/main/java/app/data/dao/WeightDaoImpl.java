/*
 * Holds the Room database for weight entries, an insert-or-replace writer for tbl_user_weight, and
 * a query for the newest entry as LiveData. The LiveData reruns a WeightQueryCallable whenever
 * Room reports a change to tbl_user_weight.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.workout.model.WeightEntry;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDaoImpl implements WeightDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WeightEntry> __insertionAdapterOfWeightEntry;

  public WeightDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeightEntry = new EntityInsertionAdapter<WeightEntry>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so new entries are inserted without an explicit
        // id. A nonzero id replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `tbl_user_weight` (`id`,`userId`,`userWeight`,`loggedDate`,`weightMetric`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightEntry value) {
        // Placeholder order must follow the column list above. Each nullable string is bound as
        // NULL when absent.
        stmt.bindLong(1, value.id);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.weight == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.weight);
        }
        if (value.loggedDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.loggedDate);
        }
        if (value.weightMetric == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.weightMetric);
        }
      }
    };
    // Created but never stored
    new AtomicBoolean(false);
  }

  @Override
  public LiveData<WeightEntry> getLatestWeight() {
    // loggedDate is written with bindString, so "latest" means the largest stored value in
    // SQLite's ordering. LIMIT 1 keeps at most one row, and no arguments are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `tbl_user_weight`.`id` AS `id`, `tbl_user_weight`.`userId` AS `userId`, `tbl_user_weight`.`userWeight` AS `userWeight`, `tbl_user_weight`.`loggedDate` AS `loggedDate`, `tbl_user_weight`.`weightMetric` AS `weightMetric` FROM tbl_user_weight ORDER BY loggedDate DESC LIMIT 1", 0);
    // Watching tbl_user_weight makes each insert or change there rerun the callable and push a new
    // value. The false flag means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_user_weight"}, false, new WeightQueryCallable(this, _statement));
  }
}
