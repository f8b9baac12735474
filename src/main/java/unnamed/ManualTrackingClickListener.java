package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.billing.databinding.AdBinding;
import app.tracker.listeners.ManualFinishTimer;
import app.util.PosterAnimationHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

/**
 * Five buttons of ManualTrackingFragment. 0 returns to startChild, 1 shows finishChild and starts
 * a finish timer, 2 stops, clears and saves, 3 shows an ad or the poster, 4 only saves.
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
		int i2 = ManualTrackingFragment.REQUEST_CODE;
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					if (i != 3) {
						if (i == 4) {
							((ManualTrackingFragment) this.target).saveResults();
							return;
						}
						throw null;
					}
					b.h.b.b.a.x.a interstitialAd = ((ManualTrackingFragment) this.target).interstitialAd;
					// If no interstitial is loaded, the frame_mt_poster card is shown instead.
					if (interstitialAd != null) {
						interstitialAd.d(((ManualTrackingFragment) this.target).E0());
					} else {
						Log.e(((ManualTrackingFragment) this.target).logTag, "The interstitial wasn't loaded yet.");
						FragmentActivity E0 = ((ManualTrackingFragment) this.target).E0();
						CardView poster = (CardView) ((ManualTrackingFragment) this.target).findViewById(R.id.frame_mt_poster);
						PosterAnimationHelper.showPoster(E0, poster);
					}
					return;
				}
				((ManualTrackingFragment) this.target).stopTimers();
				((ManualTrackingFragment) this.target).clearCounters();
				((ManualTrackingFragment) this.target).saveResults();
				return;
			}
			AdBinding adBinding2 = ((ManualTrackingFragment) this.target).binding;
			ViewFlipper viewFlipper2 = adBinding2.flipper;
			viewFlipper2.setDisplayedChild(((ManualTrackingFragment) this.target).finishChild);
			// The timer's length and tick interval come from the fragment's timerTotalMillis and
			// timerIntervalMillis.
			new ManualFinishTimer((ManualTrackingFragment) this.target, ((ManualTrackingFragment) this.target).timerTotalMillis, ((ManualTrackingFragment) this.target).timerIntervalMillis).start();
			return;
		}
		((ManualTrackingFragment) this.target).resetTimers();
		((ManualTrackingFragment) this.target).stopTimers();
		AdBinding adBinding = ((ManualTrackingFragment) this.target).binding;
		ViewFlipper viewFlipper = adBinding.flipper;
		viewFlipper.setDisplayedChild(((ManualTrackingFragment) this.target).startChild);
	}
}
