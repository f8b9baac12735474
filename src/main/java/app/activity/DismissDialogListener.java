/*
 * Dialog button handler that dismisses the dialog it is attached to. The two shared instances,
 * variant 0 and variant 1, behave the same, and the clicked button index is ignored.
 */
package app.activity;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public static final DismissDialogListener DISMISS_FIRST = new DismissDialogListener(0);
	public static final DismissDialogListener DISMISS_SECOND = new DismissDialogListener(1);
	public final int variant;

	public DismissDialogListener(int variant) {
		this.variant = variant;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialog, int it) {
		if (this.variant == 0) {
			dialog.dismiss();
		} else if (this.variant == 1) {
			dialog.dismiss();
		} else {
			// Any variant other than 0 or 1 throws a NullPointerException.
			throw null;
		}
	}
}
