/*
 * Receives the outcome of loading an interstitial ad for the stepper home fragment. A loaded ad is
 * stored in the fragment and given an InterstitialFullScreenCallback, so that showing and
 * dismissing it reach the fragment. A failed load logs the error message and clears the stored ad.
 */
package app.stepper.ads;

import android.util.Log;

import com.seldedex.onepunchman.stepper.ui.StepperHomeFragment;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback
    extends InterstitialAdLoadCallback {
  public final StepperHomeFragment fragment;

  public InterstitialLoadCallback(StepperHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded(
       InterstitialAd interstitialAd) {
    // The interstitialAd reference will be null until
    // an ad is loaded.
    Log.d(fragment.tag, "Ad was loaded.");
    StepperHomeFragment homeFragment = fragment;
    homeFragment.interstitialAd = interstitialAd;
    interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(homeFragment));
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    Log.d(fragment.tag, loadAdError.getMessage());
    fragment.interstitialAd = null;
  }
}
