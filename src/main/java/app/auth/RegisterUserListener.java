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

import b.h.b.b.f.f.fj;
import b.h.b.b.f.f.pg;
import b.h.b.b.f.f.yh;
import b.h.b.b.j.f0_2;
import b.h.d.p.c0_2;
import b.h.d.p.v0;
import b.h.d.w.y;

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
 * @param <TResult> Result type of the task.
 */
public final class RegisterUserListener<TResult> implements b.h.b.b.j.d<Object> {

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
    public final void a(b.h.b.b.j.i<Object> task) {

        final ProgressBar progressbar = (ProgressBar) activity.findCachedView(R.id.progressbar);
        // Hidden before branching so the spinner stops on both success and failure.
        progressbar.setVisibility(View.GONE);
        if (task.n()) {
            FirebaseAuth fbAuth = FirebaseAuth.getInstance();
            // Read from the current auth instance; the requireNonNull below stops here if no user
            // is signed in.
            final b.h.d.p.p fbUser = fbAuth.f;
            // E.g. first name "A" and last name "B" give "A B"; a null part appears as the text
            // "null".
            String displayName = firstName + " " + lastName;
            boolean removeDisplayName;
            if (displayName == null) {
                displayName = null;
                removeDisplayName = true;
            } else {
                removeDisplayName = false;
            }
            c0_2 userUpdate = new c0_2(displayName, null, removeDisplayName, false);
            Objects.requireNonNull(fbUser);

            FirebaseAuth auth = FirebaseAuth.getInstance(fbUser.J());
            b.h.b.b.j.d<Void> listener = new b.h.b.b.j.d<Void>() {
                @Override
                public final void a(b.h.b.b.j.i<Void> updateTask) {

                    // The Firestore document is written only after the display name update
                    // succeeds; a failure there only logs.
                    if (updateTask.n()) {
                        //Firebase user profile updation is successful
                        Log.d(activity.TAG, "User DN profile updated.");
                        FirebaseFirestore firestore = FirebaseFirestore.b();
                        FirebaseAuth currentAuth = FirebaseAuth.getInstance();
                        b.h.d.p.p currentUser = currentAuth.f;
                        Objects.requireNonNull(currentUser);
                        String uid = currentUser.E();
                        HashMap<String, Object> userData = new HashMap<>();
                        // These keys match what ProfileLoadListener reads back: user_height
                        // carries picture and user_weight carries height.
                        userData.put("user_id", uid);
                        userData.put("user_name", profile.name);
                        userData.put("user_email", profile.email);
                        userData.put("user_dob", profile.dob);
                        userData.put("user_gender", profile.gender);
                        userData.put("user_height", profile.picture);
                        userData.put("user_weight", profile.height);
                        userData.put("user_weight_log_date", AppUtils.todayDateString());
                        userData.put("user_weight_unit", "kg");
                        userData.put("user_picture", profile.weekPoints);
                        userData.put("user_opm_level", profile.level);
                        userData.put("user_opm_points", profile.points);
                        // The document id is the user's uid, so each account has one document.
                        b.h.b.b.j.i<Void> writeTask = firestore.a("collection_users").d(uid).b(userData, y.c);
                        DocumentWriteSuccessListener<Object> successListener = new DocumentWriteSuccessListener<>(activity);
                        f0_2 pendingTask = (f0_2) writeTask;
                        Objects.requireNonNull(pendingTask);
                        Executor executor = b.h.b.b.j.k.a;
                        // Both listeners run on the same executor and only log.
                        pendingTask.f(executor, successListener);
                        pendingTask.e(executor, new DocumentWriteFailureListener(activity));
                    } else {
                        //Firebase user profile updation has errors
                        Log.e(activity.TAG, "User profile updation is failed");
                    }
                }
            };

            Objects.requireNonNull(auth);

            pg api = auth.e;
            b.h.d.d app = auth.a;
            v0 callback = new v0(auth);
            Objects.requireNonNull(api);
            fj request = new yh(userUpdate);
            request.c(app);
            request.d(fbUser);
            request.e(callback);
            request.f(callback);
            api.b(request).c(listener);

            //Stores the profile and the first weight entry
            activity.profileViewModel.insertUserInfo(profile);
            WeightEntry log = new WeightEntry(profile.email,
                    profile.height,
                    AppUtils.todayDateString(),
                    "kg");
            activity.weightViewModel.insertExercise(log);

            Handler handler = new Handler(Looper.getMainLooper());
            // The main activity opens 300 ms later on the main thread, even if the remote steps
            // are still running.
            handler.postDelayed(new NavigateToMainTask(activity), 300);
        } else {
            String errorMessage;

            Exception exception = task.j();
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
