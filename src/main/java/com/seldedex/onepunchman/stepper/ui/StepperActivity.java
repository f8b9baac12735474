/*
 * Sets the stepper layout and loads its banner ad on every creation. Unlike the BMI and profile
 * screens, it makes no pro-user check. The banner view is fetched through an id-keyed cache.
 */
package com.seldedex.onepunchman.stepper.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.stepper.ads.StepperBannerAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.seldedex.onepunchman.tracker.R;

import java.util.HashMap;

/**
 * Hosts the step counter's navigation graph (StepperHomeFragment, then StepperGoalFragment) above
 * the stepper banner ad.
 */
public class StepperActivity extends AppCompatActivity {
    public final String tag = StepperActivity.class.getSimpleName();
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stepper);
        AdView adView = (AdView) findCachedView(R.id.stepr_adView_banner);
        adView.setAdListener(new StepperBannerAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Looks the id up in the HashMap first. Because a stored null reads as a miss, an id absent
     * from the layout is searched for again on every call.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
