/*
 * Provides step records as LiveData by building Room queries itself on the StepDaoImpl's database
 * and wrapping each in the invalidation tracker, so every query re-runs whenever tbl_opm_steps
 * changes. The constructor exposes the repository's steps list and a query for the day key that
 * DayClock.today returns at construction. The other methods build fresh LiveData on each call, one
 * for a fixed step count row and one for a range of days.
 */
package app.bmi.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bmi.repository.StepsRepository;
import app.calories.steps.DayClock;
import app.data.dao.SingleIntLoader;
import app.data.dao.StepDao;
import app.data.dao.StepDaoImpl;
import app.data.dao.StepsInRangeLoader;
import app.data.dao.StepsByDateLoader;
import app.text.TextHelper;
import app.workout.model.DaySteps;

import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.Objects;

public class StepsViewModel extends AndroidViewModel {
    public StepsRepository repository;

    public LiveData<List<DaySteps>> todaySteps = null;
    public LiveData<List<DaySteps>> stepsLog;

    public StepsViewModel(Application application) {
        super(application);
        repository = new StepsRepository(application);
        todaySteps = repository.steps;
        Log.d(repository.tag, TextHelper.newBuilderPair("ckay loadTodayStepsEntity", "today = ").append(DayClock.today()).toString());
        StepDao dao = repository.stepsDao;
        final long today = DayClock.today();
        // The cast requires the repository's DAO to be StepDaoImpl, whose database field the
        // queries need; any other implementation throws ClassCastException.
        StepDaoImpl stepDao = (StepDaoImpl) dao;

        Objects.requireNonNull(stepDao);

        // The trailing 1 is the number of ? placeholders the statement will bind.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT `tbl_opm_steps`.`logDate` AS `logDate`, `tbl_opm_steps`.`stepCount` AS `stepCount`, `tbl_opm_steps`.`userGoal` AS `userGoal` FROM tbl_opm_steps WHERE logDate = ?",
                1);
        _statement.bindLong(1, today);

        // The day key is bound once, so this LiveData keeps watching the same day for the life of
        // the view model.
        stepsLog =
                stepDao.__db.getInvalidationTracker().createLiveData(
                        new String[]{"tbl_opm_steps"}, false,
                        new StepsByDateLoader(stepDao, _statement));
    }

    /**
     Use-case interaction
     View logic calls ViewModel methods
     These interact with the model to load/apply updates from user action
     interact with underlying data used in the layout via the data binding related methods
     returns LiveData<Type> object, consumed by Observers bound to the view
     */

    public LiveData<Integer> getTodayStepCount() {
        StepDaoImpl stepDao = (StepDaoImpl) repository.stepsDao;

        Objects.requireNonNull(stepDao);
        // The query has no placeholders and always selects logDate -1, so the count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT stepCount FROM tbl_opm_steps WHERE logDate = -1",
                0);

        return stepDao.__db.getInvalidationTracker().createLiveData(
                new String[]{"tbl_opm_steps"}, false,
                new SingleIntLoader(stepDao, _statement));
    }

    /**
     * The stored days from start to end, both day keys inclusive (the week chart of the stepper).
     */
    public LiveData<List<DaySteps>> stepsLog(long end, long start) {
        StepDaoImpl stepDao = (StepDaoImpl) repository.stepsDao;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT `tbl_opm_steps`.`logDate` AS `logDate`, `tbl_opm_steps`.`stepCount` AS `stepCount`, `tbl_opm_steps`.`userGoal` AS `userGoal` FROM tbl_opm_steps WHERE logDate >= ? AND logDate <= ? ORDER BY logDate",
                2);
        // Parameters arrive as end then start, but start binds the lower bound: stepsLog(20, 14)
        // yields days 14 through 20 in ascending order, and a start above end yields an empty
        // list.
        _statement.bindLong(1, start);
        _statement.bindLong(2, end);
        return stepDao.__db.getInvalidationTracker().createLiveData(
                new String[]{"tbl_opm_steps"}, false,
                new StepsInRangeLoader(stepDao, _statement));
    }
}
