/*
 * Runs once at process start to prepare app-wide state before any activity is created. It loads
 * time zone data for the date classes and sets night mode from the stored theme choice. It then
 * starts the mobile ads SDK.
 */
package com.seldedex.onepunchman.tracker;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.activity.AdMobInitListener;

import com.google.android.gms.ads.MobileAds;
import com.jakewharton.threetenabp.AndroidThreeTen;

import kotlin.text.StringsKt;

public final class AppOpm extends Application {
    public final String mTAG = AppOpm.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        // Time zone rules are read from the bundled asset.
        AndroidThreeTen.init(this);

        Context context = this.getBaseContext();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);

        // The theme is read from the default preferences, not from the named
        // "OnePunchManWorkoutTracker" file opened just above.
        String themeSelected = sharedPreferences.getString("key_app_theme", "dark");

        // The stored theme defaults to "dark". Only "light" gives the day mode.
        boolean darkTheme = !StringsKt.equals(themeSelected, "light", false);

        // setDefaultNightMode applies to activities created after this call, so setting it here
        // lets the first screen already use the chosen mode.
        if (darkTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }



        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new AdMobInitListener(this));
    }


}
