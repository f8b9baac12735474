/*
 * Runs a prepared Room query on the database of a UserDaoImpl and maps only the first result row
 * to a UserProfile, or returns null when there are no rows. Six values go through the UserProfile
 * constructor and the rest are set on the object afterwards. The statement is released only in
 * finalize, so call() can run again until then.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.workout.model.UserProfile;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserQueryCallable implements Callable<UserProfile> {
  public final UserDaoImpl userDao;

  public final RoomSQLiteQuery statement;

  @Override
  public UserProfile call() throws Exception {
    final Cursor _cursor = DBUtil.query(userDao.__db, statement, false, null);
    try {
      // All twelve column indexes are resolved before the cursor moves, so a result missing any
      // user column throws before anything is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "userDob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "userGender");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userWeight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeight");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "userPicture");
      final int _cursorIndexOfSetLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "userSetLevel");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoints");
      final int _cursorIndexOfWeekPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "userWeekPoints");
      final int _cursorIndexOfCardioType = CursorUtil.getColumnIndexOrThrow(_cursor, "userCardioType");
      final UserProfile _result;
      // Only the first row is used. Any later rows the query returns are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfSetLevel);
        // The constructor takes level before weight, unlike the column order, so these arguments
        // cannot be reordered to match the table.
        _result = new UserProfile(_tmpEmail,_tmpName,_tmpDob,_tmpGender,_tmpLevel,_tmpWeight);
        // Set after construction, so the stored id replaces whatever the constructor left.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpHeight;
        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        // Height, picture, points, weekPoints and cardioType are not constructor arguments, so
        // each is copied onto the object in turn.
        _result.height = _tmpHeight;
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _result.picture = _tmpPicture;
        final float _tmpPoints;
        // Points are read as a float here, although the writers in UserDaoImpl bind them with
        // bindDouble.
        _tmpPoints = _cursor.getFloat(_cursorIndexOfPoints);
        _result.points = _tmpPoints;
        final String _tmpWeekPoints;
        _tmpWeekPoints = _cursor.getString(_cursorIndexOfWeekPoints);
        _result.weekPoints = _tmpWeekPoints;
        final int _tmpCardioType;
        _tmpCardioType = _cursor.getInt(_cursorIndexOfCardioType);
        _result.cardioType = _tmpCardioType;
      } else {
        // An empty result gives null rather than an empty profile, so callers must handle a
        // missing user.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor on both the normal and the exceptional path.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    statement.release();
  }

  public UserQueryCallable(final UserDaoImpl userDao, final RoomSQLiteQuery statement) {
    this.userDao = userDao;
    this.statement = statement;
  }
}
