/*
 * Does nothing on completion beyond the Kotlin null check; its single shared instance lets the
 * review flow's outcome be ignored without allocating a listener.
 */
package app.activity;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class EmptyCompleteListener<ResultT> implements OnCompleteListener<Void> {
    public static final EmptyCompleteListener INSTANCE = new EmptyCompleteListener<>();

    @Override
    public final void onComplete(Task<Void> task) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
    }
}
