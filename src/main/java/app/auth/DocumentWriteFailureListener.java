package app.auth;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.seldedex.onepunchman.session.LoginActivity;

/**
 * A listener that logs a failed write
 * of the user document into Firestore.
 *
 *
 */
public final class DocumentWriteFailureListener implements OnFailureListener {

    public final LoginActivity activity;

    /**
     * Constructor.
     *
     * @param activity Activity whose log tag is used.
     */
    public DocumentWriteFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        // Only logs a warning with the exception; nothing here stops the sign-up flow.
        Log.w(activity.TAG, "Error writing document", e);
    }
}
