package app.activity;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavListener implements BottomNavigationView.a {
    public final NavController navController;

    public BottomNavListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void a(MenuItem it) {
        j0.q.c.j.e(it, "it");
        // The menu item id goes to the controller unchanged, with false as the second argument.
        this.navController.j(it.getItemId(), false);
    }
}
