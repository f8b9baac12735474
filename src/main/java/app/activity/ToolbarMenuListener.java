/*
 * Opens the settings screen when the toolbar's settings action is clicked.
 */
package app.activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.seldedex.onepunchman.tracker.MainActivity;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.settings.SettingsXActivity;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;

    public ToolbarMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.getItemId() == R.id.action_settings) {
            this.activity.startActivity(new Intent(this.activity, SettingsXActivity.class));
        }

        // True is returned for every item, so the click counts as handled even when no action
        // matched.
        return true;
    }
}
