/*
 * Runs a prepared query through the level DAO's database and maps every row to a WorkoutLevel,
 * returning them in cursor order. As a Callable, the caller chooses when and on which thread it
 * runs. The statement is not released after each call but only on finalization, so the same loader
 * can run repeatedly.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.workout.model.WorkoutLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class OpmLevelListLoader implements Callable<List<WorkoutLevel>> {
    public final OpmLevelDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public OpmLevelListLoader(OpmLevelDaoImpl opmLevelDaoImpl, RoomSQLiteQuery statement) {
        this.dao = opmLevelDaoImpl;
        this.statement = statement;
    }

    @Override
    public List<WorkoutLevel> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Columns are resolved by name once, so a query lacking any of the three throws before
            // a row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfOpmLevel = CursorUtil.getColumnIndexOrThrow(cursor, "opmLevel");
            int _cursorIndexOfOpmLevelInfo = CursorUtil.getColumnIndexOrThrow(cursor, "opmLevelInfo");
            // Presized to the row count; a query with no rows returns an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                WorkoutLevel workoutLevel = new WorkoutLevel(cursor.getInt(_cursorIndexOfOpmLevel), cursor.getString(_cursorIndexOfOpmLevelInfo));
                // The id is not a constructor argument, so it is assigned after the object is
                // built.
                workoutLevel.id = cursor.getInt(_cursorIndexOfId);
                arrayList.add(workoutLevel);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
