package app.auth;

import android.view.View;

import androidx.navigation.Navigation;

/**
 * A click listener that navigates back
 * with the clicked view's navigation controller.
 *
 *
 */
public final class NavigateUpListener implements View.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final NavigateUpListener instance = new NavigateUpListener();

    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).navigateUp();
    }
}
