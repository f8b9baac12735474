/*
 * Holds the Room database handle and an insertion adapter that writes workout-level rows into
 * tbl_opm_level. The adapter binds id, level and description to the INSERT's three placeholders in
 * that order. The public __db field is also what OpmLevelListLoader queries through.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.workout.model.WorkoutLevel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OpmLevelDaoImpl implements LevelDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<WorkoutLevel> __insertionAdapterOfWorkoutLevel;

    public OpmLevelDaoImpl(RoomDatabase database) {
        this.__db = database;
        new AtomicBoolean(false);
        this.__insertionAdapterOfWorkoutLevel = new EntityInsertionAdapter<WorkoutLevel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WorkoutLevel value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.level);
                // A null description is bound as SQL NULL, because bindString does not accept
                // null.
                if (value.description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.description);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a level whose id is still 0 lets the
                // table assign the key. OR ABORT makes a constraint clash fail this insert.
                return "INSERT OR ABORT INTO `tbl_opm_level` (`id`,`opmLevel`,`opmLevelInfo`) VALUES (nullif(?, 0),?,?)";
            }
        };
    }
}
