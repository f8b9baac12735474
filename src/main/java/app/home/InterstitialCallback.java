/*
 * Full-screen callbacks for the home fragment's interstitial ad. Each event is logged under the
 * fragment's tag, and openPoster is called once the ad is out of the way.
 */
package app.home;

import android.util.Log;

import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

  public final HomeFragment fragment;

  @Override
  public void onAdDismissedFullScreenContent() {
    String message = "Ad was dismissed or closed";
    Log.d(fragment.logTag, message);
    // The poster is opened on dismissal, and also when the ad fails to show.
    fragment.openPoster();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError error) {
    String message = "Ad failed to show.";
    Log.d(fragment.logTag, message);
    // An interstitial object serves one show, so the reference is dropped, and a later show needs
    // a newly loaded ad.
    this.fragment.interstitialAd = null;
    fragment.openPoster();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    Log.d(fragment.logTag, "Ad showed fullscreen content.");
    this.fragment.interstitialAd = null;
  }

  public InterstitialCallback(HomeFragment homeFragment) {
    super();
    fragment = homeFragment;
  }
}
