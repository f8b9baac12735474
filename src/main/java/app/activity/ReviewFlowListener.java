/*
 * Reacts to the finished request for review info. On success the activity's review manager
 * launches the platform review flow, and its outcome is discarded through EmptyCompleteListener.
 * On failure a usage counter in the named preferences file is read, incremented and written back.
 * At the milestone counts the app then shows its own three-button dialog, with RateDialogListener
 * on the positive button and the shared dismiss listeners on the other two.
 */
package app.activity;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the review info task: on success it starts the review screen, otherwise it counts
 * app uses and may show the app's own rating dialog.
 */
public final class ReviewFlowListener<ResultT> implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<ReviewInfo> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful()) {
            Object result = it.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "it.result");
            final ReviewInfo reviewInfo = (ReviewInfo) result;

            MainActivity activity = this.activity;
            ReviewManager reviewManager = activity.reviewManager;
            // The activity must set reviewManager before this task completes; otherwise the Kotlin
            // uninitialized-property exception is thrown under the name mReviewManager.
            if (reviewManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mReviewManager");
                throw null;
            }
            // Launch the in-app review flow
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(EmptyCompleteListener.INSTANCE);
        } else {
            MainActivity activity = this.activity;
            // Throws NullPointerException when no activity was given, before any preference
            // access.
            Objects.requireNonNull(activity);
            Intrinsics.checkNotNullParameter(activity, "context");
            // The default preferences are read only to pass the null check; the counter lives in
            // the named file.
            Intrinsics.checkNotNullExpressionValue(PreferenceManager.getDefaultSharedPreferences(activity), "PreferenceManager.getDef\u2026haredPreferences(context)");
            SharedPreferences sharedPreferences = activity.getSharedPreferences("OnePunchManWorkoutTracker", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
            // The counter advances only in this branch, so uses where the review task succeeds are not counted.
            // A stored 9 becomes 10 here.
            int usedCount = sharedPreferences.getInt("key_opm_app_used_count", 0) + 1;
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullExpressionValue(PreferenceManager.getDefaultSharedPreferences(activity), "PreferenceManager.getDef\u2026haredPreferences(context)");
            // getSharedPreferences returns the same instance for the same name, so the write lands
            // where the read came from.
            SharedPreferences countPreferences = activity.getSharedPreferences("OnePunchManWorkoutTracker", 0);
            Intrinsics.checkNotNullExpressionValue(countPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
            // apply writes asynchronously, so the new count is visible in memory at once but may
            // reach disk later.
            countPreferences.edit().putInt("key_opm_app_used_count", usedCount).apply();
            // Ask for a rating only at these usage counts
            if (usedCount == 10 || usedCount == 50 || usedCount == 100 || usedCount == 200 || usedCount == 300) {
                // A stored 10 becomes 11 and shows nothing; after 300 the counter keeps growing
                // but no dialog appears again.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.rate_app_title)
                        .setMessage(R.string.rate_app_message)
                        .setPositiveButton(R.string.rate_btn_pos, new RateDialogListener(activity))
                        .setNegativeButton(R.string.rate_btn_neg, DismissDialogListener.DISMISS_FIRST)
                        .setNeutralButton(R.string.rate_btn_nut, DismissDialogListener.DISMISS_SECOND)
                        .create().show();
            }
        }
    }

    public ReviewFlowListener(MainActivity activity) {
        this.activity = activity;
    }
}
