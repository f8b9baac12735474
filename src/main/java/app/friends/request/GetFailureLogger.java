package app.friends.request;

import android.util.Log;

import j0.q.c.j;

/**
 * Logs a failed fetch with its stack trace under the manager's tag. No listener callback is made
 * on failure.
 */
public final class GetFailureLogger implements b.h.b.b.j.e {
    public final FriendRequestManager manager;


    /**
     * GetFailureLogger is used to display the cause of failure.
     *
     * Task: display failure logging
     *
     * @param exception the {@link Exception} which include the cause of get failure
     */
    @Override
    public final void b(Exception exception) {
        j.e(exception, "exception");
        Log.e(this.manager.tag,"get failed with ", exception);
    }

    public GetFailureLogger(FriendRequestManager manager) {
        super();
        this.manager = manager;
    }
}
