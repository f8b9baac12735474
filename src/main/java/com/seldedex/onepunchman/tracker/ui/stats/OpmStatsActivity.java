/*
 * Opens a statistics screen chosen by the "key_requested_stats" intent extra, with an up arrow on
 * its toolbar.
 */
package com.seldedex.onepunchman.tracker.ui.stats;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.stats.WeightStatsFragment;

import com.seldedex.onepunchman.tracker.R;

public final class OpmStatsActivity extends AppCompatActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_opm_stats);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // A missing extra reads as 199, which closes the activity like every value except 200. The
    // value 200 adds WeightStatsFragment to the container.
    int statsRequested = getIntent().getIntExtra("key_requested_stats", 199);
    switch (statsRequested) {
      case 200: {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.fragment_opm_stats_container, new WeightStatsFragment()).commit();
        break;
      }
      default:
        finish();
    }
  }
}
