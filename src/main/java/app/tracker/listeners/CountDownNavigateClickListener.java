/*
 * Click handler that moves the new countdown screen to the manual tracking screen through the
 * Navigation component.
 */
package app.tracker.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.activetracking.CountDownFragmentNew;

public final class CountDownNavigateClickListener implements View.OnClickListener {
    public final CountDownFragmentNew fragment;

    public CountDownNavigateClickListener(CountDownFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes no arguments and no NavOptions. navigate throws IllegalArgumentException if the
        // action is not valid from the current destination, for example when an earlier tap has
        // already left this screen.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_countDownFragmentNew_to_manualTrackingFragment, null, null);
    }
}
