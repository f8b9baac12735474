package app.bmi.viewmodel;

import app.bmi.repository.BmiRepository;
import app.bmi.model.BmiResult;
import app.bmi.model.Person;
import app.util.result.Result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.seldedex.onepunchman.tracker.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * View Model backed by a repository. Views interact with this class & its LiveData objects
 */
public final class RepositoryViewModel extends ViewModel {
    public final BmiRepository repository;

    public final MutableLiveData<Result<BmiResult>> state;

    public RepositoryViewModel(BmiRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // Observers of state receive Result-wrapped BmiResult values; calculate fills it.
        this.state = new MutableLiveData<>();
    }

    /**
     * Posts the person's BMI (kg / m²), adult body-fat percentage (1.2 × BMI + 0.23 × age
     * − 10.8 × sex − 5.4, sex 1 for men and 0 for women) and BMI category into state, or an error
     * when the height, weight or age is missing.
     */
    public final void calculate(Person person) {
        if (person.height <= 0 || person.weight <= 0 || person.age <= 0) {
            state.setValue(new Result.Error("Please add your height, weight and date of birth to your profile"));
            return;
        }
        float meters = person.height / 100f;
        float bmi = person.weight / (meters * meters);
        float bfp = 1.2f * bmi + 0.23f * person.age - 10.8f * person.gender - 5.4f;
        int category = bmi < 18.5f ? R.string.bmi_underweight : bmi < 25f ? R.string.bmi_normal
                : bmi < 30f ? R.string.bmi_overweight : R.string.bmi_obese;
        state.setValue(new Result.Success<>(new BmiResult(String.format(Locale.US, "%.1f", bmi),
                String.format(Locale.US, "%.1f%%", bfp), category)));
    }

    /**
     Factory that creates a RepositoryViewModel for the given repository
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public final BmiRepository repository;

        public Factory(BmiRepository repository) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            this.repository = repository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Every call builds a RepositoryViewModel around this factory's repository. modelClass
            // is not used to choose the type, so the cast is unchecked.
            return (T) new RepositoryViewModel(this.repository);
        }
    }
}
