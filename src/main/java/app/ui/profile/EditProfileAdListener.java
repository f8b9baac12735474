/*
 * Shows the fragment's banner container once an ad has loaded, and hides it with GONE when loading
 * fails, so a failed request takes no layout space.
 */
package app.ui.profile;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.seldedex.onepunchman.tracker.ui.profile.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileAdListener extends AdListener {
    public final EditProfileFragment fragment;

    public EditProfileAdListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ViewGroup viewGroup = this.fragment.adViewBanner;
        // A null adViewBanner throws UninitializedPropertyAccessException, so the fragment must
        // set its banner view before any ad callback arrives.
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void onAdLoaded() {
        ViewGroup viewGroup = this.fragment.adViewBanner;
        // This is the same check as in the failure path; here the loaded banner becomes visible.
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }
}
