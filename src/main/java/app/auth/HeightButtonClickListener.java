/*
 * Routes clicks from two views to RegisterPageTwoFragment's static onHeightButtonClick, passing
 * target as the fragment and the clicked view as the second argument.
 */
package app.auth;

import android.view.View;

import com.seldedex.onepunchman.session.RegisterPageTwoFragment;

/**
 * Variants 0 and 1 both pass the clicked view to onHeightButtonClick, so two buttons share one
 * handler. The view is the only thing that differs.
 */
public final class HeightButtonClickListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public HeightButtonClickListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View it) {
		int i = this.variant;
		// Variant 0 skips this block and reaches the call at the end. Variant 1 makes the same
		// call inside it.
		if (i != 0) {
			if (i == 1) {
				// target must be a RegisterPageTwoFragment. Anything else fails with
				// ClassCastException at click time, not at construction.
				RegisterPageTwoFragment registerPageTwoFragment = (RegisterPageTwoFragment) this.target;
				RegisterPageTwoFragment.onHeightButtonClick(registerPageTwoFragment, it);
				return;
			}
			// Any other variant throws NullPointerException.
			throw null;
		}
		RegisterPageTwoFragment registerPageTwoFragment = (RegisterPageTwoFragment) this.target;
		RegisterPageTwoFragment.onHeightButtonClick(registerPageTwoFragment, it);
	}
}
