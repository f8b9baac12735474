package com.seldedex.onepunchman.tracker.ui.cardio;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;

import java.util.HashMap;

/**
 * Hosts the cardio replacement screen. The layout must contain a view with id toolbar.
 */
public final class ReplaceCardioActivity extends AppCompatActivity {

  public HashMap _$_findViewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_replace_cardio);

    Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    UiHelper.applyNavigationBarColor(this, R.color.colorPrimary);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Caches lookups by id. A missing view is stored as null, so it is looked up again on every
   * later call.
   */
  private View _$_findCachedViewById(int i) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View view = (View) _$_findViewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      _$_findViewCache.put(i, view);
    }
    return view;
  }
}
