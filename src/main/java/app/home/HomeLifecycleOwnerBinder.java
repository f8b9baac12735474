package app.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;

/**
 * Supplies the fragment's lifecycle as the Lifecycle, so anything observed with this owner follows it.
 */
public final class HomeLifecycleOwnerBinder implements LifecycleOwner {

  public final HomeFragment fragment;

  @Override
  public final Lifecycle getLifecycle() {
    Lifecycle lifecycle = fragment.getLifecycle();
    return lifecycle;
  }

  public HomeLifecycleOwnerBinder(HomeFragment homeFragment) {
    fragment = homeFragment;
  }
}
