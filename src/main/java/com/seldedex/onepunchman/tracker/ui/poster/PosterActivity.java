/*
 * Hosts the poster screen and acts as the PosterFragment's share listener: the fragment hands over
 * its root poster view while it builds its layout, and the activity keeps it in posterView. The
 * share button's click handler is a PosterShareListener built with this activity, and views are
 * looked up through a per-id cache.
 */
package com.seldedex.onepunchman.tracker.ui.poster;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.poster.PosterShareListener;

import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PosterActivity extends AppCompatActivity
    implements PosterFragment.ShareListener {

  public final String TAG = PosterActivity.class.getSimpleName();
  public File posterFile;
  public View posterView;
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_poster);

    Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
    setSupportActionBar(toolbar);

    ((FloatingActionButton) findCachedView(R.id.fab_share_poster))
        .setOnClickListener(new PosterShareListener(this));

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Caches each id's lookup in viewCache; a null result is stored but looked up again on the next
   * call.
   */
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      this.viewCache.put(viewId, view);
    }
    return view;
  }

  /**
   * Stores the latest poster view. The share event is logged by PosterShareListener when the user
   * shares.
   */
  @Override
  public void onShareFabClicked(View posterView) {
    Intrinsics.checkNotNullParameter(posterView, "posterView");
    this.posterView = posterView;
  }
}
