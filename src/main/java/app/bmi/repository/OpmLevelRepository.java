/*
 * Builds a LiveData list of workout levels from tbl_opm_level in the database returned by
 * OnePunchManDatabase.getInstance. The constructor gets the level DAO and casts it to its
 * implementation to reach the database. It hands a raw select to a loader that Room reruns
 * whenever that table changes.
 */
package app.bmi.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.dao.LevelDao;
import app.data.dao.OpmLevelDaoImpl;
import app.data.dao.OpmLevelListLoader;
import app.workout.model.WorkoutLevel;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;

import androidx.room.RoomSQLiteQuery;

import java.util.List;

/**
 * A repository class for the Opm Workout Levels
 **/

public class OpmLevelRepository {
  public LevelDao database;
  public LiveData<List<WorkoutLevel>> levels;

  public OpmLevelRepository(Application application) {
    OnePunchManDatabase workoutDb =
        OnePunchManDatabase.getInstance(application);

    database = workoutDb.levelDao();
    // levelDao() must return an OpmLevelDaoImpl, or this cast throws ClassCastException.
    OpmLevelDaoImpl levelDao = (OpmLevelDaoImpl) database;
    RoomSQLiteQuery levelsQuery = RoomSQLiteQuery.acquire("SELECT `tbl_opm_level`.`id` AS `id`, `tbl_opm_level`.`opmLevel` AS `opmLevel`, `tbl_opm_level`.`opmLevelInfo` AS `opmLevelInfo` FROM tbl_opm_level",
            0);
    // The query passes to the loader and is not released here.
    levels = levelDao.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_opm_level"}, false,
            new OpmLevelListLoader(levelDao, levelsQuery));
  }
}
