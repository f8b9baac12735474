package app.bmi.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bmi.repository.WeightRepository;
import app.workout.model.WeightEntry;

import java.util.List;
import java.util.Objects;

public class ExerciseViewModel extends AndroidViewModel {
    // model/repository manages data
    public WeightRepository repository;

    // live data
    public LiveData<List<WeightEntry>> exercises;

    public ExerciseViewModel(Application application) {
        super(application);
        // exercises holds the repository's weights value read once at construction, not the field
        // itself.
        exercises = (repository = new WeightRepository(application)).weights;
    }

    /**
     Database operations -
     run through the repository's task classes with its DAO
     */
    public void insertExercise(WeightEntry info) {
        WeightRepository repository = this.repository;
        Objects.requireNonNull(repository);
        // Each insert builds a fresh task; info is the sole element passed to execute.
        new WeightRepository.InsertWeightTask(repository.weightDao).execute(new WeightEntry[]{info});
    }
}
