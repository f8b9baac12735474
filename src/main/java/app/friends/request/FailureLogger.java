package app.friends.request;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the failure of a friend request update.
 */
public final class FailureLogger implements OnFailureListener{
    // 0: update of my own document, 1: update of the requested user's document
    public final int kind;
    /**
     * Stored as Object and cast to FriendRequestManager when used, so any other type fails only
     * when a write fails.
     */
    public final Object manager;

    /**
     * @param exception the {@link Exception} which contains the cause of the failure
     */
    @Override
    public final void onFailure(Exception exception) {
        // Both kinds log the same message and differ only in which write they belong to. Any other
        // kind throws.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(exception, "it");
                Log.e(((FriendRequestManager)this.manager).tag,"failed=="+ exception.getLocalizedMessage());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(exception, "it");
                Log.e(((FriendRequestManager)this.manager).tag,"failed=="+exception.getLocalizedMessage());
                return;
            default:
                throw null;
        }
    }

    public FailureLogger(int kind, Object manager) {
        this.kind = kind;
        this.manager = manager;
    }

}
