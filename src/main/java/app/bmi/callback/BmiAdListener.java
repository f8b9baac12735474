package app.bmi.callback;

import android.util.Log;
import android.view.View;

import b.h.b.b.a.k;

import com.seldedex.onepunchman.bmi.ui.BmiActivity;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.gms.ads.AdView;

import j0.q.c.j;

/**
 * Keeps the bmi banner hidden after a failed load and visible when f runs.
 */
public final class BmiAdListener extends b.h.b.b.a.c {
  public final BmiActivity activity;

  @Override
  public void c(k adError) {
    j.e(adError, "adError");
    String tag = activity.TAG;
    StringBuilder builder = new StringBuilder("onAdFailedToLoad : ")
                                                        .append(adError.b_4);
    Log.e(tag, builder.toString());
    // INVISIBLE rather than GONE keeps the banner's space in the layout, so nothing around it
    // shifts.
    AdView bmiAdView = (AdView) activity.findCachedViewById(R.id.bmi_adView);
    j.d(bmiAdView, "bmi_adView");
    bmiAdView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void f() {
    AdView bmiAdView = (AdView) activity.findCachedViewById(R.id.bmi_adView);
    j.d(bmiAdView, "bmi_adView");
    bmiAdView.setVisibility(View.VISIBLE);
  }

  public BmiAdListener(BmiActivity activity) {
    super();
    this.activity = activity;
  }
}
