package app.data.dao;

import android.database.Cursor;

import app.workout.model.WorkoutLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row into a WorkoutLevel. When no rows match it returns an empty list.
 */
public class OpmLevelListLoader implements Callable<List<? extends WorkoutLevel>> {
    public final OpmLevelDaoImpl dao;
    public final f0.v.j statement;

    public OpmLevelListLoader(OpmLevelDaoImpl opmLevelDaoImpl, f0.v.j statement) {
        this.dao = opmLevelDaoImpl;
        this.statement = statement;
    }

    @Override
    public List<? extends WorkoutLevel> call() {
        // The cursor is closed in finally, even when mapping a row throws.
        Cursor cursor = f0.v.p.b_2.c(this.dao.__db, this.statement, false, null);
        try {
            int _cursorIndexOfId = f0.t.m.g(cursor, "id");
            int _cursorIndexOfOpmLevel = f0.t.m.g(cursor, "opmLevel");
            int _cursorIndexOfOpmLevelInfo = f0.t.m.g(cursor, "opmLevelInfo");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                WorkoutLevel workoutLevel = new WorkoutLevel(cursor.getInt(_cursorIndexOfOpmLevel), cursor.getString(_cursorIndexOfOpmLevelInfo));
                // id is not a constructor argument, so it is set after construction.
                workoutLevel.id = cursor.getInt(_cursorIndexOfId);
                arrayList.add(workoutLevel);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * call() leaves the statement alone, so the loader can run again. The statement is only
     * handled here.
     */
    @Override
    public void finalize() {
        this.statement.H();
    }
}
