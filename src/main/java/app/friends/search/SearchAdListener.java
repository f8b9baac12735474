/*
 * Shows the search sheet's banner container once an ad loads, and hides it with GONE when loading
 * fails, so a failed ad leaves no empty space. The sheet's mAdViewBanner must be set before either
 * callback, or an uninitialized-property exception is thrown.
 */
package app.friends.search;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAdListener extends AdListener {
    public final SearchFriendSheet fragment;

    public SearchAdListener(SearchFriendSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        ViewGroup viewGroup = this.fragment.mAdViewBanner;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        ViewGroup viewGroup = this.fragment.mAdViewBanner;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
            throw null;
        }
    }
}
