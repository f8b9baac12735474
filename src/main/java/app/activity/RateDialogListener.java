/*
 * Handles a dialog click by sending the user to this package's store page and then closing the
 * dialog.
 */
package app.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seldedex.onepunchman.tracker.MainActivity;

/**
 * The rate dialog's positive button: opens the app's store listing, in the web browser when no
 * store app is there.
 */
public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listing id is the running app's own package name, so the page follows whatever
        // package the build installs under.
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // Runs after either branch. If the web fallback also throws, the exception escapes and the
        // dialog stays open.
        dialog.dismiss();
    }
}
