package app.stepper.ads;

import android.util.Log;
import android.view.View;

import com.seldedex.onepunchman.stepper.ui.StepperActivity;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the stepper banner once an ad has loaded and hides it when loading fails.
 */
public final class StepperBannerAdListener extends AdListener {
  public StepperBannerAdListener(StepperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    Log.e(this.activity.tag, "onAdFailedToLoad : " + adError.getMessage());
    AdView adView = (AdView) this.activity.findCachedView(R.id.stepr_adView_banner);
    // INVISIBLE rather than GONE, so the banner keeps its layout space while hidden.
    adView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAdLoaded() {
    AdView adView = (AdView) this.activity.findCachedView(R.id.stepr_adView_banner);
    adView.setVisibility(View.VISIBLE);
  }

  public final StepperActivity activity;
}
