package app.auth;

import android.view.View;
import android.widget.ProgressBar;

import app.billing.AdManager;

import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.R;

/**
 * A listener that handles the completion
 * of the sign-in task.
 *
 *
 */
public final class SignInCompleteListener<TResult> implements b.h.b.b.j.d<Object> {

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
    public final void a(b.h.b.b.j.i<Object> task) {
        ProgressBar progressbar = (ProgressBar) activity.findCachedView(R.id.progressbar);
        // Hidden first so the spinner stops whatever the outcome.
        progressbar.setVisibility(View.GONE);
        if (task.n()) {
            LoginActivity.loadUserProfile(activity);
        } else {
            String errorMessage;
            Exception exception = task.j();
            // A failure without an exception or a message shows nothing to the user.
            if (exception != null) {
                if ((errorMessage = exception.getMessage()) != null) {
                    AdManager.showMessage(activity, errorMessage);
                }
            }
        }
    }
} //Listener
