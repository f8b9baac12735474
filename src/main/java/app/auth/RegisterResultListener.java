package app.auth;

import android.view.View;
import android.widget.ProgressBar;

import app.billing.AdManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.R;

import java.util.Objects;

/**
 * A listener that shows the result of a task
 * after which the user is asked to check their email.
 *
 *
 */
public final class RegisterResultListener implements OnCompleteListener<Void> {

    public final LoginActivity activity;

    /**
     * Constructor.
     *
     * @param activity Activity that started the task.
     */
    public RegisterResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        ProgressBar progressbar = (ProgressBar) activity.findCachedView(R.id.progressbar);
        // Hidden before branching so both outcomes stop the spinner.
        progressbar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            AdManager.showMessage(activity, "Please check your email");
        } else {
            LoginActivity loginActivity = activity;
            Exception exception = task.getException();
            String message = exception != null ? exception.getMessage() : null;
            // A failed task must carry an exception with a message; otherwise this throws
            // NullPointerException before anything is shown.
            Objects.requireNonNull(message);
            AdManager.showMessage(loginActivity, message);

        }
    }
} //Listener
