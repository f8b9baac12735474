/*
 * Gives UI code the stored weight entries as LiveData and an insert call, both backed by one
 * WeightRepository built from the Application. The view model outlives configuration changes, so
 * the repository and weights outlive a single screen.
 */
package app.bmi.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bmi.repository.WeightRepository;
import app.workout.model.WeightEntry;

import java.util.List;
import java.util.Objects;

public class WeightViewModel extends AndroidViewModel {
    // model/repository manages data
    public WeightRepository repository;

    // live data
    public LiveData<List<WeightEntry>> weights;

    public WeightViewModel(Application application) {
        super(application);
        // weights holds the repository's weights value read once at construction, not the field
        // itself.
        weights = (repository = new WeightRepository(application)).weights;
    }

    /**
     Database operations -
     run through the repository's task classes with its DAO
     */
    public void insertWeight(WeightEntry info) {
        WeightRepository repository = this.repository;
        // The field is public and can be reassigned, so a null repository fails here with
        // NullPointerException before any task is built.
        Objects.requireNonNull(repository);
        // Each insert builds a fresh task; info is the sole element passed to execute.
        new WeightRepository.InsertWeightTask(repository.weightDao).execute(new WeightEntry[]{info});
    }
}
