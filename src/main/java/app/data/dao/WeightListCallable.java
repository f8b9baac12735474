/*
 * Turns every row of a caller-supplied Room query, run on the WeightDaoImpl's database, into a
 * WeightEntry built from userId, userWeight, loggedDate and weightMetric, with the row id set
 * afterwards. Only finalize releases the statement, so call() may be invoked more than once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.workout.model.WeightEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class WeightListCallable implements Callable<List<WeightEntry>> {
  public final WeightDaoImpl weightDao;

  public final RoomSQLiteQuery statement;

  @Override
  public List<WeightEntry> call() throws Exception {
    final Cursor _cursor = DBUtil.query(weightDao.__db, statement, false, null);
    try {
      // Indexes are resolved by name before iteration, so a query missing any of the five columns
      // fails before mapping starts.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userWeight");
      final int _cursorIndexOfLoggedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedDate");
      final int _cursorIndexOfWeightMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "weightMetric");
      // Presized to the row count. An empty result yields an empty list rather than null.
      final List<WeightEntry> _result = new ArrayList<WeightEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeightEntry _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        final String _tmpLoggedDate;
        _tmpLoggedDate = _cursor.getString(_cursorIndexOfLoggedDate);
        final String _tmpWeightMetric;
        _tmpWeightMetric = _cursor.getString(_cursorIndexOfWeightMetric);
        // Only the four non-key columns go through the constructor, in table order.
        _item = new WeightEntry(_tmpUserId,_tmpWeight,_tmpLoggedDate,_tmpWeightMetric);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The id is copied onto the entry after construction, overriding the constructor's value.
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor on every exit from the try.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // After release the statement belongs to Room again and must not be reused.
    statement.release();
  }

  public WeightListCallable(final WeightDaoImpl weightDao, final RoomSQLiteQuery statement) {
    this.weightDao = weightDao;
    this.statement = statement;
  }
}
