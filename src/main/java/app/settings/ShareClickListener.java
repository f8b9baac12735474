/*
 * Opens the system share sheet when its preference is clicked. A plain-text SEND intent carries
 * the app name as subject and a fixed promotional message as text. It is wrapped in a chooser
 * titled from the share_with string and started from the settings fragment's activity.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.settings.SettingsXActivity.SettingsFragment;

public final class ShareClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment owner;

    public ShareClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        Activity context = this.owner.getActivity();
        String tag = UiHelper.logTag;
        String appName = context.getString(R.string.app_name);
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.SUBJECT", appName);
        sendIntent.putExtra("android.intent.extra.TEXT",
                "Checkout One Punch Man workout tracker app to track your pathway to become Saitama" + "\n" + "\n" + "https://play.google.com/store/apps/details?id=com.example.onepunchman.tracker");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_with)));

        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
