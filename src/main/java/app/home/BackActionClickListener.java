/*
 * Closes an InfoBottomSheet when a view is clicked, choosing the branch by the variant fixed at
 * construction.
 */
package app.home;

import android.view.View;

/**
 * Both variants only dismiss the InfoBottomSheet. Any other variant throws NullPointerException.
 */
public final class BackActionClickListener implements View.OnClickListener {
	public final int variant;
	/**
	 * Kept as Object and cast on every click, so a target that is not an InfoBottomSheet fails
	 * with ClassCastException only when clicked.
	 */
	public final Object target;

	public BackActionClickListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		int i = this.variant;
		if (i == 0) {
			((InfoBottomSheet) this.target).dismissSheet();
		} else if (i == 1) {
			((InfoBottomSheet) this.target).dismissSheet();
		} else {
			throw null;
		}
	}
}
