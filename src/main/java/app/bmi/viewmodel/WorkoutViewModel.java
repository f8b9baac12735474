package app.bmi.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bmi.repository.WorkoutRepository;
import app.data.dao.AverageListCallable;
import app.data.dao.WorkoutDaoImpl;
import app.data.dao.WorkoutsByDateLoader;
import app.data.dao.WorkoutsInRangeLoader;
import app.workout.model.Vector3;
import app.workout.model.WorkoutActivity;

import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.Objects;

public class WorkoutViewModel extends AndroidViewModel {
    // model/repository manages data
    public WorkoutRepository repository;

    //expose workout list to Activities / Fragments based on user action
    public LiveData<List<WorkoutActivity>> workouts; // store data in the ViewModel class so that the Activities & Fragments can safely retrieve it

    public WorkoutViewModel(Application application) {
        super(application);
        workouts = (repository = new WorkoutRepository(application)).workouts;
    }

    /**
     Use-case interaction --
     View logic calls ViewModel methods ->
     these interact with the model to load/apply updates from user action ->
     interact with underlying data used in the layout via the data binding related methods ->
     returns LiveData<Type> object, which is then consumed by Observers bound to the view
     Observers react to change in the LiveData objects & update UI accordingly
     */
    public LiveData<List<Vector3>> getWorkoutAverages() {
        // The cast requires the repository's DAO to be WorkoutDaoImpl, as do the two query methods
        // below.
        WorkoutDaoImpl workoutDao = (WorkoutDaoImpl) repository.workoutDao;
        Objects.requireNonNull(workoutDao);
        // Without GROUP BY this yields one aggregate row, and zero or negative counts are left
        // out. Counts 10, 0 and 20 give average 15, setCount 2, total 30. With no positive counts,
        // average and total are NULL and setCount is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, avg(pushups_count) as average, count(pushups_count) as setCount, sum(pushups_count) as total FROM tbl_workout_activity where pushups_count > 0",
                0);
        return workoutDao.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_workout_activity"}, false, new AverageListCallable(workoutDao, query));
    }

    public LiveData<List<WorkoutActivity>> getWorkoutsBetween(String start, String end) {
        WorkoutDaoImpl workoutDao = (WorkoutDaoImpl) repository.workoutDao;
        Objects.requireNonNull(workoutDao);
        // The != 'null' test compares against the text null; rows whose level is SQL NULL are
        // dropped too, since that comparison is never true. Both date bounds are inclusive and
        // compared as text, so start and end must sort the same way as the stored values.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE opm_current_level!= 'null' and workout_date >= ? and workout_date <= ? ",
                2);
        // Index 1 is the lower bound and 2 the upper; a start that sorts after end returns no
        // rows.
        query.bindString(1, start);
        query.bindString(2, end);
        return workoutDao.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_workout_activity"}, false, new WorkoutsInRangeLoader(workoutDao, query));
    }

    public LiveData<List<WorkoutActivity>> getWorkoutsByDate(String date) {
        WorkoutDaoImpl workoutDao = (WorkoutDaoImpl) repository.workoutDao;
        Objects.requireNonNull(workoutDao);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE workout_date = ?",
                1);
        // A null date is bound through bindNull instead of bindString.
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        return workoutDao.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_workout_activity"}, false, new WorkoutsByDateLoader(workoutDao, query));
    }

    /**
     Database operations -
     run through the repository's task classes with its DAO
     */
    public void insertWorkout(WorkoutActivity workout) {
        WorkoutRepository workoutRepository = repository;
        Objects.requireNonNull(workoutRepository);
        // A new task per insert.
        new WorkoutRepository.InsertWorkoutTask(workoutRepository.workoutDao).execute(new WorkoutActivity[]{workout});
    }
}
