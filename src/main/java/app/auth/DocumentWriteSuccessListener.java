package app.auth;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import com.seldedex.onepunchman.session.LoginActivity;

/**
 * A listener that logs a successful write
 * of the user document into Firestore.
 *
 *
 * @param <TResult> Result type of the task.
 */
public final class DocumentWriteSuccessListener<TResult> implements OnSuccessListener {

    public final LoginActivity activity;

    /**
     * Constructor.
     *
     * @param activity Activity whose log tag is used.
     */
    public DocumentWriteSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The written result is ignored; only a debug line goes out under the login activity's
        // tag.
        Log.d(activity.TAG, "DocumentSnapshot successfully written");
    }


}
