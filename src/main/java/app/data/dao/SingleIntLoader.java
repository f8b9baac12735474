/*
 * Runs a query through the step DAO's database and returns the first column of the first row as an
 * Integer. The result is null when there is no row or that value is SQL NULL. The statement is
 * released only on finalization, so the loader can be called more than once.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public class SingleIntLoader implements Callable<Integer> {
    public final StepDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SingleIntLoader(StepDaoImpl stepDaoImpl, RoomSQLiteQuery statement) {
        this.dao = stepDaoImpl;
        this.statement = statement;
    }

    @Override
    public Integer call() {
        Integer num = null;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    num = Integer.valueOf(cursor.getInt(0));
                }
            }
            return num;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
