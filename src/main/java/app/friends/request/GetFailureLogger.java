package app.friends.request;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs a failed fetch with its stack trace under the manager's tag. No listener callback is made
 * on failure.
 */
public final class GetFailureLogger implements OnFailureListener {
    public final FriendRequestManager manager;


    /**
     * GetFailureLogger is used to display the cause of failure.
     *
     * Task: display failure logging
     *
     * @param exception the {@link Exception} which include the cause of get failure
     */
    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Log.e(this.manager.tag,"get failed with ", exception);
    }

    public GetFailureLogger(FriendRequestManager manager) {
        super();
        this.manager = manager;
    }
}
