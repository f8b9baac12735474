/*
 * Executes a Room query, supplied from outside, on the database of a WorkoutDaoImpl and returns
 * its rows as Vector3 values built from the total, setCount and average columns. The statement
 * stays owned by this object until finalize releases it, so call() can run again meanwhile.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.workout.model.Vector3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class AverageListRecentCallable implements Callable<List<Vector3>> {
  public final WorkoutDaoImpl database;

  public final RoomSQLiteQuery statement;

  @Override
  public List<Vector3> call() throws Exception {
    final Cursor _cursor = DBUtil.query(database.__db, statement, false, null);
    try {
      // Every column is resolved by name before iteration, so a query missing any of the four
      // fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfSetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "setCount");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      // Sized to the row count up front. An empty result gives an empty list, never null.
      final List<Vector3> _result = new ArrayList<Vector3>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Vector3 _item;
        final float _tmpAverage;
        _tmpAverage = _cursor.getFloat(_cursorIndexOfAverage);
        final float _tmpSetCount;
        _tmpSetCount = _cursor.getFloat(_cursorIndexOfSetCount);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        // The constructor takes total, setCount, average, the reverse of the read order: average
        // 8, setCount 5, total 40 gives Vector3(40, 5, 8).
        _item = new Vector3(_tmpTotal,_tmpSetCount,_tmpAverage);
        // The id column is read but not stored on the item
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor even when reading a row throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    statement.release();
  }

  public AverageListRecentCallable(final WorkoutDaoImpl database, final RoomSQLiteQuery statement) {
    this.database = database;
    this.statement = statement;
  }
}
