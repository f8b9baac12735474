/*
 * Ad listener for the workout sheet's banner container, switching it between VISIBLE and GONE from
 * the load result.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Shows the banner only once an ad has loaded. */
public final class BannerAdListener extends AdListener {

  public final AddWorkoutSheet fragment;

  @Override
  public final void onAdFailedToLoad(LoadAdError adError) {
    ViewGroup adViewBanner = fragment.mAdViewBanner;
    // GONE frees the space the banner would take when no ad arrives.
    adViewBanner.setVisibility(View.GONE);
  }

  @Override
  public final void onAdLoaded() {
    ViewGroup adViewBanner = fragment.mAdViewBanner;
    adViewBanner.setVisibility(View.VISIBLE);
  }

  public BannerAdListener(AddWorkoutSheet addWorkoutSheet) {
    super();
    fragment = addWorkoutSheet;
  }
}
