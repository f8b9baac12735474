/*
 * Reacts to the full-screen lifecycle of an interstitial ad shown by the stepper home fragment.
 * When the ad appears, the fragment's stored ad is cleared. When it is dismissed, the fragment's
 * animation is stopped and its poster container is shared.
 */
package app.stepper.ads;

import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
  public InterstitialFullScreenCallback(StepperHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    // Called when ad is dismissed.
    Log.d(fragment.tag, "Ad was dismissed or closed");

    // Start Sharing after dismissing the advertisement
    StepperHomeFragment.getViewBinder(fragment).animationView.clearAnimation();

    StepperHomeFragment homeFragment = fragment;
    LinearLayoutCompat posterContainer = StepperHomeFragment.getViewBinder(homeFragment).stepprPosterContainer;
    homeFragment.sharePoster(posterContainer);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    // Called when ad fails to show.
    Log.d(fragment.tag, "Ad failed to show.");
  }

  @Override
  public void onAdShowedFullScreenContent() {
    // Called when ad is shown.
    Log.d(fragment.tag, "Ad showed fullscreen content.");
    // An interstitial can be shown only once, so the reference is dropped to keep it from being
    // shown again.
    fragment.interstitialAd = null;
  }

  public final StepperHomeFragment fragment;
}
