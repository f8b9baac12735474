package app.tracker.listeners;

import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.util.PosterAnimationHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

/**
 * Handles fullscreen interstitial ad
 */
public final class ManualInterstitialCallback extends b.h.b.b.a.j {
    public final ManualTrackingFragment fragment;

    public ManualInterstitialCallback(ManualTrackingFragment mtf) {
        fragment = mtf;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d(fragment.tag, "Ad was dismissed or closed");
        // requireActivity throws IllegalStateException if the fragment is detached at this point.
        FragmentActivity activity = fragment.requireActivity();
        j0.q.c.j.d(activity, "requireActivity()");
        // Only this path flips the poster frame into view. Failure to show, in b, only logs.
        CardView posterFrame = (CardView) fragment.getViewById(R.id.frame_mt_poster);
        j0.q.c.j.d(posterFrame, "frame_mt_poster");
        PosterAnimationHelper.flipToPoster(activity, posterFrame);
    }

    // Called when fullscreen content failed to show.
    @Override
    public void b(b.h.b.b.a.a adError) {
        Log.d(fragment.tag, "Ad failed to show.");
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d(fragment.tag, "Ad showed fullscreen content.");
        // Clears the stored ad once it is shown, so later checks of interstitialAd see null.
        fragment.interstitialAd = null;
    }
}
