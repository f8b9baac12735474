package app.data.dao;

import android.database.Cursor;

import app.workout.model.DaySteps;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row into a DaySteps of logDate, stepCount and userGoal. When no rows match it returns
 * an empty list.
 */
public class StepsLoaderA implements Callable<List<? extends DaySteps>> {
    public final StepDaoImpl dao;
    public final f0.v.j statement;

    public StepsLoaderA(StepDaoImpl stepDaoImpl, f0.v.j statement) {
        this.dao = stepDaoImpl;
        this.statement = statement;
    }

    @Override
    public List<? extends DaySteps> call() {
        // The cursor is closed on every call. The statement is kept for later calls.
        Cursor cursor = f0.v.p.b_2.c(this.dao.__db, this.statement, false, null);
        try {
            int _cursorIndexOfLogDate = f0.t.m.g(cursor, "logDate");
            int _cursorIndexOfStepCount = f0.t.m.g(cursor, "stepCount");
            int _cursorIndexOfUserGoal = f0.t.m.g(cursor, "userGoal");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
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
        this.statement.H();
    }
}
