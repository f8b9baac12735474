package app.data.dao;

import android.database.Cursor;

import app.workout.model.DaySteps;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StepDaoImpl implements StepDao {
    public final f0.v.h __db;
    public final f0.v.c<DaySteps> __insertionAdapterOfDaySteps;
    public final f0.v.b_2<DaySteps> __updateAdapterOfDaySteps;
    public final f0.v.m deleteQuery;

    public StepDaoImpl(f0.v.h database) {
        this.__db = database;

        this.__insertionAdapterOfDaySteps = new f0.v.c<DaySteps>(database) {
            @Override
            public void d(f0.x.a.f.f statement, DaySteps value) {
                statement.h.bindLong(1, value.logDate);
                statement.h.bindLong(2, value.stepCount);
                statement.h.bindLong(3, value.userGoal);
            }

            @Override
            public String b() {
                // OR REPLACE: an insert that breaks a uniqueness rule replaces the existing row
                // instead of failing.
                return "INSERT OR REPLACE INTO `tbl_opm_steps` (`logDate`,`stepCount`,`userGoal`) VALUES (?,?,?)";
            }
        };

        this.__updateAdapterOfDaySteps = new f0.v.b_2<DaySteps>(database) {
            @Override
            public void d(f0.x.a.f.f statement, DaySteps value) {
                // logDate is bound twice. Position 1 sets it and position 4 selects the row, so
                // the key never changes.
                statement.h.bindLong(1, value.logDate);
                statement.h.bindLong(2, value.stepCount);
                statement.h.bindLong(3, value.userGoal);
                statement.h.bindLong(4, value.logDate);
            }

            @Override
            public String b() {
                return "UPDATE OR REPLACE `tbl_opm_steps` SET `logDate` = ?,`stepCount` = ?,`userGoal` = ? WHERE `logDate` = ?";
            }
        };

        new AtomicBoolean(false);

        this.deleteQuery = new f0.v.m(database) {
            @Override
            public String b() {
                // Removes only rows with a negative stepCount.
                return "DELETE FROM tbl_opm_steps WHERE stepCount < 0";
            }
        };

        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Returns the row with the greatest logDate, or null when the table is empty. If several rows
     * share that date, only the first is returned.
     */
    public DaySteps getLatestStep() {
        f0.v.j statement = f0.v.j.k("SELECT `tbl_opm_steps`.`logDate` AS `logDate`, `tbl_opm_steps`.`stepCount` AS `stepCount`, `tbl_opm_steps`.`userGoal` AS `userGoal` FROM tbl_opm_steps WHERE logDate = (SELECT MAX(logDate) FROM tbl_opm_steps)", 0);
        this.__db.b();
        DaySteps result = null;
        Cursor _cursor = f0.v.p.b_2.c(this.__db, statement, false, null);
        try {
            int _cursorIndexOfLogDate = f0.t.m.g(_cursor, "logDate");
            int _cursorIndexOfStepCount = f0.t.m.g(_cursor, "stepCount");
            int _cursorIndexOfUserGoal = f0.t.m.g(_cursor, "userGoal");
            if (_cursor.moveToFirst()) {
                result = new DaySteps(_cursor.getLong(_cursorIndexOfLogDate), _cursor.getInt(_cursorIndexOfStepCount), _cursor.getInt(_cursorIndexOfUserGoal));
            }
        } finally {
            // Unlike the loaders, this method handles its statement right after its single use.
            _cursor.close();
            statement.H();
        }
        return result;
    }
}
