/*
 * Data access for daily step rows in tbl_opm_steps, each holding a logDate, step count and user
 * goal. Direct reads acquire a pooled query, assert that no suspending transaction is open, run on
 * the calling thread and release the query in a finally block. getAllSteps instead hands its query
 * to AllStepsLoader and lets the invalidation tracker rerun it as LiveData when the table changes.
 * todaySteps reads the row whose logDate is -1.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.workout.model.DaySteps;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StepDaoImpl implements StepDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<DaySteps> __insertionAdapterOfDaySteps;
    public final EntityDeletionOrUpdateAdapter<DaySteps> __updateAdapterOfDaySteps;
    public final SharedSQLiteStatement __preparedStmtOfRemoveNegativeEntries;

    public StepDaoImpl(RoomDatabase database) {
        this.__db = database;

        // If logDate clashes with a unique key, OR REPLACE replaces the existing row instead of
        // failing the insert.
        this.__insertionAdapterOfDaySteps = new EntityInsertionAdapter<DaySteps>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DaySteps value) {
                statement.bindLong(1, value.logDate);
                statement.bindLong(2, value.stepCount);
                statement.bindLong(3, value.userGoal);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_opm_steps` (`logDate`,`stepCount`,`userGoal`) VALUES (?,?,?)";
            }
        };

        this.__updateAdapterOfDaySteps = new EntityDeletionOrUpdateAdapter<DaySteps>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DaySteps value) {
                statement.bindLong(1, value.logDate);
                statement.bindLong(2, value.stepCount);
                statement.bindLong(3, value.userGoal);
                // The fourth value is the WHERE key, so the row is found by its logDate. Binding
                // the same logDate into SET leaves the key unchanged.
                statement.bindLong(4, value.logDate);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `tbl_opm_steps` SET `logDate` = ?,`stepCount` = ?,`userGoal` = ? WHERE `logDate` = ?";
            }
        };

        new AtomicBoolean(false);

        // A reusable compiled statement that deletes every row with a stepCount below zero.
        this.__preparedStmtOfRemoveNegativeEntries = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_opm_steps WHERE stepCount < 0";
            }
        };

        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public DaySteps getLatestStep() {
        // The subquery picks the largest logDate, and only the first matching row is read. An
        // empty table leaves result null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `tbl_opm_steps`.`logDate` AS `logDate`, `tbl_opm_steps`.`stepCount` AS `stepCount`, `tbl_opm_steps`.`userGoal` AS `userGoal` FROM tbl_opm_steps WHERE logDate = (SELECT MAX(logDate) FROM tbl_opm_steps)", 0);
        // Throws if this blocking query is issued inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        DaySteps result = null;
        Cursor _cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
            int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
            int _cursorIndexOfUserGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "userGoal");
            if (_cursor.moveToFirst()) {
                result = new DaySteps(_cursor.getLong(_cursorIndexOfLogDate), _cursor.getInt(_cursorIndexOfStepCount), _cursor.getInt(_cursorIndexOfUserGoal));
            }
        } finally {
            _cursor.close();
            // The query comes from Room's shared pool, so it is returned here after the cursor
            // closes, even when reading threw.
            statement.release();
        }
        return result;
    }

    @Override
    public LiveData<List<DaySteps>> getAllSteps() {
        RoomSQLiteQuery stepsQuery = RoomSQLiteQuery.acquire("SELECT `tbl_opm_steps`.`logDate` AS `logDate`, `tbl_opm_steps`.`stepCount` AS `stepCount`, `tbl_opm_steps`.`userGoal` AS `userGoal` FROM tbl_opm_steps",
                0);
        // The table name tells the tracker which writes rerun the loader. false means the loader
        // is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_opm_steps"}, false,
                new AllStepsLoader(this, stepsQuery));
    }

    @Override
    public int todaySteps() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT stepCount FROM tbl_opm_steps WHERE logDate = -1", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // A missing -1 row gives 0, not null.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getDaySteps(long logDate) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT stepCount FROM tbl_opm_steps WHERE logDate = ?", 1);
        // Example: for a logDate with no row, steps stays 0, which matches a stored count of 0, so
        // callers cannot tell the two apart.
        query.bindLong(1, logDate);
        __db.assertNotSuspendingTransaction();
        int steps = 0;
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                steps = cursor.getInt(0);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return steps;
    }
}
