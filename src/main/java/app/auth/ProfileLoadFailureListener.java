package app.auth;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.seldedex.onepunchman.session.LoginActivity;

/**
 * A listener that logs the reason of failure
 * while loading the user profile.
 *
 *
 *
 */
public final class ProfileLoadFailureListener implements OnFailureListener {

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
    public final void onFailure(Exception exception) {
        // Only logs at error level with the exception; nothing is shown to the user from here.
        Log.e(activity.TAG, "get failed with ", exception);
    }
} //Listener
