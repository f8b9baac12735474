package app.workout.seed;

import app.data.dao.LevelDao;
import app.data.dao.OpmLevelDaoImpl;
import app.workout.model.WorkoutLevel;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;


/**
 * Seeds levels 1 to 10 through the insertion adapter of OpmLevelDaoImpl.
 */
public final class WorkoutSeeder implements Runnable {
  public static final WorkoutSeeder instance = new WorkoutSeeder();

  @Override
  public final void run() {
    // levelDao() must return an OpmLevelDaoImpl, or the cast below throws ClassCastException.
    LevelDao levels
            = OnePunchManDatabase.instance.levelDao();

    WorkoutLevel level1;
    // Level N asks for N km and 10N of each exercise. Miles are km times about 0.621, so 5 km
    // gives 3.10 and 8 km gives 4.97. Parts are separated by '|'.
    level1 = new WorkoutLevel(1,
            "1 km or 0.62 miles|10 Push-ups|10 Sit-ups|10 Squats");
    WorkoutLevel level2;
    level2 = new WorkoutLevel(2,
            "2 km or 1.24 miles|20 Push-ups|20 Sit-ups|20 Squats");
    WorkoutLevel level3;
    level3 = new WorkoutLevel(3,
            "3 km or 1.86 miles|30 Push-ups|30 Sit-ups|30 Squats");
    WorkoutLevel level4;
    level4 = new WorkoutLevel(4,
            "4 km or 2.48 miles|40 Push-ups|40 Sit-ups|40 Squats");
    WorkoutLevel level5;
    level5 = new WorkoutLevel(5,
            "5 km or 3.10 miles|50 Push-ups|50 Sit-ups|50 Squats");
    WorkoutLevel level6;
    level6 = new WorkoutLevel(6,
            "6 km or 3.72 miles|60 Push-ups|60 Sit-ups|60 Squats");
    WorkoutLevel level7 =
           new WorkoutLevel(7,
                   "7 km or 4.34 miles|70 Push-ups|70 Sit-ups|70 Squats");
    WorkoutLevel level8 =
            new WorkoutLevel(8,
                    "8 km or 4.97 miles|80 Push-ups|80 Sit-ups|80 Squats");
    WorkoutLevel level9 =
            new WorkoutLevel(9,
                    "9 km or 5.59 miles|90 Push-ups|90 Sit-ups|90 Squats");
    WorkoutLevel level10 =
            new WorkoutLevel(10,
                    "10 km or 6.21 miles|100 Push-ups|100 Sit-ups|100 Squats");
    WorkoutLevel[] levelArray = {level1,
            level2, level3, level4,
            level5, level6,
              level7, level8,
                level9, level10};

    // Insert all levels in a single transaction
    OpmLevelDaoImpl levelDao = (OpmLevelDaoImpl) levels;
    levelDao.__db.assertNotSuspendingTransaction();
    levelDao.__db.beginTransaction();
    // The finally runs endTransaction after the beginTransaction above even when an insert throws.
    try {
      levelDao.__insertionAdapterOfWorkoutLevel.insert(levelArray);
      // setTransactionSuccessful is reached only when every insert succeeded. An exception skips
      // it and goes straight to endTransaction.
      levelDao.__db.setTransactionSuccessful();
    } finally {
      levelDao.__db.endTransaction();
    }
  }
}
