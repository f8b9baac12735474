/*
 * Click handler for the login screen that navigates through the NavController found from the
 * clicked view. Variant 0 goes to the first registration page and variant 1 to password reset,
 * each with an empty Bundle and no navigation options.
 */
package app.auth;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.seldedex.onepunchman.tracker.R;

public final class LoginNavigationListener implements View.OnClickListener {
	public static final LoginNavigationListener TO_REGISTER = new LoginNavigationListener(0);
	public static final LoginNavigationListener TO_RESET_PASSWORD = new LoginNavigationListener(1);
	public final int variant;

	public LoginNavigationListener(int variant) {
		this.variant = variant;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		if (this.variant == 0) {
			Navigation.findNavController(v).navigate(R.id.action_loginFragment_to_registerPageOneFragment, new Bundle(), null);
		} else if (this.variant == 1) {
			Navigation.findNavController(v).navigate(R.id.action_loginFragment_to_resetPasswordFragment, new Bundle(), null);
		} else {
			// Any other variant throws.
			throw null;
		}
	}
}
