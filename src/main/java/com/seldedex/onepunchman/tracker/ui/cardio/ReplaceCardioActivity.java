package com.seldedex.onepunchman.tracker.ui.cardio;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;

import f0.b.c.j;

import java.util.HashMap;

/**
 * Hosts the cardio replacement screen. The layout must contain a view with id toolbar.
 */
public final class ReplaceCardioActivity extends j {

  public HashMap _$_findViewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_replace_cardio);

    Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
    K(toolbar);

    UiHelper.applyNavigationBarColor(this, R.color.colorPrimary);

    f0.b.c.a actionBar = G();
    if (actionBar != null) {
      actionBar.m(true);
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
