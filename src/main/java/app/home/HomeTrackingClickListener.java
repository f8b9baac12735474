/*
 * Click handler for the home screen's three workout start buttons. Each variant builds the same
 * Intent for ActiveTrackingActivity, carrying the user's name, OPM level and email read from
 * HomeFragment. The variants differ only in the workout type code stored under
 * key_active_tracking_workout_type: 108, 109 and 110 for variants 0, 1 and 2. The finished Intent
 * goes to the fragment's startTracking.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.seldedex.onepunchman.tracker.ui.activetracking.ActiveTrackingActivity;
import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;

public final class HomeTrackingClickListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public HomeTrackingClickListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		// These key strings must match exactly wherever the extras are read back.
		String typeKey = "key_active_tracking_workout_type";
		String emailKey = "key_active_tracking_usr_email";
		String levelKey = "key_active_tracking_opm_lvl";
		String nameKey = "key_active_tracking_usr_name";
		int i = this.variant;
		if (i == 0) {
			Intent callingIntent = new Intent(((HomeFragment) this.target).getActivity(), ActiveTrackingActivity.class);
			callingIntent.putExtra(nameKey, HomeFragment.getUserName((HomeFragment) this.target));
			callingIntent.putExtra(levelKey, HomeFragment.getUserOpmLevel((HomeFragment) this.target));
			callingIntent.putExtra(emailKey, HomeFragment.getUserEmail((HomeFragment) this.target));
			// SINGLE_TOP means that if ActiveTrackingActivity is already at the top of the task,
			// it receives this Intent through onNewIntent instead of a new instance being created.
			callingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Variant 0 sets the type after the flag and the others before it. The resulting
			// Intent is the same either way.
			callingIntent.putExtra(typeKey, 108);
			((HomeFragment) this.target).startTracking(callingIntent);
		} else if (i == 1) {
			Intent callingIntent2 = new Intent(((HomeFragment) this.target).getActivity(), ActiveTrackingActivity.class);
			callingIntent2.putExtra(nameKey, HomeFragment.getUserName((HomeFragment) this.target));
			callingIntent2.putExtra(levelKey, HomeFragment.getUserOpmLevel((HomeFragment) this.target));
			callingIntent2.putExtra(emailKey, HomeFragment.getUserEmail((HomeFragment) this.target));
			callingIntent2.putExtra(typeKey, 109);
			callingIntent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			((HomeFragment) this.target).startTracking(callingIntent2);
		} else if (i == 2) {
			Intent callingIntent3 = new Intent(((HomeFragment) this.target).getActivity(), ActiveTrackingActivity.class);
			callingIntent3.putExtra(nameKey, HomeFragment.getUserName((HomeFragment) this.target));
			callingIntent3.putExtra(levelKey, HomeFragment.getUserOpmLevel((HomeFragment) this.target));
			callingIntent3.putExtra(emailKey, HomeFragment.getUserEmail((HomeFragment) this.target));
			callingIntent3.putExtra(typeKey, 110);
			callingIntent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			((HomeFragment) this.target).startTracking(callingIntent3);
		} else {
			// Variants other than 0, 1 and 2 throw.
			throw null;
		}
	}
}
