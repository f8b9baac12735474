package app.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertController;

import b.h.b.d.a.h.a;
import b.h.b.d.a.h.r;

import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;
import java.util.concurrent.Executor;

import unnamed.DismissDialogListener;

/**
 * Handles the review info task: when e() is true it starts the review screen, otherwise it counts
 * app uses and may show the app's own rating dialog.
 */
public final class ReviewFlowListener<ResultT> implements a<ReviewInfo> {
    public final MainActivity activity;

    @Override
    public final void a(r<ReviewInfo> it) {
        j0.q.c.j.e(it, "it");
        if (it.e()) {
            Object result = it.d();
            j0.q.c.j.d(result, "it.result");
            final ReviewInfo reviewInfo = (ReviewInfo) result;

            MainActivity activity = this.activity;
            b.h.b.d.a.f.c reviewManager = activity.reviewManager;
            // reviewManager must be set before this listener runs; if not, throw null raises a
            // NullPointerException.
            if (reviewManager == null) {
                j0.q.c.j.k("mReviewManager");
                throw null;
            }
            // Launch the in-app review flow
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            b.h.b.d.a.h.n taskSource = new b.h.b.d.a.h.n<>();
            intent.putExtra("result_receiver", new b.h.b.d.a.f.b_2(reviewManager.b, taskSource));
            activity.startActivity(intent);
            // flow is taskSource's a field, the same source handed to the receiver above.
            r flow = taskSource.a;
            j0.q.c.j.d(flow, "mReviewManager.launchReviewFlow(this, reviewInfo)");
            final EmptyCompleteListener listener = EmptyCompleteListener.INSTANCE;
            Executor executor = b.h.b.d.a.h.e.a;
            flow.b.a(new b.h.b.d.a.h.g<>(executor, listener));
            flow.c();
            j0.q.c.j.d(flow, "flow.addOnCompleteListen\u2026p flow.\n                }");
        } else {
            MainActivity activity = this.activity;
            int flag = MainActivity.STATIC_FLAG;
            Objects.requireNonNull(activity);
            j0.q.c.j.e(activity, "context");
            j0.q.c.j.d(f0.t.j.a(activity), "PreferenceManager.getDef\u2026haredPreferences(context)");
            SharedPreferences sharedPreferences = activity.getSharedPreferences("OnePunchManWorkoutTracker", 0);
            j0.q.c.j.d(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
            // The counter advances only in this branch, so uses where e() is true are not counted.
            // A stored 9 becomes 10 here.
            int usedCount = sharedPreferences.getInt("key_opm_app_used_count", 0) + 1;
            j0.q.c.j.e(activity, "context");
            j0.q.c.j.d(f0.t.j.a(activity), "PreferenceManager.getDef\u2026haredPreferences(context)");
            SharedPreferences countPreferences = activity.getSharedPreferences("OnePunchManWorkoutTracker", 0);
            j0.q.c.j.d(countPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
            countPreferences.edit().putInt("key_opm_app_used_count", usedCount).apply();
            // Ask for a rating only at these usage counts
            if (usedCount == 10 || usedCount == 50 || usedCount == 100 || usedCount == 200 || usedCount == 300) {
                b.h.b.c.p.b_2 builder = new b.h.b.c.p.b_2(activity);
                AlertController.b_2 params = builder.a_4;
                params.d = params.a.getText(R.string.rate_app_title);
                AlertController.b_2 messageParams = builder.a_4;
                messageParams.f = messageParams.a.getText(R.string.rate_app_message);
                // Labels and listeners pair as g with h, i with j, k with l on the same
                // builder.a_4 object; the local variable names do not say which slot each one
                // fills.
                RateDialogListener positiveListener = new RateDialogListener(activity);
                AlertController.b_2 positiveParams = builder.a_4;
                positiveParams.g = positiveParams.a.getText(R.string.rate_btn_pos);
                AlertController.b_2 negativeParams = builder.a_4;
                negativeParams.h = positiveListener;
                DismissDialogListener negativeListener = DismissDialogListener.DISMISS_FIRST;
                negativeParams.i = negativeParams.a.getText(R.string.rate_btn_neg);
                AlertController.b_2 neutralParams = builder.a_4;
                neutralParams.j = negativeListener;
                DismissDialogListener neutralListener = DismissDialogListener.DISMISS_SECOND;
                neutralParams.k = neutralParams.a.getText(R.string.rate_btn_nut);
                builder.a_4.l = neutralListener;
                builder.a().show();
            }
        }
    }

    public ReviewFlowListener(MainActivity activity) {
        this.activity = activity;
    }
}
