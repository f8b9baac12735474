/*
 * Reacts to the end of a Firebase sign-in task by hiding the progress bar. On success it loads the
 * user's profile through the login activity, and on failure it shows the exception's message.
 */
package app.auth;

import android.view.View;
import android.widget.ProgressBar;

import app.billing.AdManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.R;

/**
 * A listener that handles the completion
 * of the sign-in task.
 *
 *
 */
public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {

    public final LoginActivity activity;

    /**
     * Constructor
     *
     * @param activity Activity that started the sign-in.
     */
    public SignInCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        ProgressBar progressbar = (ProgressBar) activity.findCachedView(R.id.progressbar);
        // The bar is hidden before the result is checked, so it goes away on success and failure
        // alike.
        progressbar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            LoginActivity.loadUserProfile(activity);
        } else {
            String errorMessage;
            Exception exception = task.getException();
            // A failed task with no exception, or with an exception that has no message, shows
            // nothing to the user.
            if (exception != null) {
                if ((errorMessage = exception.getMessage()) != null) {
                    AdManager.showMessage(activity, errorMessage);
                }
            }
        }
    }
} //Listener
