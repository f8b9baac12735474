package app.auth;

import android.util.Log;

import com.seldedex.onepunchman.session.LoginActivity;

/**
 * A listener that logs the reason of failure
 * while loading the user profile.
 *
 *
 *
 */
public final class ProfileLoadFailureListener implements b.h.b.b.j.e {

    public final LoginActivity activity;

    /**
     * Constructor.
     *
     * @param activity Activity whose log tag is used.
     */
    public ProfileLoadFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Exception exception) {
        // Only logs at error level with the exception; nothing is shown to the user from here.
        Log.e(activity.TAG, "get failed with ", exception);
    }
} //Listener
