/*
 * Maps the first row of a prepared Room query, run on the WeightDaoImpl's database, to a
 * WeightEntry, or returns null when there are no rows. WeightDaoImpl runs it through LiveData,
 * which calls it again after each change to tbl_user_weight. The statement is released only in
 * finalize, so those repeated calls reuse it.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.workout.model.WeightEntry;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class WeightQueryCallable implements Callable<WeightEntry> {
  public final WeightDaoImpl weightDao;

  public final RoomSQLiteQuery statement;

  @Override
  public WeightEntry call() throws Exception {
    final Cursor _cursor = DBUtil.query(weightDao.__db, statement, false, null);
    try {
      // Column indexes are resolved before the cursor moves, so a missing column throws even when
      // the result is empty.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userWeight");
      final int _cursorIndexOfLoggedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedDate");
      final int _cursorIndexOfWeightMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "weightMetric");
      final WeightEntry _result;
      // Only the first row is read. The query in WeightDaoImpl limits itself to one row anyway.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        final String _tmpLoggedDate;
        _tmpLoggedDate = _cursor.getString(_cursorIndexOfLoggedDate);
        final String _tmpWeightMetric;
        _tmpWeightMetric = _cursor.getString(_cursorIndexOfWeightMetric);
        _result = new WeightEntry(_tmpUserId,_tmpWeight,_tmpLoggedDate,_tmpWeightMetric);
        // The id is set after construction, so it overrides whatever the constructor set.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // No rows gives null, so a LiveData observer sees null until an entry is logged.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    statement.release();
  }

  public WeightQueryCallable(final WeightDaoImpl weightDao, final RoomSQLiteQuery statement) {
    this.weightDao = weightDao;
    this.statement = statement;
  }
}
