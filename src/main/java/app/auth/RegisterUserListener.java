package app.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.billing.AdManager;
import app.util.AppUtils;
import app.workout.model.UserProfile;
import app.workout.model.WeightEntry;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * A listener that handles the completion of the
 * user registration: it sets the user's display name,
 * writes the profile into Firestore, stores the profile
 * and the first weight entry, then opens the main activity.
 *
 *
 */
public final class RegisterUserListener implements OnCompleteListener<AuthResult> {

    public final LoginActivity activity;
    public final String firstName;
    public final String lastName;
    public final UserProfile profile;

    /**
     * Constructor.
     *
     * @param activity Activity that started the registration.
     * @param firstName User's first name.
     * @param lastName User's last name.
     * @param profile Profile of the new user.
     */
    public RegisterUserListener(LoginActivity activity, String firstName, String lastName, UserProfile profile) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.profile = profile;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {

        final ProgressBar progressbar = (ProgressBar) activity.findCachedView(R.id.progressbar);
        // Hidden before branching so the spinner stops on both success and failure.
        progressbar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            FirebaseAuth fbAuth = FirebaseAuth.getInstance();
            // Read from the current auth instance; the requireNonNull below stops here if no user
            // is signed in.
            final FirebaseUser fbUser = fbAuth.getCurrentUser();
            // E.g. first name "A" and last name "B" give "A B"; a null part appears as the text
            // "null".
            String displayName = firstName + " " + lastName;
            UserProfileChangeRequest userUpdate = new UserProfileChangeRequest.Builder().setDisplayName(displayName).build();
            Objects.requireNonNull(fbUser);

            OnCompleteListener<Void> listener = new OnCompleteListener<Void>() {
                @Override
                public final void onComplete(Task<Void> updateTask) {

                    // The Firestore document is written whether or not the display name update
                    // succeeds; a failure there only logs.
                    if (updateTask.isSuccessful()) {
                        //Firebase user profile updation is successful
                        Log.d(activity.TAG, "User DN profile updated.");
                    } else {
                        //Firebase user profile updation has errors
                        Log.e(activity.TAG, "User profile updation is failed");
                    }
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    FirebaseAuth currentAuth = FirebaseAuth.getInstance();
                    FirebaseUser currentUser = currentAuth.getCurrentUser();
                    Objects.requireNonNull(currentUser);
                    String uid = currentUser.getUid();
                    HashMap<String, Object> userData = new HashMap<>();
                    // These keys match what ProfileLoadListener reads back: user_height
                    // carries height and user_weight carries weight.
                    userData.put("user_id", uid);
                    userData.put("user_name", profile.name);
                    userData.put("user_email", profile.email);
                    userData.put("user_dob", profile.dob);
                    userData.put("user_gender", profile.gender);
                    userData.put("user_height", profile.height);
                    userData.put("user_weight", profile.weight);
                    userData.put("user_weight_log_date", AppUtils.todayDateString());
                    userData.put("user_weight_unit", "kg");
                    userData.put("user_picture", profile.picture);
                    userData.put("user_opm_level", profile.level);
                    userData.put("user_opm_points", profile.points);
                    // The document id is the user's uid, so each account has one document.
                    Task<Void> writeTask = firestore.collection("collection_users").document(uid).set(userData);
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    // Both listeners run on the same executor and only log.
                    writeTask.addOnSuccessListener(executor, new DocumentWriteSuccessListener<>(activity));
                    writeTask.addOnFailureListener(executor, new DocumentWriteFailureListener(activity));
                }
            };

            fbUser.updateProfile(userUpdate).addOnCompleteListener(listener);

            //Stores the profile and the first weight entry
            activity.mProfileViewModel.insertUserInfo(profile);
            WeightEntry log = new WeightEntry(profile.email,
                    profile.weight,
                    AppUtils.todayDateString(),
                    "kg");
            activity.exerciseViewModel.insertWeight(log);

            Handler handler = new Handler(Looper.getMainLooper());
            // The main activity opens 300 ms later on the main thread, even if the remote steps
            // are still running.
            handler.postDelayed(new NavigateToMainTask(activity), 300);
        } else {
            String errorMessage;

            Exception exception = task.getException();
            // A failure without an exception message shows nothing and logs nothing.
            if (exception != null) {
                if ((errorMessage = exception.getMessage()) != null) {
                    AdManager.showMessage(activity, errorMessage);
                    Log.e(activity.TAG, "User Registration failed " + errorMessage);
                }
            }
        }
    }
}
