/*
 * Shows the activity's banner container only once an ad has loaded, and hides it with GONE when
 * loading fails, so a failed request takes no layout space.
 */
package app.ui.levels;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.seldedex.onepunchman.tracker.ui.levels.LevelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LevelsAdListener extends AdListener {
    public final LevelsActivity activity;

    public LevelsAdListener(LevelsActivity levelsActivity) {
        this.activity = levelsActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ViewGroup viewGroup = this.activity.adView;
        // A null adView throws UninitializedPropertyAccessException, so this listener must be
        // attached only after the activity has set its banner view.
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void onAdLoaded() {
        ViewGroup viewGroup = this.activity.adView;
        // This is the same check as in the failure path; here the loaded banner becomes visible.
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }
}
