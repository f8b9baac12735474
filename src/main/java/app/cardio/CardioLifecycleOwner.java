package app.cardio;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.seldedex.onepunchman.tracker.ui.cardio.ReplaceCardioFragment;

/**
 * Supplies the fragment's Lifecycle, so anything observed with this owner follows it.
 */
public final class CardioLifecycleOwner implements LifecycleOwner {

  public final ReplaceCardioFragment fragment;

  @Override
  public final Lifecycle getLifecycle() {
    return fragment.getLifecycle();
  }

  public CardioLifecycleOwner(ReplaceCardioFragment cardioFragment) {
    fragment = cardioFragment;
  }
}
