/*
 * Concrete Room database behind OnePunchManDatabase: it creates, drops, validates and clears the
 * six tables of schema version 3, and lazily builds one object per DAO type. createOpenHelper
 * wraps a RoomOpenHelper delegate in an SQLite open helper. On a new file the delegate creates
 * every table and stores the schema hash; on later opens the stored schema is checked against the
 * expected one. Each lifecycle event is passed on to the callbacks registered by the builder, and
 * the invalidation tracker watches the same six tables so observers learn of writes.
 */
package com.seldedex.onepunchman.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.LevelDao;
import app.data.dao.OpmLevelDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.StepDao;
import app.data.dao.StepDaoImpl;
import app.data.dao.UserDaoImpl;
import app.data.dao.WeightDao;
import app.data.dao.WeightDaoImpl;
import app.data.dao.WorkoutDao;
import app.data.dao.WorkoutDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class OnePunchManDatabase_Impl extends OnePunchManDatabase {
  /**
   * volatile makes sure the unsynchronized null checks in the DAO accessors see a DAO published by
   * another thread only after it is fully constructed.
   */
  public volatile LevelDao levelDao;

  public volatile StepDao stepsDao;

  public volatile UserDao userDao;

  public volatile WeightDao userWeightDao;

  public volatile WorkoutDao workoutDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 3 is the schema version this helper creates and upgrades to. The two hash strings
    // passed after the delegate are checked against the hash that createAllTables stores in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file and builds the version-3 schema directly, so these
        // statements must match what onValidateSchema expects, or later opens of the file fail
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_opm_level` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `opmLevel` INTEGER NOT NULL, `opmLevelInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_opm_runr` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `img` BLOB, `timestamp` INTEGER NOT NULL, `avgSpeedInKMH` REAL NOT NULL, `distanceInMeters` INTEGER NOT NULL, `timeInMillis` INTEGER NOT NULL, `caloriesBurned` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_opm_steps` (`logDate` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL, `userGoal` INTEGER NOT NULL, PRIMARY KEY(`logDate`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_email` TEXT, `userName` TEXT, `userDob` TEXT, `userGender` TEXT, `userWeight` TEXT, `userHeight` TEXT, `userPicture` TEXT, `userSetLevel` INTEGER NOT NULL, `userPoints` REAL NOT NULL, `userWeekPoints` TEXT, `userCardioType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user_weight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userWeight` TEXT, `loggedDate` TEXT, `weightMetric` TEXT)");
        // The unique index allows only one weight row per loggedDate value, and a second insert
        // with the same date conflicts. SQLite still lets several rows have a NULL loggedDate.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_user_weight_loggedDate` ON `tbl_user_weight` (`loggedDate`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_workout_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userEmailId` TEXT, `running_distance` TEXT, `running_time` TEXT, `pushups_count` TEXT, `pushups_time` TEXT, `situps_count` TEXT, `situps_time` TEXT, `squats_count` TEXT, `squats_time` TEXT, `workout_date` TEXT, `opm_current_level` TEXT, `side_workout` TEXT, `calories_burnt` INTEGER NOT NULL)");
        // Likewise, at most one workout row per workout_date value.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_workout_activity_workout_date` ON `tbl_workout_activity` (`workout_date`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row holding the schema hash; if this runs again, INSERT
        // OR REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5377e8a263b4cbf3e20c6b5fff579e19')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the destructive fallback rebuilds the database: every table is dropped, then
        // registered callbacks get onDestructiveMigration. The callback from buildDatabase
        // overrides only onCreate, so it does nothing at this point.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_opm_level`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_opm_runr`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_opm_steps`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_user`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_user_weight`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_workout_activity`");
        // mCallbacks holds the callbacks given to the builder and can be null, hence the check
        // before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called after createAllTables for a new file, and this is what runs the seeding callback
        // registered in buildDatabase, once per file creation.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker and the onOpen callbacks, so both can already
        // reach the open database.
        mDatabase = _db;
        // Sets up the invalidation tracker on the opened connection so that later table changes
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Do nothing
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, any full-text-search sync triggers left in the file are removed; this
        // schema declares no such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table and compares it with the one read from the
        // file, returning failure with both descriptions at the first mismatch. Tables are checked
        // in the order written here, so a bad tbl_user is reported only after the three tables
        // before it pass.
        final HashMap<String, TableInfo.Column> _columnsTblOpmLevel = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null flag, primary-key position (0 when outside the
        // key), default value and an origin flag. For example, id here is NOT NULL and the first
        // key column, while opmLevelInfo is nullable and outside the key.
        _columnsTblOpmLevel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblOpmLevel.put("opmLevel", new TableInfo.Column("opmLevel", "INTEGER", true, 0, null, 1));
        _columnsTblOpmLevel.put("opmLevelInfo", new TableInfo.Column("opmLevelInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOpmLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOpmLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOpmLevel = new TableInfo("tbl_opm_level", _columnsTblOpmLevel, _foreignKeysTblOpmLevel, _indicesTblOpmLevel);
        // TableInfo.read inspects the table as it exists in the file, so a table absent there
        // compares unequal and fails validation.
        final TableInfo _existingTblOpmLevel = TableInfo.read(_db, "tbl_opm_level");
        if (! _infoTblOpmLevel.equals(_existingTblOpmLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_opm_level(com.seldedex.onepunchman.data.entity.LevelEntity).\n"
                  + " Expected:\n" + _infoTblOpmLevel + "\n"
                  + " Found:\n" + _existingTblOpmLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsTblOpmRunr = new HashMap<String, TableInfo.Column>(7);
        // Unlike the other tables, the run table's id is expected to be nullable, which matches
        // its CREATE statement leaving NOT NULL off the key.
        _columnsTblOpmRunr.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblOpmRunr.put("img", new TableInfo.Column("img", "BLOB", false, 0, null, 1));
        _columnsTblOpmRunr.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTblOpmRunr.put("avgSpeedInKMH", new TableInfo.Column("avgSpeedInKMH", "REAL", true, 0, null, 1));
        _columnsTblOpmRunr.put("distanceInMeters", new TableInfo.Column("distanceInMeters", "INTEGER", true, 0, null, 1));
        _columnsTblOpmRunr.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", true, 0, null, 1));
        _columnsTblOpmRunr.put("caloriesBurned", new TableInfo.Column("caloriesBurned", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOpmRunr = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOpmRunr = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOpmRunr = new TableInfo("tbl_opm_runr", _columnsTblOpmRunr, _foreignKeysTblOpmRunr, _indicesTblOpmRunr);
        final TableInfo _existingTblOpmRunr = TableInfo.read(_db, "tbl_opm_runr");
        if (! _infoTblOpmRunr.equals(_existingTblOpmRunr)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_opm_runr(com.seldedex.onepunchman.data.entity.RunEntity).\n"
                  + " Expected:\n" + _infoTblOpmRunr + "\n"
                  + " Found:\n" + _existingTblOpmRunr);
        }
        final HashMap<String, TableInfo.Column> _columnsTblOpmSteps = new HashMap<String, TableInfo.Column>(3);
        // logDate is expected at key position 1. The migration's column-level PRIMARY KEY and the
        // table-level PRIMARY KEY(logDate) in createAllTables both produce that position.
        _columnsTblOpmSteps.put("logDate", new TableInfo.Column("logDate", "INTEGER", true, 1, null, 1));
        _columnsTblOpmSteps.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, null, 1));
        _columnsTblOpmSteps.put("userGoal", new TableInfo.Column("userGoal", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOpmSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOpmSteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOpmSteps = new TableInfo("tbl_opm_steps", _columnsTblOpmSteps, _foreignKeysTblOpmSteps, _indicesTblOpmSteps);
        final TableInfo _existingTblOpmSteps = TableInfo.read(_db, "tbl_opm_steps");
        if (! _infoTblOpmSteps.equals(_existingTblOpmSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_opm_steps(com.seldedex.onepunchman.data.entity.StepsEntity).\n"
                  + " Expected:\n" + _infoTblOpmSteps + "\n"
                  + " Found:\n" + _existingTblOpmSteps);
        }
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(12);
        _columnsTblUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblUser.put("user_email", new TableInfo.Column("user_email", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("userDob", new TableInfo.Column("userDob", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("userGender", new TableInfo.Column("userGender", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("userWeight", new TableInfo.Column("userWeight", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("userHeight", new TableInfo.Column("userHeight", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("userPicture", new TableInfo.Column("userPicture", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("userSetLevel", new TableInfo.Column("userSetLevel", "INTEGER", true, 0, null, 1));
        _columnsTblUser.put("userPoints", new TableInfo.Column("userPoints", "REAL", true, 0, null, 1));
        _columnsTblUser.put("userWeekPoints", new TableInfo.Column("userWeekPoints", "TEXT", false, 0, null, 1));
        // userCardioType is expected to be NOT NULL, as both the 2-to-3 migration and
        // createAllTables declare it.
        _columnsTblUser.put("userCardioType", new TableInfo.Column("userCardioType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblUser = new TableInfo("tbl_user", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        final TableInfo _existingTblUser = TableInfo.read(_db, "tbl_user");
        if (! _infoTblUser.equals(_existingTblUser)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_user(com.seldedex.onepunchman.data.entity.UserEntity).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTblUserWeight = new HashMap<String, TableInfo.Column>(5);
        _columnsTblUserWeight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblUserWeight.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsTblUserWeight.put("userWeight", new TableInfo.Column("userWeight", "TEXT", false, 0, null, 1));
        _columnsTblUserWeight.put("loggedDate", new TableInfo.Column("loggedDate", "TEXT", false, 0, null, 1));
        _columnsTblUserWeight.put("weightMetric", new TableInfo.Column("weightMetric", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUserWeight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUserWeight = new HashSet<TableInfo.Index>(1);
        // Indices are compared too, so the name, uniqueness and column list must match the CREATE
        // UNIQUE INDEX in createAllTables exactly.
        _indicesTblUserWeight.add(new TableInfo.Index("index_tbl_user_weight_loggedDate", true, Arrays.asList("loggedDate")));
        final TableInfo _infoTblUserWeight = new TableInfo("tbl_user_weight", _columnsTblUserWeight, _foreignKeysTblUserWeight, _indicesTblUserWeight);
        final TableInfo _existingTblUserWeight = TableInfo.read(_db, "tbl_user_weight");
        if (! _infoTblUserWeight.equals(_existingTblUserWeight)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_user_weight(com.seldedex.onepunchman.data.entity.WeightEntity).\n"
                  + " Expected:\n" + _infoTblUserWeight + "\n"
                  + " Found:\n" + _existingTblUserWeight);
        }
        final HashMap<String, TableInfo.Column> _columnsTblWorkoutActivity = new HashMap<String, TableInfo.Column>(14);
        _columnsTblWorkoutActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblWorkoutActivity.put("userEmailId", new TableInfo.Column("userEmailId", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("running_distance", new TableInfo.Column("running_distance", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("running_time", new TableInfo.Column("running_time", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("pushups_count", new TableInfo.Column("pushups_count", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("pushups_time", new TableInfo.Column("pushups_time", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("situps_count", new TableInfo.Column("situps_count", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("situps_time", new TableInfo.Column("situps_time", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("squats_count", new TableInfo.Column("squats_count", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("squats_time", new TableInfo.Column("squats_time", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("workout_date", new TableInfo.Column("workout_date", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("opm_current_level", new TableInfo.Column("opm_current_level", "TEXT", false, 0, null, 1));
        _columnsTblWorkoutActivity.put("side_workout", new TableInfo.Column("side_workout", "TEXT", false, 0, null, 1));
        // Besides id, calories_burnt is the only NOT NULL column here, matching both the 1-to-2
        // migration and createAllTables.
        _columnsTblWorkoutActivity.put("calories_burnt", new TableInfo.Column("calories_burnt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblWorkoutActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblWorkoutActivity = new HashSet<TableInfo.Index>(1);
        _indicesTblWorkoutActivity.add(new TableInfo.Index("index_tbl_workout_activity_workout_date", true, Arrays.asList("workout_date")));
        final TableInfo _infoTblWorkoutActivity = new TableInfo("tbl_workout_activity", _columnsTblWorkoutActivity, _foreignKeysTblWorkoutActivity, _indicesTblWorkoutActivity);
        final TableInfo _existingTblWorkoutActivity = TableInfo.read(_db, "tbl_workout_activity");
        if (! _infoTblWorkoutActivity.equals(_existingTblWorkoutActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_workout_activity(com.seldedex.onepunchman.data.entity.WorkoutActivityEntity).\n"
                  + " Expected:\n" + _infoTblWorkoutActivity + "\n"
                  + " Found:\n" + _existingTblWorkoutActivity);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5377e8a263b4cbf3e20c6b5fff579e19", "cae0e1a40977fab0db2dab450b73be6c");
    // The helper is configured with the builder's file name and the RoomOpenHelper above as its
    // callback, and is created by whichever factory the configuration holds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and the tracker watches only the
    // six named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_opm_level","tbl_opm_runr","tbl_opm_steps","tbl_user","tbl_user_weight","tbl_workout_activity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, as
    // buildDatabase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part-way rolls back and leaves every
      // table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_opm_level`");
      _db.execSQL("DELETE FROM `tbl_opm_runr`");
      _db.execSQL("DELETE FROM `tbl_opm_steps`");
      _db.execSQL("DELETE FROM `tbl_user`");
      _db.execSQL("DELETE FROM `tbl_user_weight`");
      _db.execSQL("DELETE FROM `tbl_workout_activity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even after a failed delete. The WAL checkpoint moves the log into
      // the main file and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LevelDao levelDao() {
    // Double-checked locking: the lock-free check serves the common case, and the second check
    // under the lock stops two threads that both saw null from creating two DAOs.
    if (levelDao != null) {
      return levelDao;
    } else {
      synchronized(this) {
        if(levelDao == null) {
          levelDao = new OpmLevelDaoImpl(this);
        }
        return levelDao;
      }
    }
  }

  @Override
  public StepDao stepsDao() {
    if (stepsDao != null) {
      return stepsDao;
    } else {
      synchronized(this) {
        if(stepsDao == null) {
          stepsDao = new StepDaoImpl(this);
        }
        return stepsDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public WeightDao userWeightDao() {
    if (userWeightDao != null) {
      return userWeightDao;
    } else {
      synchronized(this) {
        if(userWeightDao == null) {
          userWeightDao = new WeightDaoImpl(this);
        }
        return userWeightDao;
      }
    }
  }

  @Override
  public WorkoutDao workoutDao() {
    if (workoutDao != null) {
      return workoutDao;
    } else {
      synchronized(this) {
        if(workoutDao == null) {
          // As in each accessor above, the check repeats under the lock; without it, a second
          // thread could replace a DAO that another caller already holds.
          workoutDao = new WorkoutDaoImpl(this);
        }
        return workoutDao;
      }
    }
  }
}
