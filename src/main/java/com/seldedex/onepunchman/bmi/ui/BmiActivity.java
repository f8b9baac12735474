/*
 * Shows the BMI screen's layout and, when the stored pro flag is false or absent, loads a banner
 * ad with a listener attached. Views are fetched through a small id-keyed cache, so repeat lookups
 * skip findViewById.
 */
package com.seldedex.onepunchman.bmi.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.bmi.callback.BmiAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.seldedex.onepunchman.tracker.R;

/** Hosts the BMI graph (BmiFragment, then BmiResultFragment) and the banner for non-pro users. */
public final class BmiActivity extends AppCompatActivity {
    public final String TAG = BmiActivity.class.getSimpleName();
    private final SparseArray<View> viewCache = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        // The flag defaults to false, so a user with no stored value sees the banner.
        if (!getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                .getBoolean("key_is_pro_user", false)) {
            AdView adView = (AdView) findCachedViewById(R.id.bmi_adView);
            adView.setAdListener(new BmiAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Checks the cache first. A null result is stored too, but it reads as a miss, so a view
     * missing from the layout is searched for again on every call.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
