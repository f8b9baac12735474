/*
 * Switches from the login activity to the main activity as a Runnable so a Handler can post it, as
 * registration does after 300 ms, then finishes the login activity.
 */
package app.auth;

import android.content.Intent;

import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

/**
 * A task which opens the main activity
 * and finishes the login activity.
 *
 *
 */
public final class NavigateToMainTask implements Runnable {

    public final LoginActivity activity;

    public NavigateToMainTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so these animations replace the default transition for
        // this switch.
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        activity.finish();
    }
}
