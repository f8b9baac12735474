package app.bmi.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bmi.repository.OpmLevelRepository;
import app.workout.model.WorkoutLevel;

import java.util.List;

// Class extends AndroidViewModel and requires application as a parameter.
public class HistoryViewModel extends AndroidViewModel {
    //model/repository manages data
    public OpmLevelRepository repository;
    //live data
    public LiveData<List<WorkoutLevel>> history;

    public HistoryViewModel(Application application) {
        super(application);
        // history takes the repository's levels value once, at construction; a later reassignment
        // of that field is not seen here.
        history = (repository = new OpmLevelRepository(application)).levels;
    }
}
