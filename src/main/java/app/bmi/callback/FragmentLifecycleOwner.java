package app.bmi.callback;

import com.seldedex.onepunchman.bmi.ui.BmiFragment;

import f0.o.h;
import f0.o.m;

public final class FragmentLifecycleOwner implements m {
  public final BmiFragment fragment;

  /**
   * Returns h.U whatever state the fragment is in.
   */
  @Override
  public final h a() {
    return h.U;
  }

  public FragmentLifecycleOwner(BmiFragment fragment) {
    this.fragment = fragment;
  }
}
