/*
 * Click listener that hands every click to BmiFragment.handleClick along with the clicked view.
 * Variants 0, 1 and 2 take the same path, and the view is passed on unchanged.
 */
package app.bmi.callback;

import android.view.View;

import com.seldedex.onepunchman.bmi.ui.BmiFragment;

public final class BmiClickListener implements View.OnClickListener {
	public final int variant;
	/**
	 * Cast to BmiFragment only when a click arrives, so a wrong type fails then, not in the
	 * constructor.
	 */
	public final Object target;

	public BmiClickListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View it) {
		int i = this.variant;
		if (i != 0) {
			if (i == 1) {
				BmiFragment bmiFragment = (BmiFragment) this.target;
				BmiFragment.handleClick(bmiFragment, it);
				return;
			} else if (i == 2) {
				BmiFragment bmiFragment = (BmiFragment) this.target;
				BmiFragment.handleClick(bmiFragment, it);
				return;
			} else {
				// Variants other than 0, 1 or 2 throw.
				throw null;
			}
		}
		BmiFragment bmiFragment = (BmiFragment) this.target;
		BmiFragment.handleClick(bmiFragment, it);
	}
}
