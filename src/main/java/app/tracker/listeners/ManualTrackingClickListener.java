/*
 * Dispatches ManualTrackingFragment button clicks to the fragment by variant, switching pages of
 * its mtFlipper and handling the finishTimer it holds. Variants 0 and 1 share that timer field,
 * since variant 1 stores the timer it starts and variant 0 cancels it. Any variant outside 0 to 4
 * throws.
 */
package app.tracker.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.billing.databinding.AdBinding;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.util.PosterAnimationHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

/**
 * Five buttons of ManualTrackingFragment. 0 returns to startChild, 1 shows finishChild and starts
 * a finish timer, 2 stops, saves and closes, 3 shows an ad or the poster, 4 only closes.
 */
public final class ManualTrackingClickListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public ManualTrackingClickListener(int i, Object obj) {
		this.variant = i;
		this.target = obj;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View it) {
		int i = this.variant;
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					if (i != 3) {
						// Variant 4 closes without cancelling callbacks or saving, unlike variant
						// 2.
						if (i == 4) {
							((ManualTrackingFragment) this.target).finishWorkout();
							return;
						}
						throw null;
					}
					// A null interstitialAd means none is loaded, so the frame_mt_poster card is
					// shown through PosterAnimationHelper instead.
					InterstitialAd interstitialAd = ((ManualTrackingFragment) this.target).interstitialAd;
					if (interstitialAd != null) {
						interstitialAd.show(((ManualTrackingFragment) this.target).requireActivity());
					} else {
						Log.e(((ManualTrackingFragment) this.target).TAG, "The interstitial wasn't loaded yet.");
						FragmentActivity E0 = ((ManualTrackingFragment) this.target).requireActivity();
						CardView poster = (CardView) ((ManualTrackingFragment) this.target).findCachedView(R.id.frame_mt_poster);
						PosterAnimationHelper.showPoster(E0, poster);
					}
					return;
				}
				((ManualTrackingFragment) this.target).cancelCallbacks();
				((ManualTrackingFragment) this.target).saveWorkout();
				((ManualTrackingFragment) this.target).finishWorkout();
				return;
			}
			AdBinding adBinding2 = ((ManualTrackingFragment) this.target).viewBinder;
			ViewFlipper viewFlipper2 = adBinding2.mtFlipper;
			// The page shown is the one at the fragment's trackingIndex.
			viewFlipper2.setDisplayedChild(((ManualTrackingFragment) this.target).trackingIndex);
			// The timer's length and tick interval come from the fragment's initialDelay and
			// tickIntervalMs.
			((ManualTrackingFragment) this.target).finishTimer = new ManualFinishTimer((ManualTrackingFragment) this.target, ((ManualTrackingFragment) this.target).initialDelay, ((ManualTrackingFragment) this.target).tickIntervalMs).start();
			return;
		}
		((ManualTrackingFragment) this.target).cancelCallbacks();
		// A pause within the resume delay keeps the resume timer from counting on the paused page.
		if (((ManualTrackingFragment) this.target).finishTimer != null) {
			((ManualTrackingFragment) this.target).finishTimer.cancel();
		}
		((ManualTrackingFragment) this.target).saveChronometerState();
		// Switches the flipper back to startChild after the chronometer state is saved.
		AdBinding adBinding = ((ManualTrackingFragment) this.target).viewBinder;
		ViewFlipper viewFlipper = adBinding.mtFlipper;
		viewFlipper.setDisplayedChild(((ManualTrackingFragment) this.target).startChild);
	}
}
