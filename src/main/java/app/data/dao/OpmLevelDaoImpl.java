package app.data.dao;

import app.workout.model.WorkoutLevel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OpmLevelDaoImpl implements LevelDao {
    public final f0.v.h __db;
    public final f0.v.c<WorkoutLevel> __insertionAdapterOfWorkoutLevel;

    public OpmLevelDaoImpl(f0.v.h database) {
        this.__db = database;
        new AtomicBoolean(false);
        // Bind positions 1 to 3 follow the column list: id, opmLevel, opmLevelInfo.
        this.__insertionAdapterOfWorkoutLevel = new f0.v.c<WorkoutLevel>(database) {
            @Override
            public void d(f0.x.a.f.f statement, WorkoutLevel value) {
                statement.h.bindLong(1, value.id);
                statement.h.bindLong(2, value.level);
                // A null description is stored as SQL NULL.
                if (value.description == null) {
                    statement.h.bindNull(3);
                } else {
                    statement.h.bindString(3, value.description);
                }
            }

            @Override
            public String b() {
                // nullif turns an id of 0 into NULL. OR ABORT makes the insert fail on a
                // constraint conflict.
                return "INSERT OR ABORT INTO `tbl_opm_level` (`id`,`opmLevel`,`opmLevelInfo`) VALUES (nullif(?, 0),?,?)";
            }
        };
    }
}
