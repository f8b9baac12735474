package app.bmi.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bmi.repository.UserRepository;
import app.workout.model.UserProfile;

import java.util.Objects;

public class UserInfoViewModel extends AndroidViewModel {
    public UserRepository repository;

    //store data in the ViewModel class so that the Activities & Fragments can safely retrieve it
    public LiveData<UserProfile> userInfo;

    public UserInfoViewModel(Application application) {
        super(application);
        // userInfo is read from the repository once and is not reassigned for the life of this
        // view model.
        userInfo = (repository = new UserRepository(application)).user;
    }

    /**
     Database operations -
     run through the repository's task classes with its DAO
     */
    public void insertUserInfo(UserProfile info) {
        UserRepository userRepository = repository;
        Objects.requireNonNull(userRepository);
        // A new task is built per call; info travels as the only array element.
        new UserRepository.InsertUserTask(userRepository.userDao).execute(new UserProfile[]{info});
    }

    public void updateUserInfo(UserProfile info) {
        UserRepository userRepository = repository;
        Objects.requireNonNull(userRepository);
        new UserRepository.UpdateUserTask(userRepository.userDao).execute(new UserProfile[]{info});
    }
}
