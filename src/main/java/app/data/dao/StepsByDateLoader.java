/*
 * Runs a step query built by StepDaoImpl against that DAO's __db and maps each row to a DaySteps,
 * so a caller can fetch the list through a Callable. Each call opens and closes its own cursor,
 * while the statement stays with the loader.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.workout.model.DaySteps;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row into a DaySteps of logDate, stepCount and userGoal. When no rows match it returns
 * an empty list.
 */
public class StepsByDateLoader implements Callable<List<DaySteps>> {
    public final StepDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StepsByDateLoader(StepDaoImpl stepDaoImpl, RoomSQLiteQuery statement) {
        this.dao = stepDaoImpl;
        this.statement = statement;
    }

    @Override
    public List<DaySteps> call() {
        // The cursor is closed on every call. The statement is kept for later calls.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // If the result lacks logDate, stepCount or userGoal, getColumnIndexOrThrow throws
            // before any row is mapped.
            int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(cursor, "logDate");
            int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(cursor, "stepCount");
            int _cursorIndexOfUserGoal = CursorUtil.getColumnIndexOrThrow(cursor, "userGoal");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // logDate is read as a long and stepCount and userGoal as ints. A NULL in any of
                // them becomes 0, and rows keep cursor order.
                arrayList.add(new DaySteps(cursor.getLong(_cursorIndexOfLogDate), cursor.getInt(_cursorIndexOfStepCount), cursor.getInt(_cursorIndexOfUserGoal)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The statement is handled only here, when the loader is collected.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
