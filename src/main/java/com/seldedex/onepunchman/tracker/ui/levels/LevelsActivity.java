/*
 * Shows the hero levels as a vertically paged list and, for users without the pro flag, a banner
 * ad. onCreate reads the current level from the launching intent, builds five level labels and
 * hands both to a LevelAdapter on a ViewPager2. It then reads the pro flag from a private
 * preference file and either configures test devices and loads the banner with its listener, or
 * only logs.
 */
package com.seldedex.onepunchman.tracker.ui.levels;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import app.billing.AdManager;
import app.ui.levels.LevelsAdListener;
import app.util.UiHelper;
import app.levels.LevelAdapter;

import com.seldedex.onepunchman.tracker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LevelsActivity extends AppCompatActivity {

  public final String TAG = LevelsActivity.class.getSimpleName();
  public final ArrayList<String> levelNames = new ArrayList<>();
  public ViewPager2 viewPager;
  public AdView adView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_levels);

    // Integer.valueOf below throws NumberFormatException if this extra is missing or is not a
    // whole number.
    String userOpmLevel = getIntent().getStringExtra("user_opm_level");
    Log.d("LevelsActivity", "current lvl = " + userOpmLevel);

    UiHelper.applyNavigationBarColor(this, R.color.colorPrimary);

    View pagerView = findViewById(R.id.view_pager);
    Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(R.id.view_pager)");
    viewPager = (ViewPager2) pagerView;

    View bannerAdView = findViewById(R.id.adView);
    Intrinsics.checkNotNullExpressionValue(bannerAdView, "findViewById(R.id.adView)");
    adView = (AdView) bannerAdView;

    // Labels in page order; the newline puts the letter and the word Class on separate lines.
    levelNames.add("New Hero");
    levelNames.add("C\nClass");
    levelNames.add("B\nClass");
    levelNames.add("A\nClass");
    levelNames.add("S\nClass");

    LevelAdapter levelAdapter = new LevelAdapter(this, levelNames, Integer.valueOf(userOpmLevel));
    ViewPager2 pager = viewPager;
    if (pager != null) {
      pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("myViewPager2");
      throw null;
    }
    ViewPager2 adapterPager = viewPager;
    if (adapterPager != null) {
      adapterPager.setAdapter(levelAdapter);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("myViewPager2");
      throw null;
    }

    // The default preferences are loaded but the pro flag is read from the app's own file
    PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences sharedPreferences =
        getSharedPreferences("OnePunchManWorkoutTracker", MODE_PRIVATE);

    // A missing key counts as not pro, so ads are shown by default.
    if (!sharedPreferences.getBoolean("key_is_pro_user", false)) {
      // Requests from the emulator and the one listed device are marked as test requests.
      List<String> testDeviceIds = new ArrayList<>();
      testDeviceIds.add(AdRequest.DEVICE_ID_EMULATOR);
      testDeviceIds.add("96B632D949E77E1EDFF098FED9D4BC7D");

      // The configuration is handed to AdManager before the request is built, so it is in place
      // when the banner loads.
      RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
          .setTestDeviceIds(testDeviceIds).build();
      AdManager.setRequestConfiguration(requestConfiguration);

      AdRequest adRequest = new AdRequest.Builder()
          .build();
      BaseAdView banner = adView;
      if (banner != null) {
        banner.loadAd(adRequest);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
        throw null;
      }

      BaseAdView bannerForListener = adView;
      if (bannerForListener != null) {
        bannerForListener.setAdListener(new LevelsAdListener(this));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mAdViewBanner");
        throw null;
      }
    } else {
      // Pro users get no ad request, so loadAd is never called on the banner.
      Log.d(TAG, "Pro user");
    }
  }
}
