/*
 * Handles a tap on the already selected bottom navigation item by popping the back stack to that
 * item's destination.
 */
package app.activity;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final NavController navController;

    public BottomNavListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Item ids must match destination ids; false keeps that destination showing instead of
        // removing it.
        this.navController.popBackStack(it.getItemId(), false);
    }
}
