/*
 * Load callback for the home fragment's interstitial. A loaded ad is stored on the fragment with
 * an InterstitialCallback attached. A failure logs the message and leaves the fragment with no ad.
 */
package app.home;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

  public final HomeFragment fragment;

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    Log.d(fragment.logTag, adError.getMessage());
    fragment.interstitialAd = null;
  }

  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    String message = "Ad was loaded.";
    Log.d(fragment.logTag, message);
    HomeFragment homeFragment = fragment;
    homeFragment.interstitialAd = interstitialAd;
    InterstitialCallback interstitialCallback =
        new InterstitialCallback(homeFragment);
    // Attached in the same call that stores the ad, so the stored ad never lacks its full-screen
    // callback.
    interstitialAd.setFullScreenContentCallback(interstitialCallback);
  }

  public InterstitialLoadCallback(HomeFragment homeFragment) {
    super();
    fragment = homeFragment;
  }
}
