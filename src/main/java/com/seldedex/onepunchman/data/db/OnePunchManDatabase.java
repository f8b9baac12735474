/*
 * Declares the app's Room database: five abstract DAO accessors, the 1-to-2 and 2-to-3 schema
 * migrations, and one database per process, built lazily. getInstance builds it once through
 * buildDatabase, which registers both migrations, a destructive fallback and the creation
 * callback. OnePunchManDatabase_Impl supplies the tables and the DAO objects. When the database
 * file is first created, the callback hands workout seeding to a background thread.
 */
package com.seldedex.onepunchman.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.LevelDao;
import app.data.dao.UserDao;
import app.data.dao.StepDao;
import app.data.dao.WeightDao;
import app.data.dao.WorkoutDao;

import app.workout.seed.WorkoutSeeder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class OnePunchManDatabase extends RoomDatabase {

    public static OnePunchManDatabase instance;

    /**
     * Each DAO accessor is implemented in OnePunchManDatabase_Impl, which creates its DAO on the
     * first call and returns that same object afterwards.
     */
    public abstract UserDao userDao();

    public abstract WorkoutDao workoutDao();

    public abstract WeightDao userWeightDao();

    public abstract LevelDao levelDao();

    public abstract StepDao stepsDao();

    /**
     * The versions come from the constructor, and buildDatabase passes 1 and 2. Room picks a
     * migration by matching these numbers to the file's version and the target version.
     */
    public static class Migration1To2 extends Migration {
        public Migration1To2(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE tbl_user ADD userWeekPoints TEXT DEFAULT null");
            database.execSQL("ALTER TABLE tbl_workout_activity ADD pushups_time TEXT DEFAULT null");
            database.execSQL("ALTER TABLE tbl_workout_activity ADD situps_time TEXT DEFAULT null");
            database.execSQL("ALTER TABLE tbl_workout_activity ADD squats_time TEXT DEFAULT null");
            // SQLite adds a NOT NULL column only when a non-null default is given, so existing
            // workout rows get 0 calories.
            database.execSQL("ALTER TABLE tbl_workout_activity ADD calories_burnt INTEGER NOT NULL DEFAULT 0");
        }
    }

    public static class Migration2To3 extends Migration {
        public Migration2To3(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // logDate is the primary key, so the steps table holds at most one row per logDate
            // value.
            database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_opm_steps` (`logDate` INTEGER PRIMARY KEY NOT NULL, `stepCount` INTEGER NOT NULL, `userGoal` INTEGER NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_opm_runr` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "`img` BLOB," +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`avgSpeedInKMH` REAL NOT NULL, " +
                    "`distanceInMeters` INTEGER NOT NULL, " +
                    "`timeInMillis` INTEGER NOT NULL, " +
                    "`caloriesBurned` INTEGER NOT NULL)");

            // Like calories_burnt, this NOT NULL column needs a default; each user row present at
            // upgrade time gets 111.
            database.execSQL("ALTER TABLE tbl_user ADD userCardioType INTEGER NOT NULL DEFAULT 111");

        }
    }


    /**
     * synchronized stops two threads from both seeing null and building two databases on the same
     * file.
     */
    public static synchronized OnePunchManDatabase getInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    public static OnePunchManDatabase buildDatabase(Context context) {

        Migration migration1to2 = new Migration1To2(1, 2);

        Migration migration2to3 = new Migration2To3(2, 3);

        // The application context keeps the long-lived database from holding a short-lived caller
        // such as an Activity. With both migrations registered, a version-1 file runs the 1-to-2
        // and then the 2-to-3 migration. If no registered migrations lead from the file's version
        // to 3, the destructive fallback drops and recreates every table instead of failing, and
        // their data is lost.
        return Room.databaseBuilder(context.getApplicationContext(), OnePunchManDatabase.class,
                "one_punch_man_database")
                .addCallback(callback)
                .addMigrations(migration1to2, migration2to3)
                 .addMigrations(migration1to2)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .enableMultiInstanceInvalidation()
                .build();
    }

    public static final Callback callback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            // This runs only when the database file is first created, not on upgrade. The seeding
            // is handed to another thread instead of running inside the creation callback; that
            // thread ends once the seeding is done.
            ExecutorService seeder = Executors.newSingleThreadScheduledExecutor();
            seeder.execute(WorkoutSeeder.instance);
            seeder.shutdown();
        }
    };
}
