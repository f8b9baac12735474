/*
 * Handles the preference click by building a SENDTO intent to a bare mailto: address. Its subject
 * is the app name followed by " feedback", and the intent starts inside a chooser titled with the
 * preference's own title.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.settings.SettingsXActivity.SettingsFragment;

/**
 * Send feedback: opens a new e-mail about the app in one of the mail apps the phone offers.
 */
public final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment owner;

    public FeedbackClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // SENDTO with a mailto: URI limits the choice to apps that handle e-mail, and no recipient
        // is filled in.
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, owner.getString(R.string.app_name) + " feedback");
        owner.startActivity(Intent.createChooser(mailIntent, preference.getTitle()));
        // Returning true tells the preference framework that the click was consumed.
        return true;
    }
}
