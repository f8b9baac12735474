/*
 * Shows or hides the activity's bmi_adView banner from ad load callbacks, and logs the failure
 * message under the activity's TAG first. Views are fetched through the activity's cached lookup,
 * so a missing view makes the null check throw.
 */
package app.bmi.callback;

import android.util.Log;
import android.view.View;

import com.seldedex.onepunchman.bmi.ui.BmiActivity;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the bmi banner hidden after a failed load and visible once an ad has loaded.
 */
public final class BmiAdListener extends AdListener {
  public final BmiActivity activity;

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    Intrinsics.checkNotNullParameter(adError, "adError");
    String tag = activity.TAG;
    StringBuilder builder = new StringBuilder("onAdFailedToLoad : ")
                                                        .append(adError.getMessage());
    Log.e(tag, builder.toString());
    AdView bmiAdView = (AdView) activity.findCachedViewById(R.id.bmi_adView);
    Intrinsics.checkNotNullExpressionValue(bmiAdView, "bmi_adView");
    // INVISIBLE rather than GONE keeps the banner's space in the layout, so nearby views do not
    // shift when a later load succeeds.
    bmiAdView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAdLoaded() {
    AdView bmiAdView = (AdView) activity.findCachedViewById(R.id.bmi_adView);
    Intrinsics.checkNotNullExpressionValue(bmiAdView, "bmi_adView");
    bmiAdView.setVisibility(View.VISIBLE);
  }

  public BmiAdListener(BmiActivity activity) {
    super();
    this.activity = activity;
  }
}
