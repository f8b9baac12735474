/*
 * Sets up the replace-cardio screen: it inflates the layout, makes the cached toolbar the action
 * bar, colors the navigation bar and turns on the up arrow when an action bar exists.
 */
package com.seldedex.onepunchman.tracker.ui.cardio;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;

import java.util.HashMap;

public final class ReplaceCardioActivity extends AppCompatActivity {

  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_replace_cardio);

    Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    UiHelper.applyNavigationBarColor(this, R.color.colorPrimary);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Looks a view up once per id and keeps it in viewCache; a missing view is stored as null, so
   * the next call for that id searches again.
   */
  private View findCachedViewById(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      viewCache.put(viewId, view);
    }
    return view;
  }
}
