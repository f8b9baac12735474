package app.bmi.callback;

import com.seldedex.onepunchman.bmi.ui.BmiFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentLifecycleOwner implements LifecycleOwner {
  public final BmiFragment fragment;

  /**
   * Returns the fragment's own Lifecycle whatever state the fragment is in.
   */
  @Override
  public final Lifecycle getLifecycle() {
    return fragment.getLifecycle();
  }

  public FragmentLifecycleOwner(BmiFragment fragment) {
    this.fragment = fragment;
  }
}
